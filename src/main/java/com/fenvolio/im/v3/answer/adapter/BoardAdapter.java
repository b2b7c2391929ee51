/*
 * Binds each parent question group of an answer board to a row that shows the group's text above a
 * nested six-column grid of its questions. The assignment, paper id and local answer list held
 * here are handed to a fresh BoardItemAdapter for each bound row, and that adapter does the
 * per-question styling. setLocalQuestions and setPaperId take effect only for rows bound after the
 * call, because each nested adapter receives the current values when it is created.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.fenvolio.im.v3.answer.bean.BoardInfoBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;

import java.util.List;

public class BoardAdapter extends SuperAdapterSimple<BoardInfoBean.DataBean.ParentQuestionListBean> {

    Context context;

    private AssignmentBean.DataBean.ListBean assignment;

    private List<LocalQuestionBean> localQuestions;

    private long paperId;

    public void setPaperId(long paperId) {
        this.paperId = paperId;
    }

    public Context getContext() {
        return context;
    }

    public void setLocalQuestions(List<LocalQuestionBean> localQuestions) {
        this.localQuestions = localQuestions;
    }

    public BoardAdapter(Context context, AssignmentBean.DataBean.ListBean assignmentBean) {
        this.context = context;
        this.assignment = assignmentBean;
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.v3_student_board_item, parent, false);
        return new ViewHolder(v);
    }

    /**
     * Rows created or bound after this call use the new context; nested adapters already built
     * keep the one they were given.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public List<LocalQuestionBean> getLocalQuestions() {
        return localQuestions;
    }

    public class ViewHolder extends SuperHolder {


        private final TextView nameView;
        public View itemView;
        public RecyclerView recyclerView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            this.recyclerView = itemView.findViewById(R.id.rv_item);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindPosition(int position) {
            BoardInfoBean.DataBean.ParentQuestionListBean bean = BoardAdapter.this.items.get(position);
            nameView.setText(bean.getContent());
            // A new six-column vertical staggered grid manager is made on each bind, so a recycled
            // row starts with its own layout state.
            StaggeredGridLayoutManager gridLayoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(gridLayoutManager);
            gridLayoutManager.setAutoMeasureEnabled(true);
            //创建适配器，并且设置
            BoardItemAdapter adapter = new BoardItemAdapter(context, assignment, paperId);
            adapter.setLocalQuestions(localQuestions);
            adapter.setItems(bean.getQuestionList());
            recyclerView.setAdapter(adapter);


        }
    }
}
