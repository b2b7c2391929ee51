/*
 * Binds a flat list of tasks into rows with two styles chosen by task type. Type 14 rows show a
 * remaining, late or ended line, a colored status badge picked from the paper status, and a label
 * telling whether answers are published. Other rows show a date hint and an unfinished dot;
 * subtype 10 rows also show live-class video and playback markers. After either style, a positive
 * start time replaces the time line with a formatted start time and, for type 14, hides the badge
 * and label. Title, description, dividers, handling label and type icon are then set the same way
 * for both styles, on views reused through a holder stored in the view tag.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v2.view.shape.ExpandableTextView;
import com.fenvolio.im.v3.bean.LiveClass;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class TopicTaskAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    /**
     * Held by reference from setTaskList.
     */
    private List<TaskItemData> taskList; //task list

    public TopicTaskAdapter2(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setTaskList(List<TaskItemData> list) {
        taskList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list is replaced by an empty one, so the count is 0 until data arrives, and
        // getView later reads from the same list.
        if (taskList == null) {
            taskList = new ArrayList<>();
        }
        return taskList.size();
    }

    @Override
    public Object getItem(int position) {
        return taskList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they shift when tasks are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        TaskViewHolder viewHolder;
        View contentView;
        if (convertView == null) {
            // Inflated with a null parent, so the root element's own layout_ attributes are not
            // turned into LayoutParams.
            contentView = inflater.inflate(R.layout.v2_campus_activity_topic_task_item, null);
            viewHolder = new TaskViewHolder();

            viewHolder.iconView = (ImageView) contentView.findViewById(R.id.topic_task_item_icon);
            viewHolder.redIconView = (ImageView) contentView.findViewById(R.id.topic_task_item_icon_red);
            viewHolder.titleView = (TextView) contentView.findViewById(R.id.topic_task_item_text_title);
            viewHolder.timeView = (TextView) contentView.findViewById(R.id.topic_task_item_text_time);
            viewHolder.scaleHintView = (TextView) contentView.findViewById(R.id.topic_task_item_text_scalHint);
            viewHolder.lin1 = contentView.findViewById(R.id.topic_task_item_lin1);
            viewHolder.lin2 = contentView.findViewById(R.id.topic_task_item_lin2);
            viewHolder.descriptionView = (ExpandableTextView) contentView.findViewById(R.id.tv_description);
            viewHolder.descriptionIcon = (ImageView) contentView.findViewById(R.id.iv_description);
            viewHolder.dealView = (TextView) contentView.findViewById(R.id.tv_deal);
            viewHolder.frameLayout = contentView.findViewById(R.id.classmates_child_item_frameLayout);

            // These two views appear only in type 14 rows, and the start-time step below can hide
            // them again; every bind must set their visibility because the view may be reused
            // across styles.
            viewHolder.remainView = contentView.findViewById(R.id.tv_time_remain);
            viewHolder.showView = contentView.findViewById(R.id.tv_show);

            viewHolder.liveTimeIcon = (ImageView) contentView.findViewById(R.id.img_live_time);

            viewHolder.videoIcon = contentView.findViewById(R.id.img_video);
            viewHolder.playbackIcon = contentView.findViewById(R.id.img_palyback);
            // The holder is stored in the tag so that a reused row can skip the lookups.
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (TaskViewHolder) convertView.getTag();
            contentView = convertView;
        }

        // Both style branches and the common steps after them read this one item.
        TaskItemData taskItemData = taskList.get(position);
        if (!TextUtils.isEmpty(taskItemData.getScaleHint())) {
            viewHolder.scaleHintView.setText(taskItemData.getScaleHint());
        }
        // 异步作业样式1 - 左侧显示剩余时间，右侧进度显示末尾样式
        if (taskItemData.getTaskType() == 14) {
            // 1.左侧剩余时间
            if (!TextUtils.isEmpty(taskItemData.getAsSurplusTime())) {
                // The type 14 time line has three cases: the remaining-time string when present,
                // otherwise a late label in color v3_c2 when the late flag is set, otherwise an
                // ended label. Each case sets its own color, because a reused view may carry
                // another row's color.
                viewHolder.timeView.setVisibility(View.VISIBLE);
                // The server's remaining-time string is shown as-is after the fixed prefix.
                viewHolder.timeView.setText("剩余" + taskItemData.getAsSurplusTime());
                viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.v3_g5));
            } else if ((taskItemData.isAsLaterFlag())) {
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setText("迟交");
                viewHolder.timeView.setTextColor(contentView.getResources().getColor(R.color.v3_c2));
            } else {
                viewHolder.timeView.setVisibility(View.VISIBLE);
                viewHolder.timeView.setText("已结束");
                viewHolder.timeView.setTextColor(contentView.getResources().getColor(R.color.v3_g5));
            }


            // 2.右侧进度显示末尾样式
            viewHolder.remainView.setVisibility(View.VISIBLE);
            // Status values outside 1, 2, 3, 6 and 8 clear the badge and hide the red dot, so a
            // recycled view does not keep another task's status.
            int status = taskItemData.getAsPaperStatus();

            // Each listed status sets both the dot and the badge.
            switch (status) {
                case 1:
                    // Status 1 shows the dot only for a task that has no start time and is either
                    // still running or late. Example: no remaining time and late flag false (the
                    // ended case above) gives no dot, while the late flag set gives the dot.
                    if (taskItemData.getStartTime() > 0) {
                        viewHolder.redIconView.setVisibility(View.INVISIBLE);
                    } else if (TextUtils.isEmpty(taskItemData.getAsSurplusTime()) && !taskItemData.isAsLaterFlag()) {
                        viewHolder.redIconView.setVisibility(View.INVISIBLE);
                    } else {
                        viewHolder.redIconView.setVisibility(View.VISIBLE);
                    }
                    applyStatusStyle(viewHolder.remainView, R.drawable.v31_shape_rect_corner_16_c19_solid, "未完成", R.color.white);
                    break;
                case 2:
                    viewHolder.redIconView.setVisibility(View.INVISIBLE); // 待批改无论是否有开始时间都永远无红点
                    applyStatusStyle(viewHolder.remainView, R.drawable.v31_shpe_rect_corner_16_c17_solid, "待批改", R.color.white);
                    break;
                case 3:
                    // Status 3 always shows the dot, even when a start time is set.
                    viewHolder.redIconView.setVisibility(View.VISIBLE);
                    applyStatusStyle(viewHolder.remainView, R.drawable.v31_shpe_rect_corner_16_c17_solid, "待改错", R.color.white);
                    break;
                case 6:
                    // Statuses 6 and 8 share the grey badge style and never show the dot.
                    viewHolder.redIconView.setVisibility(View.INVISIBLE);
                    applyStatusStyle(viewHolder.remainView, R.drawable.v31_shape_rect_corner_16_g4_solid, "已批改", R.color.color_gray_font);
                    break;
                case 8:
                    viewHolder.redIconView.setVisibility(View.INVISIBLE);
                    applyStatusStyle(viewHolder.remainView, R.drawable.v31_shape_rect_corner_16_g4_solid, "已完成", R.color.color_gray_font);
                    break;
                default:
                    viewHolder.redIconView.setVisibility(View.INVISIBLE);
                    viewHolder.remainView.setText("");
                    viewHolder.remainView.setBackground(null);
                    break;
            }

            // 3.显示答案公布状态
            viewHolder.showView.setVisibility(View.VISIBLE);
            // The label is shown in every type 14 row; only its text depends on the publish flag.
            if (taskItemData.isAsShowPublishFlag()) {
                viewHolder.showView.setText("答案已公布");
            } else {
                viewHolder.showView.setText("答案待公布");
            }

            // 其他不关心
            viewHolder.videoIcon.setVisibility(View.GONE);
            // Type 14 rows hide both live markers, because the reused view may come from a live
            // row.
            viewHolder.playbackIcon.setVisibility(View.GONE);
        } else { // 普通类型作业样式
            // Resets visibility and color, because a reused view may still carry a type 14 time
            // style such as the late color.
            viewHolder.timeView.setVisibility(View.VISIBLE);
            viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.v3_g5));

            // Hides the type 14 status badge and answer label in every non type 14 row.
            viewHolder.remainView.setVisibility(View.GONE);
            viewHolder.showView.setVisibility(View.GONE);

            // The date hint is written only when non-empty.
            if (!TextUtils.isEmpty(taskItemData.getDateHint())) {
                viewHolder.timeView.setText(taskItemData.getDateHint());
            }
            // A scheduled task never shows the dot; otherwise the dot marks a task that is not
            // done.
            if (taskItemData.getStartTime() > 0) {
                viewHolder.redIconView.setVisibility(View.INVISIBLE);
            } else if (!taskItemData.isDone()) {
                viewHolder.redIconView.setVisibility(View.VISIBLE);
            } else {
                viewHolder.redIconView.setVisibility(View.INVISIBLE);
            }

            // Only subtype 10 reads LiveClass. The video marker needs the live not to be over and
            // preparation to be finished; the playback marker follows isShowPlayback. Without a
            // LiveClass both markers are hidden.
            if (taskItemData.getTaskSubType() == 10) {
                LiveClass liveClass = taskItemData.getLiveClass();
                if (liveClass != null) {
                    if (!liveClass.isLiveOver() && liveClass.isLivePrepareFinish()) {
                        viewHolder.videoIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.videoIcon.setVisibility(View.GONE);
                    }
                    if (liveClass.isShowPlayback()) {
                        viewHolder.playbackIcon.setVisibility(View.VISIBLE);
                    } else {
                        viewHolder.playbackIcon.setVisibility(View.GONE);
                    }
                } else {
                    viewHolder.videoIcon.setVisibility(View.GONE);
                    viewHolder.playbackIcon.setVisibility(View.GONE);
                }
            } else {
                viewHolder.videoIcon.setVisibility(View.GONE);
                viewHolder.playbackIcon.setVisibility(View.GONE);
            }
        }

        // This runs after either style branch, so for a task with a start time it overwrites
        // whichever time text and color that branch set.
        if (taskItemData.getStartTime() > 0) {
            viewHolder.liveTimeIcon.setVisibility(View.VISIBLE);
            viewHolder.timeView.setText(formatStartTime(taskItemData.getStartTime()));
            // The icon and color come from the item's isBeginTimeLessOneDay flag; this adapter
            // does not compute that here.
            if (taskItemData.isBeginTimeLessOneDay()) {
                viewHolder.liveTimeIcon.setImageResource(R.drawable.icon_start_time2);
                viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.c2));
            } else {
                viewHolder.liveTimeIcon.setImageResource(R.drawable.icon_live_time);
                viewHolder.timeView.setTextColor(context.getResources().getColor(R.color.v3_g5));
            }


            // A scheduled type 14 row keeps only the start-time line, hiding the badge and the
            // answer label that its branch just showed.
            if (taskItemData.getTaskType() == 14) {
                viewHolder.remainView.setVisibility(View.GONE);
                viewHolder.showView.setVisibility(View.GONE);
            }
        } else {
            viewHolder.liveTimeIcon.setVisibility(View.GONE);
        }


        // The paper name wins over the task name; when both are empty the title is left unchanged.
        if (!TextUtils.isEmpty(taskItemData.getAsPaperName())) {
            viewHolder.titleView.setText(taskItemData.getAsPaperName());
        } else if (!TextUtils.isEmpty(taskItemData.getTaskName())) {
            viewHolder.titleView.setText(taskItemData.getTaskName());
        }
        if (taskItemData.getTaskDescribe() != null && !taskItemData.getTaskDescribe().equals("")) {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            // The row position is passed along with the text to the ExpandableTextView.
            viewHolder.descriptionView.setDescription(taskItemData.getTaskDescribe(), position);
        } else {
            viewHolder.descriptionView.setText(null);
            viewHolder.descriptionIcon.setVisibility(View.GONE);
            viewHolder.descriptionView.setVisibility(View.GONE);

        }
        // Only the last row in the list shows lin2 instead of lin1.
        if (position == taskList.size() - 1) {
            viewHolder.lin1.setVisibility(View.GONE);
            viewHolder.lin2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lin1.setVisibility(View.VISIBLE);
            viewHolder.lin2.setVisibility(View.GONE);
        }
        // A handling value of exactly 1 shows the deal label.
        if (taskItemData.getIsHandling() == 1) {
            viewHolder.dealView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dealView.setVisibility(View.GONE);
        }

        // Types 11 and 12 share one icon, and types 13, 14, 15 and 21 each have their own. A type
        // missing from this list sets no icon.
        switch (taskItemData.getTaskType()) {
            case 1:
                viewHolder.iconView.setBackgroundResource(R.drawable.v2_task_type_img_normal);
                break;
            case 2:
                viewHolder.iconView.setBackgroundResource(R.drawable.v2_task_type_img_talk);
                break;
            case 3:
                viewHolder.iconView.setBackgroundResource(R.drawable.v2_task_type_img_jsp);
                break;
            case 4:
                viewHolder.iconView.setBackgroundResource(R.drawable.v2_task_type_img_test);
                break;
            case 5:
                viewHolder.iconView.setBackgroundResource(R.drawable.v2_task_type_img_self);
                break;
            case 6:
                viewHolder.iconView.setBackgroundResource(R.drawable.v2_task_type_img_video);
                break;
            case 7:
                viewHolder.iconView.setBackgroundResource(R.drawable.v2_task_type_img_live);
                break;
            case 8:
                viewHolder.iconView.setBackgroundResource(R.drawable.v2_task_type_img_nor2);
                break;
            case 12:
            case 11:
                viewHolder.iconView.setBackgroundResource(R.drawable.v3_task_type_img_ai);
                break;
            case 13:
                viewHolder.iconView.setBackgroundResource(R.drawable.v3_task_type_img_fengchao);
                break;
            case 15:
                viewHolder.iconView.setBackgroundResource(R.drawable.v3_task_type_img_galnerex);
                break;
            case 21:
                viewHolder.iconView.setBackgroundResource(R.drawable.v3_task_danyuanzhij);
                break;

            case 14:
                viewHolder.iconView.setBackgroundResource(R.drawable.icon_datika_ver);
                break;
        }

        return contentView;
    }


    /**
     * Changes a row's bottom margin; the cast requires frameLayout's parent to be a
     * RelativeLayout.
     */
    private void setItemBottomMargin(TaskViewHolder holder, int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.frameLayout
                .getLayoutParams();
        layoutParams.bottomMargin = margin;
        holder.frameLayout.setLayoutParams(layoutParams);
    }

    /**
     * Holder for one row, built when the row is inflated and kept in the row's tag for reuse.
     */
    static class TaskViewHolder {
        ImageView iconView; // 类型图标
        ImageView redIconView; // 未做的红点
        TextView titleView; // 任务名称
        TextView timeView; // 截止时间
        TextView scaleHintView; // 范围提示 ：全班
        View lin1; // 分割线
        View lin2; // 分割线10dp

        ExpandableTextView descriptionView;// 任务描述
        ImageView descriptionIcon; // 展开展示图标

        View frameLayout; //整个item界面

        TextView dealView;

        TextView remainView; // -异步作业使用，作业状态
        TextView showView; // -异步作业使用，答案公布状态

        ImageView liveTimeIcon; // 直播时间图片

        private ImageView videoIcon;// 直播视频标记
        private ImageView playbackIcon;// 直播回放标记
    }

    /**
     * Takes resource ids rather than resolved values and resolves the background and text color
     * through the adapter's context.
     */
    private void applyStatusStyle(TextView tv, int bgId, String showText, int fontColor) {
        tv.setBackground(context.getResources().getDrawable(bgId));
        tv.setText(showText);
        tv.setTextColor(context.getResources().getColor(fontColor));
    }

    /**
     * Turns epoch milliseconds into a two-digit month and day plus 24-hour time, followed by fixed
     * text. It uses the device's default time zone and locale.
     */
    private String formatStartTime(long beginTime) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(beginTime);
        // 格式化结果并返回
        SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 HH:mm开始");
        return sdf.format(calendar.getTime());
    }


    /**
     * True only when beginTime is in the future and at most 86,400,000 ms (24 hours) away.
     * Example: 2 hours ahead gives true, exactly 24 hours ahead gives true, 25 hours ahead or any
     * past time gives false.
     */
    private boolean isWithinOneDay(long beginTime) {
        long nowTime = System.currentTimeMillis();
        if (nowTime < beginTime) {
            return beginTime - nowTime <= 60 * 60 * 1000 * 24;
        }
        return false;
    }

}
