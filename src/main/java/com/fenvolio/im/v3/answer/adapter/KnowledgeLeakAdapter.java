/*
 * Shows the knowledge points of a check list as rows, each with a name and a delete icon. A delete
 * click goes to a KnowledgeLeakClickListener built from this adapter and the row's position at
 * bind time. The KnowledgeLeakListener interface declares onItemDelete, which takes a position and
 * the entry. replaceCheckList swaps the whole list and redraws every row.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.v3.bean.KnowlodgePointBean;

import java.util.List;

public class KnowledgeLeakAdapter extends RecyclerView.Adapter<KnowledgeLeakAdapter.ViewHolder> {
    private Context context;
    List<KnowlodgePointBean.DataBean.CheckListBean> checkList;

    public KnowledgeLeakAdapter(Context context, List<KnowlodgePointBean.DataBean.CheckListBean> checkList) {
        this.context = context;
        this.checkList = checkList;
    }

    @Override
    public int getItemCount() {

        return checkList.size();
    }

    /**
     * Returns this so the call can be chained; notifyDataSetChanged rebinds every row because
     * entries may have been added, removed or reordered.
     */
    public KnowledgeLeakAdapter replaceCheckList(List<KnowlodgePointBean.DataBean.CheckListBean> checkList) {
        this.checkList = checkList;
        notifyDataSetChanged();
        return this;
    }
    @Override
    public KnowledgeLeakAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(context).inflate(R.layout.v3_layout_knowledgeleak_item, parent, false);
        return new KnowledgeLeakAdapter.ViewHolder(itemView);
    }

    public List<KnowlodgePointBean.DataBean.CheckListBean> getCheckList() {
        return checkList;
    }

    @Override
    public void onBindViewHolder(KnowledgeLeakAdapter.ViewHolder holder, int position) {
        // Every row after the first gets a 16dp left margin and wrap-content size, which spaces it
        // from the row before; row 0 keeps whatever params its holder already has.
        if (position>0) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.layoutView.getLayoutParams();
            layoutParams.setMargins(DensityUtil2.dpToPx(context, 16.0F), 0, 0, 0);
            layoutParams.width = RelativeLayout.LayoutParams.WRAP_CONTENT;
            layoutParams.height = RelativeLayout.LayoutParams.WRAP_CONTENT;
            holder.layoutView.setLayoutParams(layoutParams);
        }
        // A null name shows as the text "null" because of the string concatenation.
        holder.nameView.setText("" + checkList.get(position).getName());
        // The position is captured at bind time, so it is current only until the list changes;
        // replaceCheckList rebinds every row, which refreshes it.
        holder.deleteView.setOnClickListener(new KnowledgeLeakClickListener(this, position));
    }

    KnowledgeLeakListener listener;

    public void setListener(KnowledgeLeakListener listener) {
        this.listener = listener;
    }

    public interface KnowledgeLeakListener {
        void onItemDelete(int position, KnowlodgePointBean.DataBean.CheckListBean info);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;
        private ImageView deleteView;
        private RelativeLayout layoutView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_item_knowledgeName);
            deleteView = (ImageView) itemView.findViewById(R.id.img_item_knowledgeDelete);
            layoutView = (RelativeLayout) itemView.findViewById(R.id.layout_knowledge);
        }
    }

}
