/*
 * Backs a teacher's task list, one row per task showing its name, processing count, review button,
 * time hint, playback image and statistics text. The adapter holds its own copy of the tasks.
 * setTasks swaps in a new copy and appendTasks extends it, each followed by a redraw. getView sets
 * every field on each call, so a recycled row keeps nothing from its previous task. The context is
 * package-visible so TaskPlaybackClickListener can start playback from it.
 */
package com.fenvolio.im.f.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

import java.util.ArrayList;
import java.util.List;

public class TaskTeacherAdapter extends BaseAdapter {

    /**
     * Package-private so the playback click listener can read it; it has to be an Activity for
     * that click to work.
     */
    Context context;
    private LayoutInflater inflater;
    private List<TaskItemData> tasks;

    public TaskTeacherAdapter(Context context, List<TaskItemData> tasks) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        // Copied so later changes to the caller's list don't reach the rows; a null argument
        // throws here.
        this.tasks = new ArrayList<TaskItemData>();
        for (TaskItemData item : tasks) {
            this.tasks.add(item);
        }
    }

    public void setTasks(List<TaskItemData> tasks) {
        this.tasks = new ArrayList<TaskItemData>();
        for (TaskItemData item : tasks) {
            this.tasks.add(item);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public Object getItem(int i) {
        return tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids don't stay attached to a task across setTasks or
        // appends.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TaskViewHolder holder;
        if (null == view) {
            view = inflater.inflate(R.layout.v2_item_list_task_teacher, null);
            holder = new TaskViewHolder();
            holder.taskName = (TextView) view.findViewById(R.id.tv_taskname);
            holder.timeLeft = (TextView) view.findViewById(R.id.tv_tasktime_left);
            holder.dealButton = (TextView) view.findViewById(R.id.tv_deal);
            holder.statistics = (TextView) view.findViewById(R.id.tv_statistics);
            holder.dealsText = (TextView) view.findViewById(R.id.tv_deals);
            holder.playbackImage = (ImageView) view.findViewById(R.id.img_palyback);
            view.setTag(holder);
        } else {
            holder = (TaskViewHolder) view.getTag();
        }

        TaskItemData task = tasks.get(i);

        //作业名称
        holder.taskName.setText(task.getTaskName());

        //正在处理中人数
        if (task.getInProcessNum() > 0) {
            // A count of 3 shows as 3 followed by the processing suffix; zero or less blanks the
            // text so a recycled row loses its old count.
            holder.dealsText.setText(task.getInProcessNum() + "人数据处理中");
        }else{
            holder.dealsText.setText("");
        }

        // Only task types 4 and 6 can show the review button, and only when undeal equals 1; every
        // other case uses GONE so the button takes no space.
        if (task.getTaskType() == 4 || task.getTaskType() == 6) {
            if (task.getUndeal() == 1) {
                holder.dealButton.setVisibility(View.VISIBLE);
                holder.dealButton.setText("待批阅");
            }else{
                holder.dealButton.setVisibility(View.GONE);
            }
        }else{
            holder.dealButton.setVisibility(View.GONE);
        }

        //时间 高亮
        String dateHint = task.getDateHint();
        String urgentHint = task.getUrgentHint();
        // Highlighting needs urgentHint to be non-empty and found inside dateHint. This contains
        // check matches the precondition of highlightLastMatch, so that method never throws on
        // this path.
        if (urgentHint != null && !urgentHint.equals("") ) {
            if (dateHint.contains(urgentHint)) {
                SpannableStringBuilder textStyle = highlightLastMatch(dateHint, urgentHint);
                holder.timeLeft.setText(textStyle);
            } else {
                holder.timeLeft.setText(dateHint);
            }
        } else {
            holder.timeLeft.setText(dateHint);
        }

        //直播回放按钮
        if (task.getTaskSubType() == 10
                && task.getLiveClass() != null) {
          // Playback appears only for sub-type 10 with a non-null live class whose flag allows it.
          if (task.getLiveClass().isShowPlayback()) {
              holder.playbackImage.setVisibility(View.VISIBLE);
          } else {
              holder.playbackImage.setVisibility(View.GONE);
          }
        } else {
            holder.playbackImage.setVisibility(View.GONE);
        }
        // Each bind attaches a new listener, even when the image is hidden, so a recycled view
        // always points at its current task.
        holder.playbackImage.setOnClickListener(new TaskPlaybackClickListener(this, task));

        //统计数据
        holder.statistics.setText(task.getScaleHint());

        return view;
    }

    public void appendTasks(List<TaskItemData> tasks) {
        this.tasks.addAll(tasks);
        this.notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself; caller changes affect the rows without a redraw.
     */
    public List<TaskItemData> getTasks() {
        return tasks;
    }

    /** 根据Context 获取Activity */
    public Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until an Activity appears, and
        // returns null once the chain reaches a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity)context;
            }
            context = ((ContextWrapper)context).getBaseContext();
        }
        return null;
    }

    /** 高亮标记 */
    @NonNull
    private SpannableStringBuilder highlightLastMatch(String srcStr, String subStr) {
        // 第一步：校验是否包含子字符串
        if (!srcStr.contains(subStr)) {
            throw new IllegalArgumentException("srcStr必须包含subStr");
        }

        // 第二步：找到最后一次出现的起始索引
        int startIndex = srcStr.lastIndexOf(subStr); // 最后一次出现的位置
        // Example: in "due in 2 days, 2 days" with "2 days", lastIndexOf gives 15 and the end is
        // 15 + 6 = 21, so only the last occurrence is coloured.
        int endIndex = startIndex + subStr.length();// 结束索引（不包含）

        // 第三步：创建文本样式对象，设置文字颜色
        SpannableStringBuilder textStyle = new SpannableStringBuilder(srcStr);
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the range from taking the
        // colour.
        textStyle.setSpan(
                // 前景色（文字颜色）
                new ForegroundColorSpan(context.getResources().getColor(R.color.f5)),
                startIndex, // 起始位置
                endIndex,   // 结束位置
                // 标记生效方式：两端均不扩展
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        );

        return textStyle;
    }

    /**
     * Views are looked up once per inflated row and cached here through the view's tag.
     */
    class TaskViewHolder {
        public TextView taskName;
        public TextView timeLeft;
        public TextView dealButton;
        public TextView statistics;
        private TextView dealsText;
        private ImageView playbackImage;
    }
}
