/*
 * Binds one practice-record row: a type label chosen from the record's category, the record name,
 * the submission time and a styled score. setScoreText puts the score string into a localized
 * template, then makes the leading characters bold, larger and coloured, with the colour taken
 * from score bands. Tapping the row opens the record's answer details through
 * PracticeRecordClickListener.
 */
package com.galnerex.practive.adapter.delegate;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.DensityUtil2;
import com.ixnevel.corelib.core.network.service.practice.entity.PracticeRecordEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.practive.R;

import java.util.List;

public class PracticeRecordDelegate implements ItemDelegate<PracticeRecordEntity.PracticeRecordItemBean> {

    public PracticeRecordDelegate() {
    }

    @Override
    public void handlerWayForItem(PracticeRecordEntity.PracticeRecordItemBean item,
                                  BaseRecyclerAdapter.BaseViewHolder holder,
                                  int position) {
        String typeName;
        // Categories 1, 2 and 4 map to the word reading, sentence reading and role play labels.
        // Any other value, 3 included, shows an empty type label.
        switch (item.category) {
            case 1:
                typeName = XSResourceUtil.getString(R.string.txt_word_read);
                break;
            case 2:
                typeName = XSResourceUtil.getString(R.string.txt_sentence_read);
                break;
            case 4:
                typeName = XSResourceUtil.getString(R.string.txt_interactive_role_play_title);
                break;

            default:
                typeName = "";
        }
        holder.setText(R.id.typeTv, typeName);
        holder.setText(R.id.desTv, item.aname);
        // endDate is shown exactly as received, after the fixed prefix, with no date formatting
        // here.
        holder.setText(R.id.sendTv, "提交时间:" + item.endDate);
        // item.score is a string. stringFormatDouble turns it into the number that picks the
        // colour band, while the raw string is the text that is shown and styled.
        setScoreText((TextView) holder.getView(R.id.overTv), XSNumberFormatUtils.stringFormatDouble(
                item.score), item.score);
        holder.getItemView()
              .setOnClickListener(new PracticeRecordClickListener(this, item));
    }

    @Override
    public int getItemType(List items, int position) {
        return R.layout.item_practice_record_list;
    }

    private void setScoreText(TextView tv, double score, String overall) {
        /**
         * 总分显示
         */
        String beAboutTxt = XSResourceUtil.getString(R.string.txt_interactive_score_str, overall);
        SpannableString msp = new SpannableString(beAboutTxt);
        // The spans cover the first len characters of the filled template. They fall on the score
        // only while the template begins with it.
        int len = overall.length();
        /**
         * 字体为粗体
         */
        TypefaceSpan span = new TypefaceSpan("default-bold");
        // The font family "default-bold" gives the bold look.
        msp.setSpan(span, 0, len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The boolean true tells AbsoluteSizeSpan to treat the size as dip rather than pixels.
        msp.setSpan(new AbsoluteSizeSpan(DensityUtil2.getDimenSize(AppConfig.getInstance()
                                                                 .getApplication(), R.dimen.sp_20), true), 0, len,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int colorId;
        // The bands work like this: 85 and above uses grade 3, 60 up to below 85 uses grade 2, and
        // anything lower uses grade 1. For example, 84.5 gets grade 2 and 85.0 gets grade 3.
        if (score >= 85) {
            colorId = R.color.color_answer_grade_3;
        } else if (score >= 60) {
            colorId = R.color.color_answer_grade_2;
        } else {
            colorId = R.color.color_answer_grade_1;
        }

        // EXCLUSIVE_EXCLUSIVE means text inserted later at either edge of the range would not take
        // the colour.
        msp.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(colorId)), 0, len,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(msp);
    }
}
