/*
 * Binds a completed mock-exam record: title, submission time, and a score cell that depends on
 * scoreStatus. For status 0, when the end time parses, the cell shows 评分中 and a badge with the
 * minutes left in a ten-minute window after exaEnddate. For statuses 1 and 2, the score text is
 * sized by its length and backed by a badge chosen from its share of totalScore. An empty list
 * offers a button that forwards to the host context.
 */
package com.ixnevel.mockexam.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;

import com.example.ui.adapter.BaseAdapter;
import com.example.ui.widget.state.ExerciseRecordEmptyView;
import com.ixnevel.corelib.callback.ExceptionViewCallBack;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.entity.v0.MockExamRecordsEntity;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * description ：已完成
 */
public class MockRecordsCompletedAdapter extends BaseAdapter<MockExamRecordsEntity> {

    public MockRecordsCompletedAdapter(Context context, List<MockExamRecordsEntity> data) {
        super(context, R.layout.item_records_completed_new, data);
    }

    @Override
    public void setEmptyDataView() {
        ExerciseRecordEmptyView exerciseRecordEmptyView = new ExerciseRecordEmptyView(mBaseContext, getEmptyView());
        exerciseRecordEmptyView.coverResId = R.drawable.ic_base_empty;
        exerciseRecordEmptyView.titleText = mBaseContext.getString(R.string.string_empty_test_paper);
        exerciseRecordEmptyView.buttonText = mBaseContext.getString(R.string.string_empty_btn_go_test_paper);
        exerciseRecordEmptyView.buttonListener = (v) -> {
            // The button works only when the adapter's context implements ExceptionViewCallBack,
            // which then receives the clicked view and code 2; with any other context the tap does
            // nothing.
            if (mBaseContext instanceof ExceptionViewCallBack) {
                ((ExceptionViewCallBack) mBaseContext).exceptionViewCallBack(v, 2);
            }
        };
        setEmptyView(exerciseRecordEmptyView);
    }

    @Override
    protected void convert(BaseViewHolder holder, MockExamRecordsEntity item) {
        TextView textViewTitle = holder.getView(R.id.title);
        TextView textViewTime = holder.getView(R.id.time);
        TextView txtScore = holder.getView(R.id.score);
        TextView txtNeedTime = holder.getView(R.id.txt_need_time);
        textViewTitle.setText(item.astring);
        // Shows exaEnddate after the label; the same string is parsed below when scoring is
        // pending.
        textViewTime.setText(String.valueOf("提交时间：" + item.exaEnddate));
        // The countdown badge is shown only while scoring is pending.
        txtNeedTime.setVisibility(item.scoreStatus == 0 ? View.VISIBLE : View.GONE);

        Context context = holder.itemView.getContext();
        Drawable drawable = ContextCompat.getDrawable(context, R.drawable.ic_score_needtime);
        DrawableCompat.setTint(drawable, ContextCompat.getColor(context, R.color.colorPrimary));
        ViewCompat.setBackground(txtNeedTime, drawable);

        // Statuses other than 0, 1 and 2 change neither the score text nor its colours.
        if (item.scoreStatus == 0) {
            // 评分中
            txtScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.example.ui.util.DensityUtil2.toPixels(context, R.dimen.sp_12));
            // "HH" is the 24-hour field, so end times parse at the hour given.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:s", Locale.CHINA);
            try {
                Date date = simpleDateFormat.parse(item.exaEnddate);
                long cuurentTime = System.currentTimeMillis();
                long long1 = cuurentTime - date.getTime();
                // Whole minutes elapsed since the end time, subtracted from 10. An exam ending at
                // 10:00:00 and viewed at 10:03:30 gives 210 s, which is 3 min, so 7 minutes are
                // left.
                int leaveTime = 10 - (int) ((long1 / 1000) / 60);
                // After ten minutes the count would go negative, so it is held at 0.
                if (leaveTime < 0) {
                    leaveTime = 0;
                }
                txtScore.setText("评分中");
                txtNeedTime.setText("" + leaveTime);
                txtNeedTime.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.example.ui.util.DensityUtil2.toPixels(context, R.dimen.sp_11));
                LogUtils.error("评分类型：" + item.scoreStatus + "exaEnddate" + date.toString() + "剩余时间：" + leaveTime);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            textViewTitle.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_000000_20));
            textViewTime.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_000000_20));
            // Drops any grade badge that a reused row had from a scored record.
            txtScore.setBackgroundDrawable(null);
            txtScore.setTextColor(ContextCompat.getColor(mBaseContext, R.color.colorPrimary));
        } else if (item.scoreStatus == 1 || item.scoreStatus == 2) {
            txtScore.setText(item.score);
            LogUtils.error("评分类型：" + item.scoreStatus + "得分：" + item.score);

            if (!TextUtils.isEmpty(item.score)) {
                // Longer score text gets a smaller size: "98.5" (4 chars) uses sp_14, "100.0" (5
                // chars) uses sp_12, and six or more chars use sp_11.
                if (item.score.length() <= 4) {
                    txtScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.example.ui.util.DensityUtil2.toPixels(context, R.dimen.sp_14));
                } else if (item.score.length() <= 5) {
                    txtScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.example.ui.util.DensityUtil2.toPixels(context, R.dimen.sp_12));
                } else {
                    txtScore.setTextSize(TypedValue.COMPLEX_UNIT_PX, com.example.ui.util.DensityUtil2.toPixels(context, R.dimen.sp_11));
                }
            }

            // "-.-" or an empty score marks no score; any other text must parse as a number or
            // Double.parseDouble throws.
            if ("-.-".equals(item.score) || TextUtils.isEmpty(item.score)) {
                txtScore.setBackgroundResource(R.drawable.ic_score_fighting);
            } else {
                double d_score = Double.parseDouble(item.score);
                // A score of exactly zero gets the same badge as a missing score.
                if (d_score == 0.0d) {
                    txtScore.setBackgroundResource(R.drawable.ic_score_fighting);
                } else {
                    // The badge follows the score's share of totalScore: with a total of 100, a
                    // score of 86 gets the perfect badge, 60 gets the great badge, and 59.5 gets
                    // the fighting badge.
                    if (d_score >= item.totalScore * 0.85) {
                        txtScore.setBackgroundResource(R.drawable.ic_score_pefect);
                    } else if (d_score >= item.totalScore * 0.6) {
                        txtScore.setBackgroundResource(R.drawable.ic_score_great);
                    } else {
                        txtScore.setBackgroundResource(R.drawable.ic_score_fighting);
                    }
                }
            }
            textViewTitle.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_000000_70));
            textViewTime.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_000000_40));
            txtScore.setTextColor(ContextCompat.getColor(mBaseContext, R.color.color_ffffff));
        }
    }
}
