/*
 * Binds DubbingSubtitleListEntity records to item_dubbing_list rows in an exercise record list.
 * Each row shows its position over the list size, a graded score, the English line and the Chinese
 * line. The score badge is shown for every row. When the entity carries a testResult JSON string,
 * parseTestResult turns its details array into SentenceDetail objects on the entity, and
 * showSentenceSpans colors each word by its score; otherwise plain engText is shown. Both the
 * empty-score default and the parsed details are written back to the entity.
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
import com.ixnevel.corelib.entity.dub.DubbingSubtitleListEntity;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.mod_dub.R;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ExerciseRecordAdapter extends BaseAdapter<DubbingSubtitleListEntity> {
    private static final String TAG = "ExerciseRecordAdapter";

    public ExerciseRecordAdapter(Context context, List<DubbingSubtitleListEntity> data) {
        super(context, R.layout.item_dubbing_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DubbingSubtitleListEntity item) {
        ViewGroup viewGroup = (ViewGroup) helper.getView(R.id.bottom_play);
        viewGroup.setVisibility(View.GONE);
        //index
        int adapterPosition = helper.getAdapterPosition();
        // The label is the raw adapter position over the item count, such as 4/12 for position 4
        // of 12 items.
        int size = getData().size();
        String text = adapterPosition + "/" + size;

        helper.setText(R.id.index, text);
        TextView overallText = helper.getView(R.id.overall);
        // 分数进度
        ImageView ivLevel = helper.getView(R.id.id_grade_score_level);
        if (TextUtils.isEmpty(item.score)) {
            // An empty score is stored on the entity as "0", so it parses to 0 and shows the
            // lowest tier.
            item.score = "0";
        }
        float overallStr = XSNumberFormatUtils.stringFormatFloat(item.score);
        int resourceLevelRid = R.drawable.ic_grade_level_0_60;
        int textColor;
        // The tiers are 85 and above, 60 up to below 85, and below 60. For example, score "90"
        // gives the level_80 icon and color and the text 90.0分.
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


        //engtex eng_text
        TextView textViewEng = helper.getView(R.id.eng_text);
        // 英文
        if (item.testResult == null) {
            textViewEng.setText(item.engText);
        } else {
            parseTestResult(item);
            // parseTestResult stores an ArrayList, which matches this cast.
            showSentenceSpans(textViewEng, (ArrayList<SentenceDetail>) item.sentenceDetailList);
        }
        //ch_text
        helper.setText(R.id.ch_text, item.chText);

    }

    /**
     * 解析json数据
     */
    private void parseTestResult(DubbingSubtitleListEntity entity) {
        // Expects JSON shaped like {"result":{"details":[{"char":"hi","score":88.5}]}}, and each
        // detail becomes a SentenceDetail in array order. A missing key or wrong type raises a
        // JSONException, which is logged. In that case sentenceDetailList keeps its earlier value,
        // because the new list is assigned only after the loop completes.
        try {

            ArrayList<SentenceDetail> data = new ArrayList<>();
            JSONObject jsonObject = new JSONObject(entity.testResult);
            JSONObject jsonResult = jsonObject.getJSONObject("result");
            JSONArray jArray = jsonResult.getJSONArray("details");
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject json = (JSONObject) jArray.get(i);
                SentenceDetail detail = new SentenceDetail();
                detail.setCharX(json.getString("char"));
                detail.setScore(json.getDouble("score"));
                data.add(i, detail);
            }
            entity.sentenceDetailList = data;
        } catch (JSONException e) {
            e.printStackTrace();
            LogUtils.debug("error    json  parson  error");
        }
    }

    //展示这个句子中的每个单
    private void showSentenceSpans(TextView tv, ArrayList<SentenceDetail> sentenceDetail) {
        if (sentenceDetail == null || sentenceDetail.size() == 0)
            return;

        // Each word and its trailing space go into both the builder and strAll, so strAll's length
        // before and after the append gives the word's range in the builder. For example, "good"
        // scored 55 covers 0–5 in red. In this adapter the blue threshold is 60.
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
            } else if (score >= 60) {
                spanInfo.setColor(ContextCompat.getColor(mBaseContext, R.color.color_blue_bg));
            } else {
                spanInfo.setColor(ContextCompat.getColor(mBaseContext, R.color.color_red_bg));
            }

            // Each pass colors the newest range and resets the TextView's text, so the final pass
            // leaves the full colored sentence.
            SpanUtils.applyColor(spanInfo);
            SpanUtils.setLinkText(tv, spannableSB, Color.RED);
        }
    }
}
