/*
 * Prepares one paragraph of a read-aloud answer for display. create copies the paragraph's token
 * id and sound, then builds a full audio URL for each sentence by prefixing the configured OSS
 * base URL. It also joins the sentences into one Spanned in which each word is colored by its
 * score. The presenter is kept so click listeners and callbacks can start audio and check or reset
 * the shared playing state.
 */
package com.galnerex.interactive.ui.adapter.answer.details.sentence;

import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.ixnevel.corelib.core.network.service.task.entity.XSTextAnswerDetailEntity;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.answer.AnswerDetailPresenter;
import com.galnerex.mrouter.account.AppConfig;

import java.util.ArrayList;
import java.util.List;

public class SentenceDetailItem {
    public XSTextAnswerDetailEntity.ContentBean.DuanBean duan;
    /**
     * Presenter that acts as the playback controller, shared with this row's listeners and
     * callbacks.
     */
    public AnswerDetailPresenter context;
    /**
     * One full URL per sentence, in sentence order, including sentences that have no word details.
     */
    public List<String> soundUrls;
    public Spanned sentenceText;
    public String tokenId;
    public String soundUrl;

    public static SentenceDetailItem create(XSTextAnswerDetailEntity.ContentBean.DuanBean duan, AnswerDetailPresenter context) {
        SentenceDetailItem instance = new SentenceDetailItem();
        instance.duan = duan;
        instance.context = context;
        {
            Spanned sentenceTxt;
            {
                SpannableStringBuilder builder = new SpannableStringBuilder();
                // Both duan and its sentence list must be non-null, or create throws.
                List<XSTextAnswerDetailEntity.ContentBean.DuanBean.SentenceBean> sentenceList = duan.getSentence();
                instance.tokenId = duan.getToken_id();
                instance.soundUrl = duan.getDuan_sound();
                List<String> findList = new ArrayList<>();
                for (XSTextAnswerDetailEntity.ContentBean.DuanBean.SentenceBean bean : sentenceList) {
                    String sound = AppConfig.getInstance().getOssUrl() + bean.getSound();
                    findList.add(sound);
                    List<XSTextAnswerDetailEntity.ContentBean.DuanBean.SentenceBean.SntDetailsBean> sntDetails = bean.getSnt_details();
                    // A sentence without word details or text adds its sound URL but no text.
                    // Sentences are appended with no separator between them.
                    if (sntDetails != null) {
                        String snt = bean.getText();
                        if (!TextUtils.isEmpty(snt)) {
                            SpannableString sps = new SpannableString(snt);
                            appendSpans(builder, sntDetails, snt, sps);
                        }
                    }
                }
                sentenceTxt = builder;
                instance.soundUrls = findList;
            }
            instance.sentenceText = sentenceTxt;
        }
        return instance;
    }

    // Colors each word of the sentence by its score and appends the result to the builder
    private static void appendSpans(SpannableStringBuilder builder, List<XSTextAnswerDetailEntity.ContentBean.DuanBean.SentenceBean.SntDetailsBean> sntDetails, String snt, SpannableString sps) {
        // Any exception, such as a null word, drops this whole sentence because the append is
        // skipped; sentences already appended stay.
        try {
            int start = 0;
            int end;
            for (XSTextAnswerDetailEntity.ContentBean.DuanBean.SentenceBean.SntDetailsBean snt_detail : sntDetails) {
                String wordx = snt_detail.getCharX();
                {
                    // The search starts after the previous word, so repeated words are matched in
                    // order. A word that is not found is colored at the current position instead.
                    int findIndex = snt.indexOf(wordx, start);
                    if (findIndex != -1) {
                        start = findIndex;
                    }
                }
                end = Math.min(start + wordx.length(), snt.length());

                int score = snt_detail.getScore();
                int colorRes;
                if (score >= 85) {
                    colorRes = R.color.color_answer_grade_3;
                } else if (score >= 60) {
                    colorRes = R.color.color_answer_grade_2;
                } else {
                    colorRes = R.color.color_answer_grade_1;
                }
                ForegroundColorSpan span = new ForegroundColorSpan(XSResourceUtil.getColor(colorRes));
                sps.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The next search begins where this word ended, which also moves start forward
                // past words that were not found.
                start = end;
            }
            builder.append(sps);
        } catch (Exception e) {
            // ignored exception;
        }
    }


}
