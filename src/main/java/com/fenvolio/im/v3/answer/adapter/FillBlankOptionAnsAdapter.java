/*
 * Lists the accepted answers for a blank, one text row each: the first entry is shown as it is,
 * and every later entry is prefixed with a fixed Chinese label.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;

import java.util.ArrayList;
import java.util.List;

public class FillBlankOptionAnsAdapter extends RecyclerView.Adapter<FillBlankOptionAnsAdapter.FillBlankOptionViewHolder>{
    private List<String> options = new ArrayList<>();
    private Context context;

    public FillBlankOptionAnsAdapter(Context context, List<String> options){
        this.context = context;
        this.options = options;
    }

    @Override
    public void onBindViewHolder(@NonNull FillBlankOptionViewHolder holder, int position) {
        // Rows exist only for indices below options.size(), so this guard holds whenever a row is
        // bound.
        if (options != null && options.size() > 0) {
            // Example: for ["3", "three"], row 0 shows 3 and row 1 shows the label followed by
            // three.
            if (position > 0) {
                holder.optionView.setText("备选答案：" + options.get(position));
            } else {
                holder.optionView.setText(options.get(position));
            }
        }
    }

    @Override
    public int getItemCount() {
        return options.size();
    }

    @NonNull
    @Override
    public FillBlankOptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_layout_fillblank_ans_option, parent, false);
        return new FillBlankOptionViewHolder(view);
    }

    class FillBlankOptionViewHolder extends RecyclerView.ViewHolder{
        private TextView optionView;

        public FillBlankOptionViewHolder(@NonNull View itemView) {
            super(itemView);
            optionView = (TextView)itemView.findViewById(R.id.tv_fillblank_ans_option);
        }
    }
}
