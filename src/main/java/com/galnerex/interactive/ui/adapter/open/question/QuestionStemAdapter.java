/*
 * Binds the question stem row: background color, stem text, a sound button for the stem audio and
 * an optional picture that opens a preview. Each part is hidden when its data is absent, so a stem
 * with only a picture shows just the picture.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.ImageLoader;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.utils.FileUtil;
import com.galnerex.interactive.R;

import java.util.List;

public class QuestionStemAdapter implements ItemDelegate<QuestionStemItem> {

    @Override
    public int getItemType(List dataList, int pos) {
        return R.layout.item_question_stem;
    }

    @Override
    public void handlerWayForItem(QuestionStemItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        TextView soundTv = holder.getView(R.id.playTv);
        TextView stemTv = holder.getView(R.id.qustionStemTv);
        stemTv.setBackgroundColor(item.color);
        String stem = item.stem;
        if (TextUtils.isEmpty(stem)) {
            stemTv.setVisibility(View.GONE);
        } else {
            stemTv.setVisibility(View.VISIBLE);
            stemTv.setText(stem);
        }

        // The sound button shows only when the path is non-empty and FileUtil reports that the
        // file exists on disk.
        if (TextUtils.isEmpty(item.audioPath) || !FileUtil.isExisted(item.audioPath)) {
            soundTv.setVisibility(View.GONE);
        } else {
            soundTv.setVisibility(View.VISIBLE);
        }
        // Attached even when the button is hidden, so it stays bound to the current item on
        // recycled views.
        soundTv.setOnClickListener(new PlayClickListener(this, item));
        String picUrl = item.picUrl;
        SimpleDraweeView stempic = (SimpleDraweeView) holder.getView(R.id.id_tp_paper_title_pic_content);
        if (!TextUtils.isEmpty(picUrl)) {
            stempic.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadAndAdjustSize(stempic, picUrl);
            stempic.setOnClickListener(new StemPreviewClickListener(this, picUrl));
        } else {
            stempic.setVisibility(View.GONE);
        }
    }
}
