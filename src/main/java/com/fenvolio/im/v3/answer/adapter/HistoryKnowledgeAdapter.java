/*
 * Lists a question's knowledge points as one text row per entry, each showing the entry's
 * knowledge name.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.bean.DatikaDetailBean;

import java.util.List;

public class HistoryKnowledgeAdapter extends RecyclerView.Adapter<HistoryKnowledgeAdapter.ViewHolder> {
    private List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.KnowledgePointBean> knowledgePoints;
    private Context context;

    public HistoryKnowledgeAdapter(Context context, List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.KnowledgePointBean> knowledgePoints) {
        // The list must be non-null: getItemCount reads its size as soon as the RecyclerView asks
        // for the count.
        this.knowledgePoints = knowledgePoints;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Concatenating with an empty string turns a null name into the text "null" instead of
        // throwing.
        holder.nameView.setText("" + knowledgePoints.get(position).getKnowledgeName());
    }

    @Override
    public int getItemCount() {
        return knowledgePoints.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against the parent without being attached, so the RecyclerView
        // handles attachment and the layout's own params apply.
        View itemView = LayoutInflater.from(context).inflate(R.layout.v3_layout_history_knowledge_item, parent, false);
        return new ViewHolder(itemView);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView nameView;

        public ViewHolder(View itemView) {
            super(itemView);
            nameView = (TextView) itemView.findViewById(R.id.tv_history_item_knowledgeName);
        }
    }

}
