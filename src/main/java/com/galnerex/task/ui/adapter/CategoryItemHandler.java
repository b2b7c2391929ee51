/*
 * Binds each score-detail category into the shared interactive row layout: a score or a text
 * status, the category name, an icon chosen by category number, and a click listener. The row
 * status comes from parsing the state string, and only state 1 shows a result. The presenter given
 * to the constructor is kept so CategoryClickListener can read the result id on tap. Both text
 * helpers build a SpannableString, so only the leading part of the text is enlarged and colored.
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

import androidx.annotation.ColorRes;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.DensityUtil2;
import com.ixnevel.corelib.core.network.service.task.entity.XSCompleteWorkScoreDetailEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.task.R;
import com.galnerex.task.ui.presenter.TaskDetailPresenter;

import java.util.List;

public class CategoryItemHandler implements ItemDelegate<XSCompleteWorkScoreDetailEntity.CategoryBean> {


    /**
     * Package-visible so CategoryClickListener can reach the presenter through its owner
     * reference.
     */
    final TaskDetailPresenter actionCallback;

    public CategoryItemHandler(TaskDetailPresenter actionCallback) {
        this.actionCallback = actionCallback;
    }

    @Override
    public int getItemType(List items, int pos) {
        // Every category row reports the same layout id as its view type, whatever the list or
        // position.
        return R.layout.item_interactive_layout;
    }

    @Override
    public void handlerWayForItem(XSCompleteWorkScoreDetailEntity.CategoryBean entity, BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        int status = XSNumberFormatUtils.stringFormatInt(entity.getState());
        TextView scoreTv = (TextView) viewHolder.getView(R.id.id_interactive_item_type_numbers_tv);
        if (status == 1) {
            int scoreStatus = entity.getCorrect_status();
            // Category "200" shows its score only once correct_status is 1, and before that it
            // shows the to-be-marked string in color_333333. Every other category shows its score
            // whatever correct_status holds.
            if (!TextUtils.equals("200", entity.getCategory()) || scoreStatus == 1) {
                float score = XSNumberFormatUtils.stringFormatFloat(entity.getScore());
                setScoreText(scoreTv, score);
            } else {
                setStatusText(R.color.color_333333, scoreTv, XSResourceUtil.getString(R.string.txt_to_be_marked));
            }

        } else {
            // Any state other than 1 shows the fixed unfinished text in the time_end color.
            String statusStr = "未做";
            setStatusText(R.color.time_end, scoreTv, statusStr);
        }
        viewHolder.setText(R.id.id_interactive_item_type_title_tv, entity.getName());
        ImageView iconView = (ImageView) viewHolder.getView(com.galnerex.interactive.R.id.id_interactive_item_type_logo_iv);
        // Default icon from the interactive module, kept when the parsed category number matches
        // no case below.
        int iconRes = com.galnerex.interactive.R.drawable.ic_types_word;
        int categoryId = XSNumberFormatUtils.stringFormatInt(entity.getCategory());
        // Categories 4 and 20 share the role-play icon. Every case breaks, so the order of the
        // cases has no effect.
        switch (categoryId) {
            case 1:
                iconRes = R.drawable.ic_types_word;
                break;
            case 2:
                iconRes = R.drawable.ic_types_sentence;
                break;
            case 4:
            case 20:
                iconRes = R.drawable.ic_types_playrole;
                break;
            case 184:
                iconRes = R.drawable.ic_types_complete;
                break;
            case 180:
                iconRes = R.drawable.ic_types_single_select;
                break;
            case 181:
                iconRes = R.drawable.ic_types_accomplish_sentence;
                break;
            case 185:
                iconRes = R.drawable.ic_types_translate;
                break;
            case 183:
                iconRes = R.drawable.ic_types_reading;
                break;
            case 186:
                iconRes = R.drawable.ic_types_composition;
                break;
            case 200:
                iconRes = R.drawable.ic_types_open;
                break;
            case 3:
                iconRes = R.drawable.ic_types_article_dictation;
                break;
            case 182:
                iconRes = R.drawable.ic_types_cloze;
                break;
            default:
                break;
        }
        iconView.setImageResource(iconRes);

        // A new listener is set on each bind, so a recycled row view always acts on the entity now
        // bound to it.
        viewHolder.getItemView().setOnClickListener(new CategoryClickListener(this, entity));


    }

    /**
     * Sizes and colors the whole status text. The true flag makes AbsoluteSizeSpan read the sp_16
     * dimension as dip.
     */
    private void setStatusText(@ColorRes int statusColor, TextView textView, String status) {
        SpannableString spannableString = new SpannableString(status);
        int scoreStr = status.length();
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil2.getDimenSize(AppConfig.getInstance().getApplication(), R.dimen.sp_16), true), 0, scoreStr, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(statusColor)), 0, scoreStr,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    private void setScoreText(TextView textView, float score) {
        String scoreTotalStr = XSResourceUtil.getString(R.string.txt_interactive_score_str, String.valueOf(score));
        SpannableString spannableString = new SpannableString(scoreTotalStr);
        // The spans cover only as many characters as the score string, so they rely on the score
        // leading the formatted text. For example, 92.5 gives "92.5", length 4, so characters 0 to
        // 4 get bold, sp_20 and the grade color. A whole float such as 90 prints as "90.0".
        int scoreStr = String.valueOf(score).length();
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, scoreStr,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil2.getDimenSize(AppConfig.getInstance().getApplication(), R.dimen.sp_20), true), 0, scoreStr, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color;
        // A score of 85 or above picks grade_3, from 60 up to below 85 picks grade_2, and anything
        // lower picks grade_1. A score of exactly 85.0 is grade_3.
        if (score >= 85.0F) {
            color = R.color.color_answer_grade_3;
        } else if (score >= 60.0F) {
            color = R.color.color_answer_grade_2;
        } else {
            color = R.color.color_answer_grade_1;
        }
        spannableString.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(color)), 0, scoreStr,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }
}
