/*
 * Shows task rows in two layouts chosen per item: taskType 14 uses the homework answer-sheet row
 * (itemStyle 3), any other type the activity task row (itemStyle 2). getItemViewType returns the
 * layout id and also writes itemStyle, which the holder constructor reads to pick which views to
 * look up and bindPosition reads to pick which fields to fill. Activity rows are styled from the
 * completion flag and remaining-time hint and show live and playback icons for subtype 10;
 * homework rows from paper status, remaining time, late flag, answer publication and rank. Both
 * styles then show a formatted start time when one applies.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.bean.TaskListBean;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class TopicTaskNewAdapter extends SuperAdapterSimple<TaskListBean> {
    private final Context context;
    TaskClickListener clickListener;
    /**
     * Shared by all rows and overwritten in getItemViewType. The holder constructor reads it right
     * after the list asks the type of the row it creates the holder for; bindPosition asks its own
     * row's type again first, since other rows' types may have been asked in between.
     */
    private int itemStyle; //item样式    2为活动    3为作业

    //判断剩余时间是否小于12小时
    private boolean isRemainingTimeShort(String taskDescribe) {
        // True only for a hint starting with "剩余" and not ending with "天", and, for a "小时" hint, a
        // number of at most 12. Exactly 12 counts as short: "剩余12小时" parses to 12, which is not
        // above 12, so the result is true.
        if (!taskDescribe.startsWith("剩余")) {
            return false;
        }
        if (taskDescribe.endsWith("天")) {
            return false;
        }
        if (taskDescribe.endsWith("小时")) { // 剩余12小时
            int hour = 0;
            taskDescribe = taskDescribe.replace("剩余", "");
            taskDescribe = taskDescribe.replace("小时", "");
            try {
                // Leftover text that is not a plain integer, e.g. "剩余小时" leaving an empty string,
                // lands in the catch and returns false.
                hour = Integer.valueOf(taskDescribe);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            if (hour > 12) {
                return false;
            }
        }
        return true;
    }


    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is one of the two layout ids from getItemViewType and is inflated as is.
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        int viewTyep = 0;
        TaskListBean bean = items.get(position);
        // Only taskType 14 selects the homework layout: type 14 gives v3_student_homework_item
        // with itemStyle 3, while types such as 0 or 10 give v3_home_task_item with itemStyle 2.
        if (bean.getTaskType() != 14) {
            itemStyle = 2;
            viewTyep = R.layout.v3_home_task_item;
        } else {
            itemStyle = 3;
            viewTyep = R.layout.v3_student_homework_item;
        }
        return viewTyep;
    }


    private String topicName;


    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public TopicTaskNewAdapter(Context context) {
        this.context = context;
    }


    public void setClickListener(TaskClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public interface TaskClickListener {
        void onTaskClick(TaskListBean bean);
    }


    public class ViewHolder extends SuperHolder {


        /**
         * Gives code that holds only a holder a reference to the adapter it belongs to.
         */
        final TopicTaskNewAdapter adapter = TopicTaskNewAdapter.this;

        View itemView;
        TextView titleView;
        TextView lessonView;
        TextView describeView;
        TextView timeRemainView;
        ImageView icon;
        LinearLayout layout;
        RelativeLayout scoreLayout;
        TextView statisticsView;
        private TextView taskNameView;
        private TextView courseNameView;
        private TextView scoreView;
        private TextView surplusTimeView;
        private ImageView rankIcon;
        private TextView fullScoreView;
        private TextView dealView;
        private TextView showView;

        private ImageView liveTimeIcon; //直播时间图标
        private TextView timeRemain1View;
        private ImageView videoIcon;
        private ImageView playbackIcon;


        private Drawable background;


        public ViewHolder(View itemView) {
            super(itemView);

            //活动
            if (itemStyle == 2) {
                // Each branch looks up only the views of its own layout, so the other style's
                // fields stay null in this holder and bind code for a style must touch only its
                // own views. itemView is assigned only in these branches, and nothing is looked up
                // if itemStyle is neither 2 nor 3.
                this.itemView = itemView;
                layout = itemView.findViewById(R.id.ll);
                icon = itemView.findViewById(R.id.iv_icon);
                titleView = itemView.findViewById(R.id.tv_title);
                describeView = itemView.findViewById(R.id.tv_describe);
                lessonView = itemView.findViewById(R.id.tv_lesson);
                timeRemainView = itemView.findViewById(R.id.tv_time_remain);
                statisticsView = itemView.findViewById(R.id.tv_statistics);
                dealView = itemView.findViewById(R.id.tv_deal);
                liveTimeIcon = itemView.findViewById(R.id.img_live_time);
                videoIcon = itemView.findViewById(R.id.img_video); //视频
                playbackIcon = itemView.findViewById(R.id.img_palyback); //回放
            } else if (itemStyle == 3) { //作业
                this.itemView = itemView;
                layout = itemView.findViewById(R.id.ll);
                scoreLayout = itemView.findViewById(R.id.rl);
                icon = itemView.findViewById(R.id.iv_icon); //图标
                taskNameView = itemView.findViewById(R.id.tv_task_name); //作业名称
                courseNameView = itemView.findViewById(R.id.tv_courser_name);
                timeRemainView = itemView.findViewById(R.id.tv_time_remain);
                scoreView = itemView.findViewById(R.id.tv_score);
                surplusTimeView = itemView.findViewById(R.id.tv_surplus_time);
                rankIcon = itemView.findViewById(R.id.iv_rank);
                fullScoreView = itemView.findViewById(R.id.tv_full_score);
                dealView = itemView.findViewById(R.id.tv_deal);
                describeView = itemView.findViewById(R.id.tv_describe);
                showView = itemView.findViewById(R.id.tv_show);
                liveTimeIcon = itemView.findViewById(R.id.img_live_time);
                timeRemain1View = itemView.findViewById(R.id.tv_time_remain1);
            }

        }

        @Override
        public void bindPosition(int position) {

            // Called only for its effect on itemStyle; the returned layout id is dropped.
            TopicTaskNewAdapter.this.getItemViewType(position);
            final TaskListBean bean = items.get(position);
            // itemStyle now holds this row's style, the one its holder's views were looked up for.
            if (itemStyle == 2) {
                String title = bean.getTaskName();
                titleView.setTag(title);
                //图标
                icon.setImageResource(R.drawable.v3_task_chengjuanceshi);
                //标题
                titleView.setText(bean.getTaskName());
                //课程名称
                lessonView.setText(bean.getTopicName());

                // isHandling 1 shows the deal label; any other value hides it, clearing what a
                // previous item left.
                if (bean.getIsHandling() == 1) {
                    dealView.setVisibility(View.VISIBLE);
                } else {
                    dealView.setVisibility(View.GONE);
                }

                //描述
                if (!TextUtils.isEmpty(bean.getTaskDescribe())) {
                    describeView.setVisibility(View.VISIBLE);
                    describeView.setText(bean.getTaskDescribe());
                } else {
                    describeView.setVisibility(View.GONE);
                }
                //剩余时间
                timeRemainView.setTextColor(context.getResources().getColor(R.color.v3_g1));
                // Label text, colour, background and row border are reset to defaults each bind,
                // then restyled below from isDone; an isDone outside "0", "1" and "2" keeps the
                // defaults, and a null isDone makes equals throw NullPointerException.
                timeRemainView.setText(bean.getDateHint());
                timeRemainView.setBackgroundResource(R.drawable.v3_shape_rect_corner_4_c2);
                itemView.setBackgroundResource(R.drawable.v3_color_border_gray);
                //练习进度
                if (bean.getIsDone().equals("2")) {
                    timeRemainView.setTextSize(16);
                    timeRemainView.setTextColor(ContextCompat.getColor(context, R.color.v3_g5));
                    timeRemainView.setBackgroundResource(R.drawable.v3_shape_rect_corner_4_g3);
                    itemView.setBackgroundResource(R.drawable.v3_shape_rect_border_g3);
                    icon.setAlpha(0.5f);


                } else if (bean.getIsDone().equals("1")) {
                    timeRemainView.setTextSize(16);
                    timeRemainView.setTextColor(ContextCompat.getColor(context, R.color.v3_g1));
                    timeRemainView.setBackgroundResource(R.drawable.v3_shape_rect_corner_4_c2);
                    itemView.setBackgroundResource(R.drawable.v3_shape_rect_border_g3);
                    icon.setAlpha(0.5f);

                } else if (bean.getIsDone().equals("0")) {

                    // Trimmed so spaces around the hint don't defeat the prefix and suffix checks;
                    // a short remaining time gets colour c3 and the coloured border, a longer one
                    // grey text and the grey border.
                    if (isRemainingTimeShort(bean.getDateHint().trim())) {
                        timeRemainView.setTextSize(14);
                        timeRemainView.setTextColor(context.getResources().getColor(R.color.v3_c3));
                        timeRemainView.setBackground(null);
                        itemView.setBackgroundResource(R.drawable.v3_color_border);
                        icon.setAlpha(1f);
                    } else {
                        timeRemainView.setTextSize(14);
                        timeRemainView.setTextColor(context.getResources().getColor(R.color.v3_g5));
                        timeRemainView.setBackground(null);
                        itemView.setBackgroundResource(R.drawable.v3_color_border_gray);
                        icon.setAlpha(1f);
                    }

                }
                //数据统计文案
                statisticsView.setText(bean.getScaleHint());

                Glide.with(context).load(bean.getTaskIcon()).into(icon);

                itemView.setOnClickListener(new TopicTaskNewClickListener(this, bean));
                // Sets the same date hint text again; the start-time block after both styles may
                // still replace it.
                timeRemainView.setText(bean.getDateHint());

                //活动
                if (bean.getTaskSubType() == 10) {
                    // Subtype 10 rows show the video icon only while liveClass reports the live
                    // not over and its preparation finished, and the playback icon whenever
                    // isShowPlayback is true, independently of each other. Without liveClass, or
                    // for any other subtype, both are hidden so a recycled holder loses them.
                    TaskListBean.LiveClass liveClass = bean.getLiveClass();
                    if (liveClass != null) {
                        if (!liveClass.isLiveOver() && liveClass.isLivePrepareFinish()) {
                            videoIcon.setVisibility(View.VISIBLE);
                        } else {
                            videoIcon.setVisibility(View.GONE);
                        }

                        if (liveClass.isShowPlayback()) {
                            playbackIcon.setVisibility(View.VISIBLE);
                        } else {
                            playbackIcon.setVisibility(View.GONE);
                        }
                    } else {
                        videoIcon.setVisibility(View.GONE);
                        playbackIcon.setVisibility(View.GONE);
                    }

                } else {
                    videoIcon.setVisibility(View.GONE);
                    playbackIcon.setVisibility(View.GONE);
                }

            } else {
                if (itemStyle == 3) {
                    // The grey border is set on every bind of a homework row, whatever its status.
                    itemView.setBackgroundResource(R.drawable.v3_color_border_gray);

                    // The name is prefixed with "【答题卡】"; a null paper name would show as "null"
                    // through string concatenation.
                    taskNameView.setText("【答题卡】" + bean.getAsPaperName());
                    // Only relevanceCourse 1 shows the course name; any other value empties the
                    // view so a recycled row doesn't keep an old name.
                    if (bean.getRelevanceCourse() == 1) {
                        courseNameView.setText(bean.getCourseName());
                    } else {
                        courseNameView.setText("");
                    }
                    //描述
                    if (!TextUtils.isEmpty(bean.getTaskDescribe())) {
                        describeView.setVisibility(View.VISIBLE);
                        describeView.setText(bean.getTaskDescribe());
                    } else {
                        describeView.setVisibility(View.GONE);
                    }

                    if (bean.getIsHandling() == 1) {
                        dealView.setVisibility(View.VISIBLE);
                    } else {
                        dealView.setVisibility(View.GONE);
                    }
                    // Status-dependent views start hidden here: surplusTimeView is always made
                    // visible again by the remaining-time block, while rankIcon and scoreLayout
                    // become visible only in the published-answers branch.
                    surplusTimeView.setVisibility(View.INVISIBLE);
                    rankIcon.setVisibility(View.GONE);
                    scoreLayout.setVisibility(View.INVISIBLE);


                    //按钮样式
                    switch (bean.getAsPaperStatus()) {
                        // Status picks the label, its rounded background and its colour through
                        // setStatusStyle; only status 1 keeps the icon fully opaque, all others
                        // dim it to 0.5. Statuses 2 and 3 share one background and colour, as do 6
                        // and 8.
                        case 1: //未完成
                            icon.setAlpha(1f);
                            setStatusStyle(timeRemainView, R.drawable.v31_shape_rect_corner_16_c19,
                                    "未完成", R.color.v3_c19);
                            break;
                        case 2: //待批改
                            icon.setAlpha(0.5f);
                            setStatusStyle(timeRemainView, R.drawable.v31_shpe_rect_corner_16_c17,
                                    "待批改", R.color.v3_c2);
                            break;
                        case 3: //待改错
                            icon.setAlpha(0.5f);
                            setStatusStyle(timeRemainView, R.drawable.v31_shpe_rect_corner_16_c17,
                                    "待改错", R.color.v3_c2);
                            break;
                        case 6: //已批改
                            icon.setAlpha(0.5f);
                            setStatusStyle(timeRemainView, R.drawable.v31_shape_rect_corner_16_g4,
                                    "已批改", R.color.v3_g4);
                            break;
                        case 8: //全部完成
                            icon.setAlpha(0.5f);
                            setStatusStyle(timeRemainView, R.drawable.v31_shape_rect_corner_16_g4,
                                    "已完成", R.color.v3_g4);
                            break;
                        default: // no label (4, 5): cleared, so a recycled row drops the last status
                            icon.setAlpha(0.5f);
                            timeRemainView.setText("");
                            timeRemainView.setBackground(null);
                            break;
                    }

                    //剩余时间   (有剩余时间直接显示,没有时按迟交标记显示"迟交"，否则显示"已结束")
                    if (!StringUtils.isEmpty(bean.getAsSurplusTime())) {
                        // A non-empty surplus time shows as "剩余" plus the value, e.g. "剩余2天" for
                        // "2天"; without it the late flag picks "迟交" in colour c2, else "已结束" in
                        // grey.
                        surplusTimeView.setVisibility(View.VISIBLE);
                        surplusTimeView.setText("剩余" + bean.getAsSurplusTime());
                        surplusTimeView.setTextColor(context.getResources().getColor(R.color.v3_g5));
                    } else {
                        if (bean.isAsLaterFlag()) {
                            surplusTimeView.setVisibility(View.VISIBLE);
                            surplusTimeView.setText("迟交");
                            surplusTimeView.setTextColor(context.getResources().getColor(R.color.v3_c2));
                        } else {
                            surplusTimeView.setVisibility(View.VISIBLE);
                            surplusTimeView.setText("已结束");
                            surplusTimeView.setTextColor(context.getResources().getColor(R.color.v3_g5));
                        }
                    }

                    // Published answers show rank 1, 2 or 3 as its label drawable through
                    // setIconResource, which also makes the icon visible, and any other rank hides
                    // it; unpublished rows hide the rank and score views and say the answer is
                    // pending.
                    if (bean.isAsShowPublishFlag()) {
                        showView.setVisibility(View.VISIBLE);
                        showView.setText("答案已公布");
                        //显示条
                        if (bean.getAsScoreRank() == 1) {
                            setIconResource(rankIcon, R.drawable.v31_label1_zy);
                        } else if (bean.getAsScoreRank() == 2) {
                            setIconResource(rankIcon, R.drawable.v31_label2_by);
                        } else if (bean.getAsScoreRank() == 3) {
                            setIconResource(rankIcon, R.drawable.v31_label3_th);
                        } else {
                            rankIcon.setVisibility(View.GONE);
                        }

                        // isFinishedPaperStatus counts 3, 4, 5, 6 and 8, so a paper waiting for
                        // corrections (3) also takes the score path; a full score shows the
                        // full-score view instead of the number.
                        if (isFinishedPaperStatus(bean.getAsPaperStatus())) { //已完成
                            if (bean.isAsFullScore()) {
                                scoreLayout.setVisibility(View.INVISIBLE);
                                fullScoreView.setVisibility(View.VISIBLE);
                            } else {
                                scoreLayout.setVisibility(View.VISIBLE);
                                fullScoreView.setVisibility(View.INVISIBLE);
                                // Drops a trailing ".0" from the score text and appends a space:
                                // 95.0 becomes "95.0", its part from the dot is ".0", so "95 " is
                                // shown, while 92.5 stays "92.5 ". This relies on the text
                                // containing a dot, as String.valueOf of a float or double gives.
                                String scoreText = String.valueOf(bean.getAsPaperPoint());
                                if (scoreText.substring(scoreText.indexOf(".")).equals(".0")) {
                                    String wholeScore = scoreText.substring(0, scoreText.indexOf("."));
                                    scoreView.setText(wholeScore + " ");
                                } else {
                                    scoreView.setText(scoreText + " ");
                                }

                                //设置字体
                                Typeface fontFace = Typeface.createFromAsset(context.getAssets(), "fonts/brushscriptstd.ttf");
                                // The typeface is read from the asset font file on each bind of
                                // such a row.
                                scoreView.setTypeface(fontFace);
                            }

                        } else {
                            scoreLayout.setVisibility(View.INVISIBLE);
                            fullScoreView.setVisibility(View.INVISIBLE);
                        }

                        scoreLayout.setVisibility(View.INVISIBLE);
                        fullScoreView.setVisibility(View.INVISIBLE);

                    } else {
                        showView.setVisibility(View.VISIBLE);
                        showView.setText("答案待公布");
                        rankIcon.setVisibility(View.GONE);
                        scoreLayout.setVisibility(View.INVISIBLE);
                        fullScoreView.setVisibility(View.INVISIBLE);
                    }
                    // A new listener per bind carries this row's bean; only homework rows get it
                    // here.
                    itemView.setOnClickListener(new TopicTaskNewItemClickListener(this, bean));
                }
            }

            // Applies to both styles: a "未开始" hint or any positive start time shows the clock icon
            // and the formatted start. Homework rows hide the status label and write the time into
            // timeRemain1View; activity rows write it into timeRemainView, replacing the hint text
            // set above.
            if ("未开始".equals(bean.getDateHint()) || bean.getStartTime() > 0) { //未开始或有开始时间时显示开始时间
                if (itemStyle == 3) {
                    timeRemainView.setVisibility(View.GONE);
                } else {
                    timeRemainView.setVisibility(View.VISIBLE);
                }
                // Any exception in this block is logged, and the row falls back to the label shown
                // with the clock icon hidden.
                try {
                    liveTimeIcon.setVisibility(View.VISIBLE);
                    if (itemStyle == 3) {
                        timeRemain1View.setText(formatStartTime(bean.getStartTime()));
                    } else {
                        timeRemainView.setText(formatStartTime(bean.getStartTime()));
                    }

                    // A start less than a day away, as the bean reports it, gets icon_start_time2
                    // and colour c2, and activity rows also drop the label background; otherwise
                    // the live-time icon and grey text.
                    if (bean.isBeginTimeLessOneDay()) {
                        liveTimeIcon.setImageResource(R.drawable.icon_start_time2);
                        if (itemStyle == 3) {
                            timeRemain1View.setTextColor(context.getResources().getColor(R.color.c2));
                        } else {
                            timeRemainView.setTextColor(context.getResources().getColor(R.color.c2));
                            timeRemainView.setBackground(null);
                        }

                    } else {
                        liveTimeIcon.setImageResource(R.drawable.icon_live_time);
                        if (itemStyle == 3) {
                            timeRemain1View.setTextColor(context.getResources().getColor(R.color.v3_g5));
                        } else {
                            timeRemainView.setTextColor(context.getResources().getColor(R.color.v3_g5));
                        }

                    }
                } catch (Exception e) {
                    Logger.error("未返回任务开始时间" + e.getMessage());
                    timeRemainView.setVisibility(View.VISIBLE);
                    liveTimeIcon.setVisibility(View.GONE);
                }

            } else {
                // No start time: the label shows and the clock icon hides, undoing a previous
                // item's state in a recycled holder.
                timeRemainView.setVisibility(View.VISIBLE);
                liveTimeIcon.setVisibility(View.GONE);
            }


        }

    }

    /**
     * Sets the status label's background from the drawable id, its text, and its colour from the
     * colour id, all through the adapter's context resources.
     */
    private void setStatusStyle(TextView timeRemainView, int shape, String txt, int color) {
        //按钮样式
        Drawable drawable = context.getResources().getDrawable(shape);
        timeRemainView.setBackground(drawable);
        timeRemainView.setText(txt);
        timeRemainView.setTextColor(context.getResources().getColor(color));
    }


    private String formatStartTime(long stime) {
        // Turns epoch milliseconds into text in the default time zone, e.g. a start at 09:30 on 5
        // March reads "03月05日 09:30开始"; a new formatter is made per call, and a start time of 0
        // formats the epoch itself.
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(stime);

        Date d1 = time.getTime();
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日 HH:mm开始");
        String s1 = dateFormat.format(d1);
        return s1;
    }

    private void setIconResource(ImageView imageView, int resId) {
        // Shows the view and sets its image, so a rank label hidden on an earlier bind reappears.
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(resId);
    }

    /**
     * 判断是否在一天内
     */
    private boolean isWithinOneDay(long startTime) {
        long oneDay = 24 * 60 * 60 * 1000;
        long currentTime = System.currentTimeMillis();
        if (currentTime < startTime && (startTime - currentTime) <= oneDay) {
            return true;
        } else {
            return false;
        }
    }


    /**
     * 作业已完成状态
     */
    private boolean isFinishedPaperStatus(int status) {
        // True for 3, 4, 5, 6 and 8, false for 1, 2 and any other value; 4 and 5 count as finished
        // though the status switch gives them no label.
        return status == 3 || status == 4 || status == 5 || status == 6 || status == 8;
    }
}
