/*
 * Shows a student's answer to each blank of a fill-in question, one numbered row per
 * BlankItemBean: the typed answer, a three-column grid of the student's own images and, when
 * graded copies of those images differ, a second grid with the originalView and correctionView
 * labels. The grading status comes from getIsRight and is only acted on after setShowResult(true).
 * Clicks in the original grid go to FillBlankStuImageClickListener, and clicks in the graded grid
 * go to FillBlankStuImageItemListener; each is built from this adapter and its grid adapter.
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.v3.adapter.ImagePickerAdapter3By3;
import com.fenvolio.im.v3.bean.BlankItemBean;
import com.fenvolio.im.v3.utils.ShowImgListener;
import com.fenvolio.im.v3.utils.SpaceItemDecoration;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class FillBlankStuAnsAdapter extends RecyclerView.Adapter<FillBlankStuAnsAdapter.FillBlankStuViewHolder>{
    private List<BlankItemBean> items = new ArrayList<>();
    /**
     * Defaults to false, in which case the status block in onBindViewHolder is skipped.
     */
    private boolean showResult = false;
    private Context context;

    /**
     * The caller's list is kept by reference, so later changes to it need a notify call on this
     * adapter before rows reflect them.
     */
    public FillBlankStuAnsAdapter(Context context, List<BlankItemBean> items){
        this.context = context;
        this.items = items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setShowResult(boolean showResult) {
        this.showResult = showResult;
    }

    @NonNull
    @Override
    public FillBlankStuViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view;
        // Large screens without a notch use the base layout and others use the _ver layout; both
        // must provide every id the holder looks up.
        if (ScreenUtils.isLargeScreen(context) && !ScreenUtils.isNotchScreen()) {
            view = LayoutInflater.from(context).inflate(R.layout.v3_layout_stu_ans_item_fillblank, parent, false);
        } else {
            view = LayoutInflater.from(context).inflate(R.layout.v3_layout_stu_ans_item_fillblank_ver, parent, false);
        }
        return new FillBlankStuAnsAdapter.FillBlankStuViewHolder(view);
    }

    ShowImgListener listener;
    public void setListener(ShowImgListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull FillBlankStuViewHolder holder, int position) {
        String mine = items.get(position).getStuAnswer();


        // One-based numbering: position 2 shows (3).
        holder.indexView.setText(String.format(Locale.getDefault(),"(%d)",position+1));

        // An empty answer hides the text view and a non-empty one shows it again, so a recycled
        // row does not stay hidden.
        if (!StringUtils.isEmpty(mine)){
            holder.answerView.setText(mine);
            holder.answerView.setVisibility(View.VISIBLE);
        }else{
            holder.answerView.setVisibility(View.INVISIBLE);
        }


        // The mark glyphs use a font loaded from the app's assets.
        final Typeface tt = Typeface.createFromAsset(context.getAssets(),"fonts/brushscriptstd.ttf");
        holder.markView.setTypeface(tt);
        // Any status other than 0, 1 or 2 leaves the mark views as they were.
        int status = items.get(position).getIsRight();
        if (showResult){
            if (status == 0){
                //不对
                holder.markView.setVisibility(View.GONE);
                holder.markView.setText("\u2717 ");
                holder.halfRightMark.setVisibility(View.GONE);
            }else if (status == 1){
                //对
                holder.markView.setVisibility(View.GONE);
                holder.markView.setText("\u221a ");
                holder.halfRightMark.setVisibility(View.GONE);
            }else if (status == 2){
                //半对
                holder.halfRightMark.setVisibility(View.GONE);
                holder.markView.setVisibility(View.GONE);
            }
        }

        List<String> originalUrls = items.get(position).getStuAnswer2Url();
        // Each URL becomes an ImageItem path in a new grid adapter on every bind, so a recycled
        // row always shows this blank's images; a null or empty list hides the grid with GONE.
        if (originalUrls != null && originalUrls.size() > 0) {
            holder.originalImages.setVisibility(View.VISIBLE);
            List<ImageItem> list = new ArrayList<>();
            for (int i = 0; i < originalUrls.size(); i++) {
                ImageItem item = new ImageItem();
                item.path = originalUrls.get(i);
                list.add(item);
            }
            // The third argument and the layout manager both use three columns.
            ImagePickerAdapter3By3 originalAdapter = new ImagePickerAdapter3By3(context, list, 3);
            GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
            holder.originalImages.setLayoutManager(gridLayoutManager);
            holder.originalImages.setAdapter(originalAdapter);
            originalAdapter.setAddDisabled(true);
            originalAdapter.setPickerListener(new FillBlankStuImageClickListener(this, originalAdapter));
        } else {
            holder.originalImages.setVisibility(View.GONE);
        }


        // markedUrls is compared by index against originalUrls; an image without a counterpart there
        // is kept, as in StuAnsAdapter and FillBlankAdapter.
        List<String> markedUrls = items.get(position).getStuAnswerUrl();
        //批过改的题目
        if(markedUrls!=null&&markedUrls.size()>0) {

            // Example: originalUrls [a, b] and markedUrls [a, c, d] give drawList [c, d]; index 0
            // matches, index 1 differs and index 2 has no original.
            List<String> drawList = new ArrayList<>();
            for (int i=0;i<markedUrls.size();i++) {
                // A null entry in markedUrls throws here, since equals is called on it.
                if (originalUrls == null || i >= originalUrls.size() || !markedUrls.get(i).equals(originalUrls.get(i))) {
                    drawList.add(markedUrls.get(i));
                }
            }
            // If every graded image equals its original, the graded copies add nothing, so the
            // second grid and both labels are hidden.
            if (drawList.size() == 0) {
                holder.originalView.setVisibility(View.GONE);
                holder.correctionView.setVisibility(View.GONE);
                holder.answerImages.setVisibility(View.GONE);
            } else {
                holder.originalView.setVisibility(View.VISIBLE);
                holder.correctionView.setVisibility(View.VISIBLE);
                holder.answerImages.setVisibility(View.VISIBLE);

                List<ImageItem> list = new ArrayList<>();
                for (int i = 0; i < drawList.size(); i++) {
                    ImageItem item = new ImageItem();
                    item.path = drawList.get(i);
                    list.add(item);
                }
                ImagePickerAdapter3By3 adapter = new ImagePickerAdapter3By3(context, list, 3);
                final GridLayoutManager gridLayoutManager = new GridLayoutManager(context, 3);
                holder.answerImages.setLayoutManager(gridLayoutManager);
                holder.answerImages.setAdapter(adapter);
                adapter.setAddDisabled(true);
                adapter.setPickerListener(new FillBlankStuImageItemListener(this, adapter));
            }
        }else {
            // With no graded images, the second grid and both labels are hidden, so a recycled row
            // that had them shows none.
            holder.answerImages.setVisibility(View.GONE);
            holder.originalView.setVisibility(View.GONE);
            holder.correctionView.setVisibility(View.GONE);
        }
    }

    class FillBlankStuViewHolder extends RecyclerView.ViewHolder{
        private TextView indexView;
        private RecyclerView answerImages;
        private RecyclerView originalImages;
        private TextView answerView;
        private TextView markView;
        private TextView correctionView;
        private TextView originalView;
        private ImageView halfRightMark;

        public FillBlankStuViewHolder(@NonNull View itemView) {
            super(itemView);
            answerView = (TextView)itemView.findViewById(R.id.tv_ans_fillblank);
            indexView = (TextView) itemView.findViewById(R.id.tv_ans_index);
            answerImages = (RecyclerView) itemView.findViewById(R.id.rv_ans_fillblank_img);
            originalImages = (RecyclerView) itemView.findViewById(R.id.rv_ans_fillblank_img2);
            markView = (TextView)itemView.findViewById(R.id.tv_mark);
            halfRightMark = (ImageView)itemView.findViewById(R.id.img_mark_halfright);
            // Decorations are added once per holder in the constructor, so rebinding does not
            // stack 16dp spacing on either grid.
            answerImages.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dpToPx(context, 16.0F), 3));
            originalImages.addItemDecoration(new SpaceItemDecoration(DensityUtil2.dpToPx(context, 16.0F), 3));
            correctionView = (TextView)itemView.findViewById(R.id.tex_pigai);
            originalView = (TextView)itemView.findViewById(R.id.tex_yuantu);
        }
    }


}
