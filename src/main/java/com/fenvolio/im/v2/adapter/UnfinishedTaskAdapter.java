/*
 * Lists unfinished tasks grouped under subject headers. A task with a subject name starts a new
 * group and shows the header with the subject name and task count. Each row shows the task name, a
 * date hint colored by urgency and a scale hint. The separator under a row depends on whether the
 * next row starts a group. addTasks appends to the current list, and setTasks replaces it with a
 * copy.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

import java.util.ArrayList;
import java.util.List;

public class UnfinishedTaskAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private List<TaskItemData> tasks;


    /**
     * Keeps the caller's list itself, so addTasks also adds to that list until setTasks swaps in a
     * copy; getCount and getView read only tasks.
     */
    public UnfinishedTaskAdapter(Context context, List<TaskItemData> tasks) {
        super(context, 0, tasks);
        inflater = LayoutInflater.from(context);
        this.tasks = tasks;
    }

    public void addTasks(List<TaskItemData> tasks) {
        this.tasks.addAll(tasks);
        notifyDataSetChanged();
    }

    public void setTasks(List<TaskItemData> tasks) {
        this.tasks = new ArrayList<TaskItemData>();
        for (TaskItemData data : tasks) {
            this.tasks.add(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    /**
     * Returns the position boxed as an Integer, not the task at that position.
     */
    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        TaskViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.v2_unfin_task_item, null);
            viewHolder = new TaskViewHolder();
            viewHolder.subName = (TextView) view.findViewById(R.id.sub_name);
            viewHolder.taskNum = (TextView) view.findViewById(R.id.task_num);
            viewHolder.taskName = (TextView) view.findViewById(R.id.task_name);
            viewHolder.taskTime = (TextView) view.findViewById(R.id.task_time);
            viewHolder.taskHint = (TextView) view.findViewById(R.id.task_hint);
            viewHolder.firstView = view.findViewById(R.id.first_view);
            viewHolder.norLine = view.findViewById(R.id.nor_line);
            viewHolder.lastLine = view.findViewById(R.id.last_line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TaskViewHolder) view.getTag();
        }
        TaskItemData taskItemData = tasks.get(i);
        // A null subject name marks a task that continues the group above, so its header is
        // hidden.
        if (taskItemData.getSubName() != null) {
            viewHolder.firstView.setVisibility(View.VISIBLE);
            viewHolder.subName.setText(taskItemData.getSubName());
            viewHolder.taskNum.setText(String.valueOf(taskItemData.getTaskNum()));
        } else {
            viewHolder.firstView.setVisibility(View.GONE);
        }
        viewHolder.taskName.setText(taskItemData.getTaskName());
        viewHolder.taskTime.setText(taskItemData.getDateHint());
        // Only the value 1 counts as urgent and gets color f5; every other value uses f2.
        if (taskItemData.getIsUrgent() == 1) {
            viewHolder.taskTime.setTextColor(inflater.getContext().getResources().getColor(R.color.f5));
        } else {
            viewHolder.taskTime.setTextColor(inflater.getContext().getResources().getColor(R.color.f2));
        }
        viewHolder.taskHint.setText(taskItemData.getScaleHint());

        // The last-line style ends a group. With tasks [A with subject, B, C with subject], A
        // shows the normal line, B shows the last line because C starts a group, and C shows it as
        // the final row. Checking the end first stops a read past the list.
        if (i == getCount() - 1 || tasks.get(i + 1).getSubName() != null) {
            viewHolder.norLine.setVisibility(View.GONE);
            viewHolder.lastLine.setVisibility(View.VISIBLE);
        } else {
            viewHolder.norLine.setVisibility(View.VISIBLE);
            viewHolder.lastLine.setVisibility(View.GONE);
        }
        return view;
    }

    public List<TaskItemData> getTasks() {
        return tasks;
    }


    class TaskViewHolder {

        TextView subName;
        TextView taskNum;
        TextView taskName;
        TextView taskTime;
        TextView taskHint;
        View firstView;
        View norLine;
        View lastLine;
    }
}
