/*
 * Lists a board's parent questions, each row showing the parent's content as a title above a
 * nested grid of its child questions. The task list, task id and local question list held here are
 * handed to a new BoardItemNewAdapter every time a row is bound. setTaskId and setLocalQuestions
 * must therefore be called before rows are bound, and rows already on screen keep the values they
 * were built with until they are rebound.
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
import com.fenvolio.im.v3.answer.bean.BoardInfoBean;
import com.fenvolio.im.v3.bean.LocalQuestionBean;
import com.fenvolio.im.v3.bean.TaskListBean;

import java.util.List;

public class BoardNewAdapter extends SuperAdapterSimple<BoardInfoBean.DataBean.ParentQuestionListBean> {
    Context context;
    private TaskListBean taskList;
    private long taskId;
    private List<LocalQuestionBean> localQuestions;

    public BoardNewAdapter(Context context, TaskListBean bean) {
        this.context = context;
        this.taskList = bean;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public Context getContext() {
        return context;
    }

    public void setLocalQuestions(List<LocalQuestionBean> localQuestions) {
        this.localQuestions = localQuestions;
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_student_board_item, parent, false);
        return new ViewHolder(view);
    }

    public void setContext(Context context) {
        this.context = context;
    }

    public List<LocalQuestionBean> getLocalQuestions() {
        return localQuestions;
    }

    public class ViewHolder extends SuperHolder {
        public View itemView;
        public RecyclerView recyclerView;
        private final TextView titleView;

        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            recyclerView = (RecyclerView) itemView.findViewById(R.id.rv_item);
            titleView = (TextView) itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindPosition(int position) {
            // items is inherited from SuperAdapterSimple and indexed by the adapter position.
            BoardInfoBean.DataBean.ParentQuestionListBean bean = items.get(position);
            titleView.setText(bean.getContent());
            // A fresh six-column vertical staggered grid and child adapter are created on each
            // bind, so a recycled row never shows the previous parent's questions.
            StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(6, StaggeredGridLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            layoutManager.setAutoMeasureEnabled(true);
            BoardItemNewAdapter adapter = new BoardItemNewAdapter(context,taskList,taskId);
            // localQuestions is still null here if setLocalQuestions was never called.
            adapter.setLocalQuestions(localQuestions);
            adapter.setItems(bean.getQuestionList());
            recyclerView.setAdapter(adapter);

        }
    }
}
