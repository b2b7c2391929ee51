/*
 * Renders the home task list, where the first TaskListBean can also serve as a summary header.
 * When its asAllCount is above zero, position 0 shows the assigned, unfinished and to-be-corrected
 * counts instead of a task row. getItemViewType returns a layout resource id, which
 * onCreateViewHolder inflates directly. It also records the row kind in itemType, which the
 * ViewHolder constructor reads to decide which views to look up. Task rows highlight search
 * matches, mark near-due tasks with a colored border and route clicks to listener objects built on
 * each bind.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.bean.TaskListBean;
import com.fenvolio.im.v3.utils.CommonUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TaskAdapter extends SuperAdapterSimple<TaskListBean> {

    private final Context context;
    private String searchKeyword;
    /**
     * Written by getItemViewType and read by the ViewHolder constructor, so it depends on
     * RecyclerView asking for the view type just before it creates a holder of that type.
     */
    private int itemType;
    TaskClickListener listener;
    /**
     * Header label strings, recomputed on every bind while the first item carries counts.
     */
    private String unfinishedText,allCountText,uncorrectionText;


    public TaskAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // The header check looks only at the first item. For example, asAllCount 5 at index 0
        // makes position 0 the summary row and every other position a task row, while asAllCount 0
        // makes all rows task rows.
        if(!CommonUtils.isListEmpty(items) && items.get(0).getAsAllCount() > 0 && position ==0){
            itemType = 1;
            return R.layout.v3_home_work_item;
        }else {
            itemType = 2;
            return R.layout.v3_home_task_item;
        }
    }

    @Override
    public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(viewType, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Counts a hint as urgent only when it starts with the remaining-time prefix and is not in
     * days: hours are urgent at 12 or fewer, and any other unit is always urgent. For example,
     * 剩余8小时 is urgent, 剩余13小时 and 剩余2天 are not, and a hint without the prefix never is. A
     * non-numeric hour part logs the exception and counts as not urgent.
     */
    private boolean isUrgentHint(String dateHint) {
        if (!dateHint.startsWith("剩余")) {
            return false;
        }
        if (dateHint.endsWith("天")) {
            return false;
        }
        if (dateHint.endsWith("小时")) {
            String hourNum = dateHint.replace("剩余", "").replace("小时", "");
            int hour;
            try {
                hour = Integer.valueOf(hourNum);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                return false;
            }
            return hour <= 12;
        }
        return true;
    }

    public class ViewHolder extends SuperHolder {

        final TaskAdapter adapter = TaskAdapter.this;

        View rootView;//item背景
        ImageView iconView, ovalView;//图标，小红点
        TextView allCountView,unfinishView,errView;//布置作业个数
        TextView titleView,describeView, lessonView,//任务名称、任务描述、绑定课件
                timeRemainView, statisticsView;//剩余时间、统计信息

        private Drawable background;

        public ViewHolder(View view) {
            super(view);
            // Each holder looks up only one group of views and leaves the other group null, so it
            // must only be bound at the matching kind of position.
            if(itemType ==1 ){//布置作业
                this.rootView = view;
                this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
                this.ovalView = (ImageView) view.findViewById(R.id.iv_oval);
                this.allCountView = (TextView) view.findViewById(R.id.tv_all_num);
                this.unfinishView = (TextView) view.findViewById(R.id.tv_unfinish_num);
                this.errView = (TextView) view.findViewById(R.id.tv_err_num);
            }else if(itemType == 2){//普通作业
                this.rootView = view;
                this.iconView = (ImageView) view.findViewById(R.id.iv_icon);
                this.titleView = (TextView) view.findViewById(R.id.tv_title);
                this.describeView = (TextView) view.findViewById(R.id.tv_describe);
                this.lessonView = (TextView) view.findViewById(R.id.tv_lesson);
                this.timeRemainView = (TextView) view.findViewById(R.id.tv_time_remain);
                this.statisticsView = (TextView) view.findViewById(R.id.tv_statistics);
            }
        }

        @Override
        public void bindPosition(int position) {
            // The first item supplies all three counts, and all three are filled into the same
            // homework_num format string.
            if(items.get(0).getAsAllCount() >0){
                //作业个数
                allCountText = String.format(context.getResources().getString(R.string.homework_num),
                        String.valueOf(items.get(0).getAsAllCount()));
                //未完成作业
                unfinishedText = String.format(context.getResources().getString(R.string.homework_num),
                        String.valueOf(items.get(0).getAsUnfinishedCount()));
                //待更正作业
                uncorrectionText = String.format(context.getResources().getString(R.string.homework_num),
                        String.valueOf(items.get(0).getAsUncorrectionCount()));

                // The header takes position 0 and returns early, so a first bean that carries
                // counts is never shown as a normal task row.
                if(position == 0){
                    rootView.setBackgroundResource(R.drawable.v3_color_border_gray);
                    allCountView.setText(allCountText);
                    unfinishView.setText(unfinishedText);
                    errView.setText(uncorrectionText);
                    // The red dot shows only while unfinished work remains.
                    if(items.get(0).getAsUnfinishedCount()==0){
                        ovalView.setVisibility(View.GONE);
                    }else {
                        ovalView.setVisibility(View.VISIBLE);
                    }
                    rootView.setOnClickListener(new TaskRetryClickListener(this));
                    return;
                }
            }
            TaskListBean task = items.get(position);
            // A default icon is set first so a recycled view does not show the previous task's
            // image while Glide loads the new one below.
            iconView.setImageResource(R.drawable.v3_task_chengjuanceshi);
            String taskStatus = task.getIsDone();
            // getIsDone must be non-null. Status 1 or 2 dims the icon to half opacity, and any
            // other status restores full opacity so recycled rows do not keep the dimmed look.
            if (taskStatus.equals("1") || taskStatus.equals("2")) {//完成状态
                iconView.setAlpha(0.5f);
            } else {
                iconView.setAlpha(1.0f);
            }
            if (TextUtils.isEmpty(searchKeyword)) {
                titleView.setText(task.getTaskName());
                lessonView.setText(task.getCourseName());
            } else {
                SpannableString ss = new SpannableString(task.getTaskName());
                // The keyword was already passed through CommonUtils.escapeRegex in
                // setSearchKeyword. Matching ignores case and every match gets the c0 color; for
                // example, keyword ab in Abc ab colors characters 0 to 2 and 4 to 6.
                Pattern pattern = Pattern.compile(searchKeyword, Pattern.CASE_INSENSITIVE);
                Matcher matcher = pattern.matcher(ss);
                while (matcher.find()) {
                    int start = matcher.start();
                    int end = matcher.end();
                    ss.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c0)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                titleView.setText(ss);
                // In search mode the lesson line falls back to the topic name when the course name
                // is empty. Without a keyword, the course name is shown as is.
                SpannableString ss2 = new SpannableString(TextUtils.isEmpty(task.getCourseName()) ?
                        task.getTopicName() : task.getCourseName());
                Matcher matcher2 = pattern.matcher(ss2);
                while (matcher2.find()) {
                    int start = matcher2.start();
                    int end = matcher2.end();
                    ss2.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.c0)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                lessonView.setText(ss2);
            }

            //设置描述TextView的可见性
            if (!TextUtils.isEmpty(task.getTaskDescribe())) {
                describeView.setVisibility(View.VISIBLE);
                describeView.setText(task.getTaskDescribe());
            } else {
                describeView.setVisibility(View.GONE);
            }
            //读取响应时间/剩余时长提示
            if (isUrgentHint(task.getDateHint().trim())) {
                timeRemainView.setTextColor(context.getResources().getColor(R.color.v3_c3));
                rootView.setBackgroundResource(R.drawable.v3_color_border);
            } else {
                timeRemainView.setTextColor(context.getResources().getColor(R.color.v3_g5));
                rootView.setBackgroundResource(R.drawable.v3_color_border_gray);
            }
            statisticsView.setText(task.getScaleHint());
            Glide.with(context).load(task.getTaskIcon()).into(iconView);
            // The listener is rebuilt on each bind so a click carries this row's bean.
            rootView.setOnClickListener(new TaskItemClickListener(this, task));
            timeRemainView.setText(task.getDateHint());
        }
    }

    public void setListener(TaskClickListener listener) {
        this.listener = listener;
    }

    /**
     * The new keyword only shows on rows bound after this call, because nothing here refreshes the
     * list.
     */
    public void setSearchKeyword(String searchKeyword) {
        this.searchKeyword = CommonUtils.escapeRegex(searchKeyword);
    }

    public interface TaskClickListener {
        void onTaskClicked(TaskListBean task);
    }
}
