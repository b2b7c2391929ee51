/*
 * Shows a numbered row for each blank of a past answer, together with its grading mark. marks
 * holds one integer per blank. When setShowResult(true) has been called before binding, 0 shows a
 * cross glyph, 1 a check glyph and 2 a separate image; any other value shows neither.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FillBlankHistoryAdapter extends RecyclerView.Adapter<FillBlankHistoryAdapter.FillBlankHistoryViewHolder>{
    /**
     * False by default, which hides every mark.
     */
    private boolean showResult ;

    private List<Integer> marks = new ArrayList<>();
    private Context context;
    public FillBlankHistoryAdapter(Context context,List<Integer> marks){
        this.context = context;
        this.marks = marks;
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    @Override
    public int getItemCount() {
        return marks.size();
    }

    @Override
    public void onBindViewHolder(@NonNull FillBlankHistoryViewHolder holder, int position) {
        holder.indexView.setText(String.format(Locale.getDefault(),"(%d)",position+1));
        // The cross and check glyphs are drawn in this font, which is loaded from the app's
        // assets.
        final Typeface tt = Typeface.createFromAsset(context.getAssets(),"fonts/brushscriptstd.ttf");
        holder.markView.setTypeface(tt);
        if (showResult){
            // Both marks are hidden first so a recycled row that showed a different mark starts
            // clean; at most one is then shown.
            holder.markImage.setVisibility(View.GONE);
            holder.markView.setVisibility(View.GONE);
            // Example: for marks [1, 0, 5] with results shown, row (1) gets the check, row (2) the
            // cross and row (3) no mark.
            if (marks.get(position) == 0){
                holder.markView.setVisibility(View.VISIBLE);
                holder.markView.setText("\u2717 ");
            }else if (marks.get(position) == 1){
                holder.markView.setVisibility(View.VISIBLE);
                holder.markView.setText("\u221a ");
            }else if (marks.get(position) == 2) {
                holder.markImage.setVisibility(View.VISIBLE);
            }
        }else{
            holder.markImage.setVisibility(View.GONE);
            holder.markView.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public FillBlankHistoryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Large screens without a notch use the base layout, and every other screen uses the
        // variant ending in _ver; both must contain the three view ids the holder looks up.
        if (ScreenUtils.isLargeScreen(context) && !ScreenUtils.isNotchScreen()) {
            view = LayoutInflater.from(context).inflate(R.layout.v3_layout_fillblank_history, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.v3_layout_fillblank_history_ver, parent, false);
        }
        return new FillBlankHistoryViewHolder(view);
    }

    class FillBlankHistoryViewHolder extends RecyclerView.ViewHolder{
        TextView indexView;
        ImageView markImage;
        TextView markView;
        public FillBlankHistoryViewHolder(@NonNull View itemView) {
            super(itemView);
            indexView = (TextView)itemView.findViewById(R.id.tv_blank_history_th);
            markView = (TextView)itemView.findViewById(R.id.tv_blank_history_mark);
            markImage = (ImageView) itemView.findViewById(R.id.img_blank_history_mark);
        }
    }
}
