/*
 * Binds one practice score entry into the shared interactive row layout: an integer score colored
 * by grade band, an icon and title chosen by category, and a click listener that opens the answer
 * details. Only categories 1, 2 and 4 set an icon and a title, and other categories keep the
 * default word icon and an empty title. The icons for those three come from getTypeIconRes, which
 * also looks at the configured app id, so the same category can show a different icon set in each
 * app.
 */
package com.galnerex.task.ui.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.ixnevel.corelib.core.AppConfigHelper;
import com.ixnevel.corelib.core.network.service.task.entity.XSPracticeCompleteWorkScoreDetailEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.task.R;

import java.util.List;

public class PracticeCompleteItemHandler implements ItemDelegate<XSPracticeCompleteWorkScoreDetailEntity> {


    @Override
    public void handlerWayForItem(XSPracticeCompleteWorkScoreDetailEntity entity, BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        int score = entity.score;
        TextView scoreTv = (TextView) viewHolder.getView(R.id.id_interactive_item_type_numbers_tv);
        setScoreText(scoreTv, score);
        ImageView iconView = (ImageView) viewHolder.getView(com.galnerex.interactive.R.id.id_interactive_item_type_logo_iv);
        int iconRes = com.galnerex.interactive.R.drawable.ic_types_word;
        // An empty title is what categories outside 1, 2 and 4 show.
        String tabStr = "";
        switch (entity.category) {
            case 1:
                iconRes = getTypeIconRes(1);
                tabStr = XSResourceUtil.getString(R.string.txt_word_read);
                break;
            case 2:
                iconRes = getTypeIconRes(2);
                tabStr = XSResourceUtil.getString(R.string.txt_sentence_read);
                break;
            case 4:
                iconRes = getTypeIconRes(4);
                tabStr = XSResourceUtil.getString(R.string.txt_interactive_role_play_title);
                break;
            default:
                break;
        }
        viewHolder.setText(R.id.id_interactive_item_type_title_tv, tabStr);
        iconView.setImageResource(iconRes);
        // A fresh listener on each bind keeps a recycled row tied to the entity now bound to it.
        viewHolder.getItemView().setOnClickListener(new PracticeItemClickListener(this, entity));
    }

    @Override
    public int getItemType(List items, int pos) {
        return R.layout.item_interactive_layout;
    }

    private void setScoreText(TextView textView, int score) {
        String scoreTotalStr = XSResourceUtil.getString(R.string.txt_interactive_score_str, String.valueOf(score));
        SpannableString spannableString = new SpannableString(scoreTotalStr);
        // An integer score has no decimal point, so 92 gives "92" and only those two leading
        // characters get bold, size and color. This relies on the score leading the formatted
        // text.
        int scoreStr = String.valueOf(score).length();
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, scoreStr,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The size here is a literal 20 dip rather than the sp_20 dimension resource.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, scoreStr, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color;
        // A score of 85 or above is grade_3, 60 to 84 is grade_2, and below 60 is grade_1.
        if (score >= 85) {
            color = R.color.color_answer_grade_3;
        } else if (score >= 60) {
            color = R.color.color_answer_grade_2;
        } else {
            color = R.color.color_answer_grade_1;
        }
        spannableString.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(color)), 0, scoreStr,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    // Picks the icon set that matches the configured app id
    private int getTypeIconRes(int type) {
        int iconRes;
        String partnerId = AppConfigHelper.instance().getAppId();
        // Each app-id branch maps 1 to the word icon, 2 to the sentence icon and any other value
        // to the role icon. This method is only called with 1, 2 or 4, so 4 lands on the role
        // icon.
        if (TextUtils.equals(partnerId, "ats")) {
            if (type == 1) {
                iconRes = com.galnerex.interactive.R.drawable.ic_practice_types_word_blue;
            } else if (type == 2) {
                iconRes = com.galnerex.interactive.R.drawable.ic_practice_types_sent_blue;
            } else {
                iconRes = com.galnerex.interactive.R.drawable.ic_practice_types_role_blue;
            }
        } else if (TextUtils.equals(partnerId, "YOUR_APP_ID")) {
            if (type == 1) {
                iconRes = com.galnerex.interactive.R.drawable.ic_practice_types_word_green;
            } else if (type == 2) {
                iconRes = com.galnerex.interactive.R.drawable.ic_practice_types_sent_green;
            } else {
                iconRes = com.galnerex.interactive.R.drawable.ic_practice_types_role_green;
            }
        } else {
            if (type == 1) {
                iconRes = com.galnerex.interactive.R.drawable.ic_practice_types_word;
            } else if (type == 2) {
                iconRes = com.galnerex.interactive.R.drawable.ic_practice_types_sent;
            } else {
                iconRes = com.galnerex.interactive.R.drawable.ic_practice_types_role;
            }
        }
        return iconRes;
    }
}
