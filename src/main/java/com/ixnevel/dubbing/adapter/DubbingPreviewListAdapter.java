/*
 * Binds each VideoLetterEntity to an item_dubbing_list row in a preview list. The bottom play area
 * is hidden, and the row shows its position over the list size, an optional grade badge, the
 * English line and the Chinese line. convert picks a score tier for the overall grade. When the
 * entity carries per-word sentence details, convert hands them to showSentenceSpans, which colors
 * each word by its own score instead of showing plain engText. An empty overall field is written
 * back to the entity as "0", so binding changes the list data.
 */
package com.ixnevel.dubbing.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.example.ui.adapter.BaseAdapter;
import com.example.ui.widget.span.SpanInfo;
import com.example.ui.widget.span.SpanUtils;
import com.ixnevel.corelib.entity.SentenceDetail;
import com.ixnevel.corelib.entity.dub.VideoLetterEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.mod_dub.R;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

public class DubbingPreviewListAdapter extends BaseAdapter<VideoLetterEntity> {


    /**
     * Every row uses the item_dubbing_list layout, and the list passed here is what getData()
     * later reads for the index label.
     */
    public DubbingPreviewListAdapter(Context context, List<VideoLetterEntity> data) {
        super(context, R.layout.item_dubbing_list, data);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoLetterEntity item) {
        ViewGroup viewGroup = (ViewGroup) helper.getView(R.id.bottom_play);
        viewGroup.setVisibility(View.GONE);

        //index
        int adapterPosition = helper.getAdapterPosition();
        // The label is the raw adapter position over the item count; for example, position 3 in a
        // 10-item list reads 3/10.
        int size = getData().size();
        String text = adapterPosition + "/" + size;

        helper.setText(R.id.index, text);
        TextView overallText = helper.getView(R.id.overall);
        // 分数进度
        ImageView ivLevel = helper.getView(R.id.id_grade_score_level);
        // Both branches set the visibility of the score text and the level icon, so a recycled row
        // never keeps the state of the entity it showed before.
        if (!item.isEvaluation) {
            overallText.setVisibility(View.GONE);
            ivLevel.setVisibility(View.GONE);
        } else {
            overallText.setVisibility(View.VISIBLE);
            ivLevel.setVisibility(View.VISIBLE);
            if (TextUtils.isEmpty(item.overall)) {
                // An empty score is stored on the entity as "0", so it parses to 0 and falls into
                // the lowest tier.
                item.overall = "0";
            }
            float overallStr = XSNumberFormatUtils.stringFormatFloat(item.overall);
            int resourceLevelRid = R.drawable.ic_grade_level_0_60;
            int textColor;
            // The tiers are 85 and above, 60 up to below 85, and below 60. For example, overall
            // "72" parses to 72.0, takes the 60_80 icon and color, and the text reads 72.0分
            // because the float is joined to the suffix as is.
            if (overallStr >= 85) {
                textColor = R.color.color_dubbing_grade_80;
                resourceLevelRid = R.drawable.ic_grade_level_80;
            } else if (overallStr >= 60) {
                resourceLevelRid = R.drawable.ic_grade_level_60_80;
                textColor = R.color.color_dubbing_grade_60_80;
            } else {
                resourceLevelRid = R.drawable.ic_grade_level_0_60;
                textColor = R.color.color_dubbing_grade_0_60;
            }
            // 分数进度
            ivLevel.setImageResource(resourceLevelRid);
            // 分数
            overallText.setTextColor(ContextCompat.getColor(overallText.getContext(), textColor));
            overallText.setText(overallStr + "分");
        }

        //engtex eng_text
        TextView textViewEng = helper.getView(R.id.eng_text);
        // 英文
        if (item.sentenceDetails == null || item.sentenceDetails.size() == 0) {
            textViewEng.setText(item.engText);
        } else {
            showSentenceSpans(textViewEng, item.sentenceDetails);
        }
        //ch_text
        helper.setText(R.id.ch_text, item.chText);
    }

    //展示这个句子中的每个单
    private void showSentenceSpans(TextView tv, ArrayList<SentenceDetail> sentenceDetail) {
        // The sentence is built word by word: each word plus a trailing space is appended, and
        // strAll grows in step so its length before and after the append gives that word's range
        // in the builder. For "Hi" at 90 and "there" at 70 the ranges are 0–3 green and 3–9 blue;
        // in this adapter the blue threshold is 65.
        if (sentenceDetail == null || sentenceDetail.size() == 0)
            return;
        SpannableStringBuilder spannableSB = new SpannableStringBuilder();
        String strAll = "";
        for (int i = 0; i < sentenceDetail.size(); i++) {
            int strat = strAll.length();
            strAll += sentenceDetail.get(i).getCharX() + " ";
            double score = sentenceDetail.get(i).getScore();
            int end = strAll.length();
            spannableSB.append(sentenceDetail.get(i).getCharX() + " ");
            SpanInfo spanInfo = new SpanInfo();
            spanInfo.setStart(strat);
            spanInfo.setEnd(end);
            spanInfo.setText(spannableSB);       //被颜色化的单词的前部分
            if (score >= 85) {
                spanInfo.setColor(ContextCompat.getColor(mBaseContext, R.color.color_green_bg));
            } else if (score >= 65) {
                spanInfo.setColor(ContextCompat.getColor(mBaseContext, R.color.color_blue_bg));
            } else {
                spanInfo.setColor(ContextCompat.getColor(mBaseContext, R.color.color_red_bg));
            }
            // Each pass colors the newest range and pushes the builder into the TextView, so after
            // the last word the view holds the whole colored sentence.
            SpanUtils.applyColor(spanInfo);
            SpanUtils.setLinkText(tv, spannableSB, Color.RED);
        }
    }
}
