/*
 * Binds a list of task beans to three row layouts on top of SuperAdapterSimple. Position 0 becomes
 * a homework summary header when the first bean's all-count is positive. Task type 14 becomes an
 * answer-sheet row, and every other task becomes a generic task row. getItemViewType returns the
 * layout id itself, and onCreateViewHolder inflates that id. Both the ViewHolder constructor and
 * bindPosition branch on the shared viewType field, which only getItemViewType writes, so they
 * depend on it having just run for the same position. An optional keyword set through setKeyword
 * colours every case-insensitive match in titles and course names, and helper methods format start
 * times, status pills, rank icons and the urgency of the remaining-time hint.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskNewUnFinishedAdapter extends SuperAdapterSimple<TaskListBean> {
    private final Context context;
    /**
     * Receiver for a picked task; each setListener call replaces it, and it stays null until the
     * first call.
     */
    OnTaskClickListener listener;
    /**
     * Search text after CommonUtils.escapeRegex; when null or empty, highlighting is off, and
     * otherwise bindPosition compiles it with Pattern.CASE_INSENSITIVE on every bind.
     */
    private String keyword;
    /**
     * Row kind shared by getItemViewType, the ViewHolder constructor and bindPosition: 1 is the
     * summary header, 2 a task row, 3 an answer-sheet row. Only getItemViewType writes it, so it
     * reflects the last position that method was asked about.
     */
    private int viewType;
    /**
     * Header texts, rebuilt on each header bind from the first bean's counts through the
     * homework_num format string.
     */
    private String allText;
    private String unfinishedText;
    private String uncorrectedText;

    /**
     * Callback for handing a chosen task bean to whoever owns the list.
     */
    public interface OnTaskClickListener {
        public void onTaskSelected(TaskListBean bean);
    }


    /**
     * The context is used to inflate rows, read colours, strings and drawables, load the score
     * font from assets and start Glide loads.
     */
    public TaskNewUnFinishedAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 can be the header, and only when the first bean's all-count is above
        // zero; with a count of 0, position 0 becomes an ordinary task or answer-sheet row.
        if (!CommonUtils.isListEmpty(items) && items.get(0).getAsAllCount() > 0 && position == 0) { //为作业列表：有作业时为0
            viewType = 1;
            // The layout id doubles as the view type, so onCreateViewHolder can inflate it
            // unchanged.
            return R.layout.v3_home_work_item;
        }
        //为任务列表：有作业时不为0
        if (items.get(position).getTaskType() != 14) {
            // Any task type other than 14 uses the generic task row; type 14 selects the
            // answer-sheet row.
            viewType = 2;
            return R.layout.v3_home_task_item;
        } else {
            viewType = 3;
            return R.layout.v3_student_homework_item;
        }
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType here is the layout id returned by getItemViewType, not the 1-to-3 code kept in
        // the field.
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }


    /**
     * Holds the views of whichever of the three layouts it was built for. Fields belonging to
     * another layout stay null, so bindPosition must only touch the ones its branch looked up.
     */
    public class ViewHolder extends SuperHolder {
        final TaskNewUnFinishedAdapter adapter = TaskNewUnFinishedAdapter.this;
        View itemView;
        ImageView icon;
        ImageView ovalIcon;
        TextView dealText;
        TextView title;
        TextView describe;
        TextView lesson;
        TextView statistics;
        TextView allNum;
        TextView unfinishNum;
        TextView errNum;
        TextView timeRemain;
        LinearLayout container;

        RelativeLayout relativeContainer;
        private TextView taskName;
        private TextView courseName;
        private TextView score;
        private TextView surplusTime;
        private ImageView rankIcon;
        private TextView fullScore;
        private TextView showAnswer;
        private ImageView liveTimeIcon;
        private TextView timeRemainSecond;
        private ImageView videoIcon,playbackIcon;
        public ViewHolder(View itemView) {
            super(itemView);
            // Picks which ids to look up from the viewType set by the getItemViewType call made
            // for this row before inflation; looking up the ids of another layout would leave the
            // needed fields null.
            if (viewType == 1) {
                this.itemView = itemView;
                this.icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                this.ovalIcon = (ImageView) itemView.findViewById(R.id.iv_oval);
                this.allNum = (TextView) itemView.findViewById(R.id.tv_all_num);
                this.unfinishNum = (TextView) itemView.findViewById(R.id.tv_unfinish_num);
                this.errNum = (TextView) itemView.findViewById(R.id.tv_err_num);
                this.dealText = (TextView) itemView.findViewById(R.id.tv_deal);
            } else if (viewType == 2) {
                this.itemView = itemView;
                this.icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                this.title = (TextView) itemView.findViewById(R.id.tv_title);
                this.describe = (TextView) itemView.findViewById(R.id.tv_describe);
                this.lesson = (TextView) itemView.findViewById(R.id.tv_lesson);
                this.timeRemain = (TextView) itemView.findViewById(R.id.tv_time_remain);
                this.statistics = (TextView) itemView.findViewById(R.id.tv_statistics);
                this.dealText = (TextView) itemView.findViewById(R.id.tv_deal);
                this.liveTimeIcon = (ImageView) itemView.findViewById(R.id.img_live_time);
                this.videoIcon = (ImageView) itemView.findViewById(R.id.img_video);
                this.playbackIcon = (ImageView) itemView.findViewById(R.id.img_palyback);
            } else if (TaskNewUnFinishedAdapter.this.viewType == 3) {
                this.itemView = itemView;
                this.container = (LinearLayout) itemView.findViewById(R.id.ll);
                this.relativeContainer = (RelativeLayout) itemView.findViewById(R.id.rl);
                this.icon = (ImageView) itemView.findViewById(R.id.iv_icon);
                this.taskName = (TextView) itemView.findViewById(R.id.tv_task_name);
                this.courseName = (TextView) itemView.findViewById(R.id.tv_courser_name);
                this.timeRemain = (TextView) itemView.findViewById(R.id.tv_time_remain);
                this.score = (TextView) itemView.findViewById(R.id.tv_score);
                this.surplusTime = (TextView) itemView.findViewById(R.id.tv_surplus_time);
                this.rankIcon = (ImageView) itemView.findViewById(R.id.iv_rank);
                this.fullScore = (TextView) itemView.findViewById(R.id.tv_full_score);
                this.describe = (TextView) itemView.findViewById(R.id.tv_describe);
                this.dealText = (TextView) itemView.findViewById(R.id.tv_deal);
                this.showAnswer = (TextView) itemView.findViewById(R.id.tv_show);
                this.liveTimeIcon = (ImageView) itemView.findViewById(R.id.img_live_time);
                this.timeRemainSecond = (TextView) itemView.findViewById(R.id.tv_time_remain1);
            }
        }

        private Drawable drawable;

        @Override
        public void bindPosition(int position) {
            // Re-running getItemViewType refreshes the shared viewType for this position, since
            // other rows may have changed it after this holder was created; the returned layout id
            // is not needed.
            TaskNewUnFinishedAdapter.this.getItemViewType(position);
            if (viewType == 1 && items.get(0).getAsAllCount() > 0) {
                // All three counts use the same homework_num string; an all-count of 12, for
                // example, fills the format with "12".
                allText = String.format(context.getResources().getString(R.string.homework_num), String.valueOf(items.get(0).getAsAllCount()));
                unfinishedText = String.format(context.getResources().getString(R.string.homework_num), String.valueOf(items.get(0).getAsUnfinishedCount()));
                uncorrectedText = String.format(context.getResources().getString(R.string.homework_num), String.valueOf(items.get(0).getAsUncorrectionCount()));
                if (position == 0) {
                    itemView.setBackgroundResource(R.drawable.v3_color_border_gray);
                    allNum.setText(allText);
                    unfinishNum.setText(unfinishedText);
                    errNum.setText(uncorrectedText);
                    // The oval marker flags pending work: hidden when the unfinished count is 0,
                    // shown for any other value.
                    if (items.get(0).getAsUnfinishedCount() == 0) {
                        ovalIcon.setVisibility(View.GONE);
                    } else {
                        ovalIcon.setVisibility(View.VISIBLE);
                    }
                    // The return keeps the header out of the bean-based binding below.
                    itemView.setOnClickListener(new TaskNewUnFinishedHeaderClickListener(this));
                    return;
                }
            }
            // Every non-header row reads its bean by position, so when a header exists, the bean
            // at index 0 feeds the header and row 1 uses the bean at index 1.
            final TaskListBean bean = items.get(position);
            if (viewType == 2) {
                //任务图标
                icon.setImageResource(R.drawable.v3_task_chengjuanceshi);
                // Done states "1" and "2" dim the icon to half opacity; every other value restores
                // full opacity, so a recycled row does not stay dimmed.
                String isDone = bean.getIsDone();
                if (isDone.equals("1") || isDone.equals("2")) {
                    icon.setAlpha(0.5f);
                } else {
                    icon.setAlpha(1.0f);
                }

                // The dealing label shows only when isHandling is exactly 1.
                if (bean.getIsHandling() == 1) {
                    dealText.setVisibility(View.VISIBLE);
                } else {
                    dealText.setVisibility(View.GONE);
                }

                //任务标题

                if (TextUtils.isEmpty(keyword)) {
                    // Without a keyword, the plain task and course names are shown; only the
                    // keyword branch falls back to the topic name when the course name is empty.
                    title.setText(bean.getTaskName());
                    lesson.setText(bean.getCourseName());
                } else {
                    SpannableString spannableString = new SpannableString(bean.getTaskName());
                    // Every non-overlapping match gets its own c0 colour span; the keyword "math"
                    // in "Math and math" colours both words because case is ignored.
                    Pattern pattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(spannableString);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c0)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    title.setText(spannableString);
                    //任务课程
                    SpannableString spanLesson = new SpannableString(TextUtils.isEmpty(bean.getCourseName()) ? bean.getTopicName() : bean.getCourseName());
                    // The same pattern is reused for the course line, which shows the topic name
                    // instead when the course name is empty.
                    Matcher matcher2 = pattern.matcher(spanLesson);
                    while (matcher2.find()) {
                        int start = matcher2.start();
                        int end = matcher2.end();
                        spanLesson.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c0)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    lesson.setText(spanLesson);
                }

                //任务描述
                if (!TextUtils.isEmpty(bean.getTaskDescribe())) {
                    describe.setVisibility(View.VISIBLE);
                    describe.setText(bean.getTaskDescribe());
                } else {
                    describe.setVisibility(View.GONE);
                }

                //任务时间
                if (isUrgentDateHint(bean.getDateHint().trim())) {
                    // An urgent hint, as judged by isUrgentDateHint on the trimmed text, gives
                    // v3_c3 time text and the coloured border; any other hint gives gray text and
                    // the gray border.
                    timeRemain.setTextColor(context.getResources().getColor(R.color.v3_c3));
                    itemView.setBackgroundResource(R.drawable.v3_color_border);
                } else {
                    timeRemain.setTextColor(context.getResources().getColor(R.color.v3_g5));
                    itemView.setBackgroundResource(R.drawable.v3_color_border_gray);
                }
                //任务进度
                statistics.setText(bean.getScaleHint());
                //加载任务图标
                com.bumptech.glide.Glide.with(context).load(bean.getTaskIcon()).into(icon);
                // A new click listener tied to this holder and bean replaces the previous one on
                // each bind.
                itemView.setOnClickListener(new TaskNewUnFinishedClickListener(this, bean));
                // The raw hint shown here may be overwritten by the formatted start time in the
                // block after the type branches.
                timeRemain.setText(bean.getDateHint());
                // Live-class icons apply only to subtype 10; every path sets both icons, so
                // recycled rows do not keep a stale one.
                if (bean.getTaskSubType() == 10) {
                    TaskListBean.LiveClass liveClass = bean.getLiveClass();
                    if (liveClass != null){
                        // The video icon needs a live that is not over and whose preparation is
                        // finished; playback visibility is decided separately and can show
                        // alongside it.
                        if (!liveClass.isLiveOver() && liveClass.isLivePrepareFinish()){
                            videoIcon.setVisibility(View.VISIBLE);
                        }else {
                            videoIcon.setVisibility(View.GONE);
                        }
                        if (liveClass.isShowPlayback()){
                            playbackIcon.setVisibility(View.VISIBLE);
                        }else {
                            playbackIcon.setVisibility(View.GONE);
                        }
                    }else {
                        videoIcon.setVisibility(View.GONE);
                        playbackIcon.setVisibility(View.GONE);
                    }
                } else {
                    videoIcon.setVisibility(View.GONE);
                    playbackIcon.setVisibility(View.GONE);
                }
            } else if (viewType == 3) {
                // Answer-sheet rows always use the gray border; the "【答题卡】" (answer sheet) prefix
                // is added before highlighting, so a keyword can also match inside the prefix.
                itemView.setBackgroundResource(R.drawable.v3_color_border_gray);
                String taskTitle = "【答题卡】" + bean.getAsPaperName();
                if (!TextUtils.isEmpty(bean.getTaskDescribe())) {
                    describe.setVisibility(View.VISIBLE);
                    describe.setText(bean.getTaskDescribe());
                } else {
                    describe.setVisibility(View.GONE);
                }

                if (bean.getIsHandling() == 1) {
                    dealText.setVisibility(View.VISIBLE);
                } else {
                    dealText.setVisibility(View.GONE);
                }
                //任务标题
                if (TextUtils.isEmpty(keyword)) {
                    taskName.setText(taskTitle);
                    //任务课程
                    if (bean.getRelevanceCourse() == 1) {
                        // The course line appears only when relevanceCourse is 1; otherwise it is
                        // hidden and emptied.
                        courseName.setVisibility(View.VISIBLE);
                        courseName.setText(bean.getCourseName());
                    } else {
                        courseName.setVisibility(View.GONE);
                        courseName.setText("");
                    }
                } else {
                    SpannableString spannableString = new SpannableString(taskTitle);
                    Pattern pattern = Pattern.compile(keyword, Pattern.CASE_INSENSITIVE);
                    Matcher matcher = pattern.matcher(spannableString);
                    while (matcher.find()) {
                        int start = matcher.start();
                        int end = matcher.end();
                        spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c0)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }


                    taskName.setText(spannableString);

                    //任务课程
                    if (bean.getRelevanceCourse() == 1) {
                        // With a keyword, the course name is highlighted only when relevanceCourse
                        // is 1; for any other value its text is cleared.
                        SpannableString spanCourseName = new SpannableString(bean.getCourseName());
                        Matcher matcher2 = pattern.matcher(spanCourseName);
                        while (matcher2.find()) {
                            int start = matcher2.start();
                            int end = matcher2.end();
                            spanCourseName.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c0)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                        courseName.setText(spanCourseName);
                    } else {
                        courseName.setText("");
                    }
                }

                // Both branches make the label visible; only the text differs, "answer published"
                // versus "answer pending".
                if (bean.isAsShowPublishFlag()){
                    showAnswer.setVisibility(View.VISIBLE);
                    //公布答案
                    showAnswer.setText("答案已公布");
                }else {
                    showAnswer.setVisibility(View.VISIBLE);
                    //公布答案
                    showAnswer.setText("答案待公布");
                }

                //状态
                surplusTime.setVisibility(View.INVISIBLE);
                // Together with surplusTime and the score container, these views are hidden before
                // the status switch, so each later branch starts from a known state.
                rankIcon.setVisibility(View.GONE);
                relativeContainer.setVisibility(View.INVISIBLE);
                // The status sets both the pill style and the icon dimming. Only 1 (unfinished)
                // keeps full opacity; a status without a label (4, 5) clears the pill, so a
                // recycled row does not keep the previous row's status.
                switch (bean.getAsPaperStatus()) {
                    // For example, status 3 gives the "待改错" (awaiting revision) pill with v3_c2
                    // text, while status 1 gives "未完成" (unfinished) in v3_c19.
                    case 1:
                        icon.setAlpha(1f);
                        applyStatus(timeRemain, R.drawable.v31_shape_rect_corner_16_c19, "未完成", R.color.v3_c19);
                        break;
                    case 3:
                        icon.setAlpha(.5f);
                        applyStatus(timeRemain, R.drawable.v31_shpe_rect_corner_16_c17, "待改错", R.color.v3_c2);
                        break;
                    case 2:
                        icon.setAlpha(.5f);
                        applyStatus(timeRemain, R.drawable.v31_shpe_rect_corner_16_c17, "待批改", R.color.v3_c2);
                        break;
                    case 6:
                        icon.setAlpha(.5f);
                        applyStatus(timeRemain, R.drawable.v31_shape_rect_corner_16_g4, "已批改", R.color.v3_g4);
                        break;
                    case 8:
                        icon.setAlpha(.5f);
                        applyStatus(timeRemain, R.drawable.v31_shape_rect_corner_16_g4, "已完成", R.color.v3_g4);
                        break;
                    default:
                        icon.setAlpha(.5f);
                        timeRemain.setText("");
                        timeRemain.setBackground(null);
                        break;
                }

                //到期时间
                if (!StringUtils.isEmpty(bean.getAsSurplusTime())) {
                    // A non-empty surplus time wins and shows "剩余" plus that value. Otherwise a
                    // late flag shows "迟交" (late) in v3_c2, and failing both, "已结束" (ended). All
                    // three make the view visible again after the reset above.
                    surplusTime.setVisibility(View.VISIBLE);
                    surplusTime.setText("剩余" + bean.getAsSurplusTime());
                    surplusTime.setTextColor(context.getResources().getColor(R.color.v3_g5));
                } else if (bean.isAsLaterFlag()) {
                    surplusTime.setVisibility(View.VISIBLE);
                    surplusTime.setText("迟交");
                    surplusTime.setTextColor(context.getResources().getColor(R.color.v3_c2));
                } else {
                    surplusTime.setVisibility(View.VISIBLE);
                    surplusTime.setText("已结束");
                    surplusTime.setTextColor(context.getResources().getColor(R.color.v3_g5));
                }

                //排名
                if (bean.getAsScoreRank() == 1) {
                    // Ranks 1, 2 and 3 each map to their own label drawable through showImage; any
                    // other rank hides the icon.
                    showImage(rankIcon, R.drawable.v31_label1_zy);
                } else if (bean.getAsScoreRank() == 2) {
                    showImage(rankIcon, R.drawable.v31_label2_by);
                } else if (bean.getAsScoreRank() == 3) {
                    showImage(rankIcon, R.drawable.v31_label3_th);
                } else {
                    rankIcon.setVisibility(View.GONE);
                }

                //成绩
                if (isCorrectionStatus(bean.getAsPaperStatus())) {
                    // Scores appear only for statuses accepted by isCorrectionStatus; a full score
                    // shows the full-score label instead of the number.
                    if (bean.isAsFullScore()) {
                        relativeContainer.setVisibility(View.INVISIBLE);
                        fullScore.setVisibility(View.VISIBLE);
                    } else {
                        relativeContainer.setVisibility(View.VISIBLE);
                        fullScore.setVisibility(View.INVISIBLE);
                        String sco = String.valueOf(bean.getAsPaperPoint());
                        // Drops a trailing ".0", so "95.0" becomes "95 " while "87.5" stays "87.5
                        // "; a space is appended in both cases.
                        if (sco.substring(sco.indexOf(".")).equals(".0")) {
                            sco = sco.substring(0, sco.indexOf("."));
                            score.setText(sco + " ");
                        } else {
                            score.setText(sco + " ");
                        }
                        // The brush-script font is loaded from assets on every bind that shows a
                        // number.
                        Typeface typeface = Typeface.createFromAsset(context.getAssets(), "fonts/brushscriptstd.ttf");
                        score.setTypeface(typeface);
                    }
                } else {
                    relativeContainer.setVisibility(View.INVISIBLE);
                    fullScore.setVisibility(View.INVISIBLE);
                }
                // Answer-sheet rows get their own click listener type, created fresh on each bind.
                itemView.setOnClickListener(new TaskNewUnFinishedItemClickListener(this, bean));
            }
            // Task and answer-sheet rows both reach here. A hint other than "未开始" (not started)
            // together with a start time of 0 or less keeps the normal hint and hides the clock
            // icon. Any other case shows the formatted start time.
            if (!"未开始".equals(bean.getDateHint()) && bean.getStartTime() <= 0) {
                timeRemain.setVisibility(View.VISIBLE);
                liveTimeIcon.setVisibility(View.GONE);
            } else {
                // On answer-sheet rows timeRemain holds the status pill, so it is hidden and the
                // start time goes to timeRemainSecond; task rows put the start time into
                // timeRemain itself.
                if (viewType == 3) {
                    timeRemain.setVisibility(View.GONE);
                } else {
                    timeRemain.setVisibility(View.VISIBLE);
                }
                try {
                    liveTimeIcon.setVisibility(View.VISIBLE);
                    if (viewType == 3) {
                        timeRemainSecond.setText(formatStartTime(bean.getStartTime()));
                    } else {
                        timeRemain.setText(formatStartTime(bean.getStartTime()));
                    }
                    // Starts flagged as less than a day away use the second clock icon and c2
                    // text; later starts use the live-time icon and gray text.
                    if (bean.isBeginTimeLessOneDay()) {
                        liveTimeIcon.setImageResource(R.drawable.icon_start_time2);
                        if (viewType == 3) {
                            timeRemainSecond.setTextColor(context.getResources().getColor(R.color.c2));
                        } else {
                            timeRemain.setTextColor(context.getResources().getColor(R.color.c2));
                        }
                    } else {
                        liveTimeIcon.setImageResource(R.drawable.icon_live_time);
                        if (viewType == 3) {
                            timeRemainSecond.setTextColor(context.getResources().getColor(R.color.v3_g5));
                        } else {
                            timeRemain.setTextColor(context.getResources().getColor(R.color.v3_g5));
                        }
                    }
                } catch (Exception e) {
                    // Any exception while formatting or styling falls back to the plain hint
                    // layout with the clock icon hidden.
                    Logger.verbose("未返回任务开始时间" + e.getMessage());
                    timeRemain.setVisibility(View.VISIBLE);
                    liveTimeIcon.setVisibility(View.GONE);
                }

            }


        }
    }

    /**
     * A hint is urgent only when it starts with "剩余" (remaining) and is under a day away. "剩余3天"
     * is not urgent, "剩余5小时" is, and "剩余13小时" is not, since it exceeds 12 hours. Any other unit,
     * such as minutes, counts as urgent, while a non-numeric hour count returns false.
     */
    private boolean isUrgentDateHint(String s) {
        if (!s.startsWith("剩余")) {
            return false;
        }
        if (s.endsWith("天")) {
            return false;
        }
        if (s.endsWith("小时")) {
            // Strips both words to leave the number; "剩余12小时" gives "12", which sits exactly at
            // the limit and stays urgent.
            String value = s.replace("剩余", "").replace("小时", "");
            try {
                int valueNum = Integer.valueOf(value);
                if (valueNum > 12) {
                    return false;
                }
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }


    public void setListener(OnTaskClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the keyword after CommonUtils.escapeRegex so bindPosition can compile it as a
     * pattern; the change shows on the next bind, since this method refreshes no rows.
     */
    public void setKeyword(String keyword) {
        this.keyword = CommonUtils.escapeRegex(keyword);
    }

    /**
     * 设置状态
     *
     * @param timeRemain 状态textxiew
     * @param bg         状态背景
     * @param text       状态文本
     * @param color      状态文本颜色
     */
    private void applyStatus(TextView timeRemain, int bg, String text, int color) {
        // Sets background, text and colour together, so each labelled status fully replaces the
        // pill left by a recycled row.
        timeRemain.setBackground(context.getResources().getDrawable(bg));
        timeRemain.setText(text);
        timeRemain.setTextColor(context.getResources().getColor(color));
    }

    /**
     * 格式化时间
     *
     * @param time 毫秒时间戳
     * @return 格式化后的时间
     */
    private String formatStartTime(long time) {
        // Converts the millisecond timestamp through Calendar in the default time zone and formats
        // it as month, day and time followed by "开始" (start). For example, 5 March at 14:30 gives
        // "03月05日 14:30开始"; a new formatter is built on each call.
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        Date date = calendar.getTime();
        String startTime;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日 HH:mm开始");
        startTime = simpleDateFormat.format(date);
        return startTime;
    }

    /**
     * Makes the view visible before setting the drawable, undoing the GONE set during the status
     * reset.
     */
    private void showImage(ImageView rankIcon, int resId) {
        rankIcon.setVisibility(View.VISIBLE);
        rankIcon.setImageResource(resId);
    }

    /**
     * True only when beginTime lies in the future and at most 86,400,000 ms (24 hours) ahead; a
     * past or equal time returns false.
     */
    private boolean isWithinOneDay(long beginTime) {
        long currentTimeMillis = System.currentTimeMillis();
        if (currentTimeMillis < beginTime && (beginTime - currentTimeMillis) <= 24 * 60 * 60 * 1000) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Statuses 3 to 6 count as in or after correction; statuses 1, 2 and 8 do not, so those rows
     * show no score.
     */
    private boolean isCorrectionStatus(int status) {
        return status == 3 || status == 4 || status == 5 || status == 6;
    }


}
