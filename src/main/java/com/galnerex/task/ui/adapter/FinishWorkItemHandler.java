/*
 * Binds one finished-work record into a list row: the name with an optional memo icon, the finish
 * time, the part of the start time before the first space, and a result area. Category "200" is
 * driven by correct_status and shows either a score or a text status in desTv. Every other
 * category is driven by completed and scoreStatus and shows the unfinished text, an in-progress
 * text with a minute countdown, or the score. Each bind first resets visibilities, drawables and
 * infoTv text, because rows are recycled and each branch sets only some of them.
 */
package com.galnerex.task.ui.adapter;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.DensityUtil2;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishWorkList;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.task.R;

import java.util.List;

public class FinishWorkItemHandler implements ItemDelegate<XSFinishWorkList.DataBean> {
    @Override
    public void handlerWayForItem(XSFinishWorkList.DataBean dataBean, BaseRecyclerAdapter.BaseViewHolder viewHolder, int position) {
        TextView nameTv = (TextView) viewHolder.getView(R.id.nameTv);
        viewHolder.setText(R.id.nameTv, dataBean.astring);
        TextView needTimeTv = (TextView) viewHolder.getView(R.id.txt_need_time);
        TextView desTv = (TextView) viewHolder.getView(R.id.desTv);
        // Both optional views start hidden, and only the branches that need them make them visible
        // again.
        needTimeTv.setVisibility(View.GONE);
        desTv.setVisibility(View.GONE);
        TextView overTv = ((TextView) viewHolder.getView(R.id.overTv));
        TextView infoTv = ((TextView) viewHolder.getView(R.id.infoTv));
        // Clearing the drawables and text on infoTv and nameTv here keeps a recycled row from
        // showing what its previous record set.
        XSResourceUtil.setTvDrawables(infoTv, (Drawable) null);
        infoTv.setText("");
        overTv.setText(String.format("完成时间:%s", dataBean.exaEnddate));
        XSResourceUtil.setTvDrawables(nameTv, null,null,null);
        if (!TextUtils.isEmpty(dataBean.memo)) {
            XSResourceUtil.setTvDrawables(nameTv, null, null, XSResourceUtil.getDrawableCompat(R.drawable.ic_logo_memo));
        }
        String startDate = dataBean.startDate;
        // A value with no space splits into a one-element array holding the whole string, so the
        // first element is the date part in either case.
        String[] split = startDate.split(" ");
        if (split.length > 0) {
            viewHolder.setText(R.id.sendTv, String.format("发布时间:%s", split[0]));
        } else {
            viewHolder.setText(R.id.sendTv, String.format("发布时间:%s", startDate));
        }

        // The category is compared as text, so "200" must match exactly.
        if (TextUtils.equals(String.valueOf(200), dataBean.category)) {
            int status = dataBean.correct_status;
            String showStatus = "";
            boolean isScore = true;
            // Only status 1 shows the score; the others show a text status
            switch (status) {
                case 0:
                    isScore = false;
                    showStatus = XSResourceUtil.getString(R.string.txt_to_be_marked);
                    break;
                case 1:
                    break;
                case 2:
                    isScore = false;
                    showStatus = XSResourceUtil.getString(R.string.txt_have_read);
                    break;
                default:
                    isScore = false;
                    break;
            }
            // desTv is shown only for a text status. For correct_status 1 it stays hidden and the
            // score goes into infoTv. For a status outside 0 to 2, desTv is shown with empty text.
            desTv.setVisibility(isScore ? View.GONE : View.VISIBLE);
            desTv.setText(showStatus);
            if (isScore) {
                setScoreText(infoTv, dataBean);
            }
        } else {
            // A completed value that parses to 0 shows the unfinished text. The span end of 2
            // equals that text's length, so the whole text gets the time_end color.
            if (XSNumberFormatUtils.stringFormatInt(dataBean.completed) == 0) {
                SpannableString spannableString = new SpannableString("未做");
                spannableString.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(R.color.time_end)), 0, 2,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                infoTv.setText(spannableString);
            } else {
                // A scoreStatus of 0 shows the in-progress text and the remaining countDown in
                // whole minutes on an accent-tinted badge. Any other value shows the score.
                if (XSNumberFormatUtils.stringFormatInt(dataBean.scoreStatus) == 0) {
                    needTimeTv.setVisibility(View.VISIBLE);
                    infoTv.setText("评分中");
                    int minute = toMinutes(dataBean.countDown);
                    needTimeTv.setText(String.valueOf(minute));
                    Drawable drawable = XSResourceUtil.getDrawableCompat(R.drawable.ic_score_needtime);
                    XSResourceUtil.setDrawablesTint(drawable, R.color.colorAccent);
                    XSResourceUtil.setViewBackGround(needTimeTv, drawable);
                } else {
                    setScoreText(infoTv, dataBean);
                }


            }

        }
    }

    @Override
    public int getItemType(List items, int pos) {
        return R.layout.item_task_work_record_list_layout;
    }

    private void setScoreText(TextView textView, XSFinishWorkList.DataBean dataBean) {
        String scoreStr = dataBean.score;
        // An empty or null score becomes "0", so parsing and the span length always have a value
        // to work with.
        scoreStr = TextUtils.isEmpty(scoreStr) ? "0" : scoreStr;
        // The color band uses this double, which is parsed before any of the reformatting below.
        double score = XSNumberFormatUtils.stringFormatDouble(scoreStr);
        // A pagerId of "0" rewrites the score as an int string, and category "200" rewrites it as
        // a float string, for example "7" to "7.0". When both apply, the float rewrite runs last
        // and wins.
        if (TextUtils.equals(dataBean.pagerId, "0")) {
            int scoreInt = XSNumberFormatUtils.stringFormatInt(scoreStr);
            scoreStr = String.valueOf(scoreInt);
        }
        if (TextUtils.equals(dataBean.category, "200")) {
            float scoreInt = XSNumberFormatUtils.stringFormatFloat(scoreStr);
            scoreStr = String.valueOf(scoreInt);
        }
        String scoreTotalStr = XSResourceUtil.getString(R.string.txt_interactive_score_str, scoreStr);
        SpannableString spannableString = new SpannableString(scoreTotalStr);
        // The span length is taken from the rewritten string, so the spans match the score as
        // displayed, provided it leads the formatted text.
        int scoreLength = scoreStr.length();
        spannableString.setSpan(new TypefaceSpan("default-bold"), 0, scoreLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(DensityUtil2.getDimenSize(AppConfig.getInstance().getApplication(), R.dimen.sp_20), true), 0, scoreLength, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        int color;
        if (score >= 85.0) {
            color = R.color.color_answer_grade_3;
        } else if (score >= 60.0) {
            color = R.color.color_answer_grade_2;
        } else {
            color = R.color.color_answer_grade_1;
        }
        spannableString.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(color)), 0, scoreLength,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        textView.setText(spannableString);
    }

    // Rounds a count of seconds up to whole minutes
    private int toMinutes(int seconds) {
        // Integer division, then one more minute for any remainder. For example, 125 gives 2 with
        // remainder 5, so 3; 120 gives exactly 2; 0 gives 0.
        int result = seconds / 60;
        if (((seconds % 60) > 0)) {
            result++;
        }
        return result;
    }
}
