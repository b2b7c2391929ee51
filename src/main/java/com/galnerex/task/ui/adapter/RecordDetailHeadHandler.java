/*
 * Binds the header of a record detail page from a ScoreDetailItem: a large score or text status
 * plus a background image and a head image. Category 200 with status 0 or 2 shows a text status
 * over the no-score background. Every other case picks both images by score band and shows the
 * score as a float string. setScoreText makes the whole text bold at the sp_42 size.
 */
package com.galnerex.task.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TypefaceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.DensityUtil2;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.task.R;

import java.util.List;

public class RecordDetailHeadHandler implements ItemDelegate<ScoreDetailItem> {
    @Override
    public void handlerWayForItem(ScoreDetailItem scoreDetailItem, BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        // The score is parsed up front, but only the scored path uses it.
        float score = XSNumberFormatUtils.stringFormatFloat(scoreDetailItem.score);
        int status = scoreDetailItem.status;
        ImageView headImg = (ImageView) viewHolder.getView(R.id.id_record_detail_score_head);
        ImageView bgImg = (ImageView) viewHolder.getView(R.id.id_record_detail_score_bg);
        TextView scoreTv = (TextView) viewHolder.getView(R.id.id_record_detail_score);
        TextView suffixTv = (TextView) viewHolder.getView(R.id.id_record_detail_score_suffix);
        // Category 200 shows a text status instead of a score while waiting for or after review
        if (scoreDetailItem.category == 200 && (status == 0 || status == 2)) {
            String statusStr = "";
            if (status == 0){
                statusStr =  XSResourceUtil.getString(R.string.txt_to_be_marked);
            }else if (status == 2){
                statusStr = XSResourceUtil.getString(R.string.txt_have_read);
            }
            // The text-status path reuses the middle band's head image and pairs it with the
            // no-score background.
            int scoreResId = R.drawable.ic_record_bg_60_85;
            bgImg.setImageResource(R.drawable.ic_record_detail_no_score);
            headImg.setImageResource(scoreResId);
            // Clears the suffix on this path only. The scored path leaves suffixTv as the layout
            // or an earlier bind set it.
            suffixTv.setText("");
            setScoreText(scoreTv, statusStr);
            return;
        }
        int scoreResId;
        int bgResId;
        // Three bands: 85 and above, 60 up to below 85, and below 60, each with its own head and
        // background image. For example, 72.5 picks the 60_85 pair.
        if (score >= 85.0F) {
            scoreResId = R.drawable.ic_record_score_85;
            bgResId = R.drawable.ic_record_detail_85;
        } else if (score >= 60.0F) {
            scoreResId = R.drawable.ic_record_bg_60_85;
            bgResId = R.drawable.ic_record_detail_60_85;
        } else {
            scoreResId = R.drawable.ic_record_score_60;
            bgResId = R.drawable.ic_record_detail_60;
        }
        bgImg.setImageResource(bgResId);
        headImg.setImageResource(scoreResId);
        // String.valueOf on a float always keeps a decimal part, so a score of 90 shows as "90.0".
        setScoreText(scoreTv, String.valueOf(score));
    }

    @Override
    public int getItemType(List items, int pos) {
        return R.layout.item_layout_record_detail_head;
    }

    private void setScoreText(TextView textView, String score) {
        SpannableString spannableString = new SpannableString(score);
        int scoreStr = score.length();
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, scoreStr,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil2.getDimenSize(AppConfig.getInstance().getApplication(),R.dimen.sp_42), true), 0, scoreStr, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
