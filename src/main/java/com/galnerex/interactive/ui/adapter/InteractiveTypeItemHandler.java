/*
 * Binds a work-category row. For a finished category (state 1) it shows a colored, bold score;
 * otherwise it shows the type label. It then sets the title, a memo marker and the type icon. It
 * reads categoryBean, so items must come from InteractiveItem.fromCategory.
 */
package com.galnerex.interactive.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.DensityUtil2;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishWorkDetailEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.mrouter.account.AppConfig;

import java.util.List;

/**
 * interactive type
 */
public class InteractiveTypeItemHandler implements ItemDelegate<InteractiveItem> {
    @Override
    public void handlerWayForItem(InteractiveItem interactiveItem, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        bindView(interactiveItem, holder);
    }

    /**
     * Every position maps to the same row layout, whatever the list holds.
     */
    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_interactive_layout;
    }

    private void bindView(InteractiveItem item, BaseRecyclerAdapter.BaseViewHolder holder) {
        XSUnFinishWorkDetailEntity.CategoryBean bean = item.categoryBean;
        int state = bean.state;
        //show score
        TextView scoreTv = (TextView) holder.getView(R.id.id_interactive_item_type_numbers_tv);
        if (state == 1) {
            String score = bean.score;
            // A missing score is treated as "0", which lands in the lowest color band.
            if (TextUtils.isEmpty(score)) {
                score = "0";
            }
            int scoreNumberDecimalDigits = XSNumberFormatUtils.getNumberDecimalDigits(score);
            double scoreOfDouble = XSNumberFormatUtils.stringFormatDouble(score);
            // Scores with at most one decimal digit are replaced by their integer form before
            // display.
            if (scoreNumberDecimalDigits <= 1) {
                score = String.valueOf(XSNumberFormatUtils.stringFormatInt(score));
            }
            int scoreLevelColor;
            // Band edges include their upper bound: 60 is band 1, 60.5 and 85 are band 2, and 85.5
            // is band 3.
            if (scoreOfDouble <= 60) {//0-60
                scoreLevelColor = R.color.color_answer_grade_1;
            } else if (scoreOfDouble <= 85) {//60-85
                scoreLevelColor = R.color.color_answer_grade_2;
            } else {//85-100
                scoreLevelColor = R.color.color_answer_grade_3;
            }
            // The bold, 20sp and color spans cover characters 0 to length of the formatted
            // content, where length is that of the score text; for example, "92" styles the first
            // two characters.
            int length = score.length();
            String content = XSResourceUtil.getString(R.string.txt_interactive_score_str, score);
            SpannableString spannableString = new SpannableString(content);
            spannableString.setSpan(new TypefaceSpan("default-bold"), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(scoreLevelColor)), 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            scoreTv.setText(spannableString);
            scoreTv.setTextSize(DensityUtil2.dimenToSp(AppConfig.getInstance().getApplication(), R.dimen.sp_10));
        } else {
            // Size and color are set explicitly because a reused view keeps the previous row's
            // settings.
            scoreTv.setTextSize(DensityUtil2.dimenToSp(AppConfig.getInstance().getApplication(), R.dimen.sp_16));
            scoreTv.setTextColor(XSResourceUtil.getColor(R.color.color_common_text));
            scoreTv.setText(item.typeText);
        }
        holder.setText(R.id.id_interactive_item_type_title_tv, item.title);

        String memo = bean.memo;
        TextView titleTv = (TextView) holder.getView(R.id.id_interactive_item_type_title_tv);
        // Clears the title drawables first so a reused row does not keep a memo icon from an
        // earlier item; the icon is added back only when memo is non-empty.
        XSResourceUtil.setTvDrawables(titleTv, new Drawable[]{null, null, null});
        if (!TextUtils.isEmpty(memo)) {
            XSResourceUtil.setTvDrawables(titleTv, new int[]{0, 0, R.drawable.ic_logo_memo});
        }

        ImageView iconIv = (ImageView) holder.getView(R.id.id_interactive_item_type_logo_iv);
        iconIv.setImageResource(item.iconRes);
    }
}
