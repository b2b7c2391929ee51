/*
 * Shows the correct answer for each blank of a fill-in question as a numbered row: the blank's
 * text answer and, when it has answer images, a three-column grid of them. Each bind wraps the
 * image URLs as ImageItem paths in a new ImagePickerAdapter3By3, whose picker listener is a
 * FillBlankAnsImageListener built from this adapter and that grid adapter.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.DatikaDetailBean;
import com.fenvolio.im.v3.utils.ShowImgListener;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FillBlankAnsAdapter extends RecyclerView.Adapter<FillBlankAnsAdapter.FillBlankAnsViewHolder>{
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list, so a null argument makes
     * getItemCount throw.
     */
    private List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.BlankCorrectAnswer> blankAnswers = new ArrayList<>();

    private ImagePickerAdapter3By3 imagePicker;

    public FillBlankAnsAdapter(Context context,List<DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.BlankCorrectAnswer> blankAnswers){
        this.context = context;
        this.blankAnswers = blankAnswers;
    }

    @Override
    public int getItemCount() {
        return blankAnswers.size();
    }

    /**
     * Set through setCallback; this adapter only stores it, and it stays null until set.
     */
    ShowImgListener callback;

    public void setCallback(ShowImgListener callback) {
        this.callback = callback;
    }

    @NonNull
    @Override
    public FillBlankAnsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_layout_ans_item_fillblank, parent, false);
        return new FillBlankAnsViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull FillBlankAnsViewHolder holder, int position) {
        // Numbering is one-based, so position 0 shows (1).
        holder.indexView.setText(String.format(Locale.getDefault(),"(%d)",position+1));
        String content = blankAnswers.get(position).getAnswer();

        // The empty branch clears the text explicitly so a recycled row does not keep the previous
        // blank's answer.
        if (!StringUtils.isEmpty(content)){
            holder.contentView.setText(content);
        }else{
            holder.contentView.setText("");
        }

        final List<String> images = blankAnswers.get(position).getAnswerUrl();
        // A null or empty URL list hides the grid with GONE, so it takes no space in the row.
        if (images != null && images.size() > 0) {
            holder.imageList.setVisibility(View.VISIBLE);
            List<ImageItem> list = new ArrayList<>();
            for (String image : images) {
                ImageItem item = new ImageItem();
                item.path = image;
                list.add(item);
            }
            ImagePickerAdapter3By3 adapter = new ImagePickerAdapter3By3(context, list, 3);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            holder.imageList.setLayoutManager(gridLayoutManager);
            holder.imageList.setAdapter(adapter);
            adapter.setAddDisabled(true);
            adapter.setPickerListener(new FillBlankAnsImageListener(this, adapter));

        } else {
            holder.imageList.setVisibility(View.GONE);
        }
    }

    class FillBlankAnsViewHolder extends RecyclerView.ViewHolder{
        private TextView indexView;
        private RecyclerView imageList;
        private TextView contentView;
        public FillBlankAnsViewHolder(@NonNull View itemView) {
            super(itemView);
            indexView = (TextView)itemView.findViewById(R.id.tv_ans_index);
            imageList = (RecyclerView) itemView.findViewById(R.id.rv_ans_fillblank_img);
            contentView = (TextView)itemView.findViewById(R.id.tv_ans_fillblank_content);
            // The spacing decoration is added once per holder here rather than in
            // onBindViewHolder, so rebinding a recycled row does not stack extra spacing.
            imageList.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dpToPx(context, 16.0F), 3));
        }
    }
}
