/*
 * List adapter for lesson tasks. Each row shows the name, date and scale hints, a type icon, an
 * optional description, an in-progress count and, for some live tasks, a playback button. It
 * extends ArrayAdapter but overrides getCount and getView to read only its own tasks field, which
 * starts as the caller's list and is swapped for a copy by replaceTasks. Rows reuse views through
 * a TaskViewHolder in the view tag, so each bind sets or resets every widget whose state depends
 * on the task. Position decides the header on the first row and the end line on the last.
 */
package com.fenvolio.im.v2.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;

import java.util.ArrayList;
import java.util.List;

public class TaskAdapter extends ArrayAdapter {

    private LayoutInflater inflater;
    private List<TaskItemData> tasks;
    private String headerTitle;
    Context context;

    /**
     * Keeps the caller's list itself, not a copy, so until replaceTasks is called, addTasks
     * appends to that list too.
     */
    public TaskAdapter(Context context,
                       List<TaskItemData> taskItems) {
        super(context, 0, taskItems);
        this.inflater = LayoutInflater.from(context);
        this.tasks = taskItems;
        this.context = context;
    }

    /**
     * Swaps in a copy of the given list and refreshes. ArrayAdapter's own list stays as it was;
     * only tasks is read by getCount and getView.
     */
    public void replaceTasks(List<TaskItemData> tasks) {
        this.tasks = new ArrayList<TaskItemData>();
        for (TaskItemData task : tasks){
            this.tasks.add(task);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return tasks.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TaskViewHolder taskViewHolder = null;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_lesson_task_item, null);
            taskViewHolder = new TaskViewHolder();
            taskViewHolder.lessonName = (TextView) convertView
                    .findViewById(R.id.lesson_name);
            taskViewHolder.taskName = (TextView) convertView
                    .findViewById(R.id.task_name);
            taskViewHolder.taskTime = (TextView) convertView
                    .findViewById(R.id.task_time);
            taskViewHolder.taskHint = (TextView) convertView
                    .findViewById(R.id.task_hint);
            taskViewHolder.taskImg = (ImageView) convertView
                    .findViewById(R.id.task_img);
            taskViewHolder.firstView = convertView.findViewById(R.id.first_view);
            taskViewHolder.normalLine = convertView.findViewById(R.id.nor_line);
            taskViewHolder.lastLine = convertView.findViewById(R.id.last_line);
            taskViewHolder.descriptionText = (TextView) convertView.findViewById(R.id.tv_description);
            taskViewHolder.descriptionImg = (ImageView) convertView.findViewById(R.id.iv_description);
            taskViewHolder.detailLayout = convertView.findViewById(R.id.ll_detail);
            taskViewHolder.dealsText = (TextView) convertView.findViewById(R.id.tv_deals);
            //直播回放
            taskViewHolder.playbackImg = (ImageView) convertView.findViewById(R.id.img_palyback);
            convertView.setTag(taskViewHolder);
        } else {
            taskViewHolder = (TaskViewHolder) convertView.getTag();
        }

        final TaskItemData taskItem = tasks.get(position);
        // Example: 3 tasks in process shows "3人数据处理中"; a count of 0 or less clears the text.
        if(taskItem.getInProcessNum() > 0){
            taskViewHolder.dealsText.setText(taskItem.getInProcessNum() + "人数据处理中");
        }else{
            taskViewHolder.dealsText.setText("");
        }

        // The playback button shows only for sub type 10 with a non-null live class whose
        // isShowPlayback is true; every other case hides it.
        if(taskItem.getTaskSubType() == 10
                && taskItem.getLiveClass() != null){
            if(taskItem.getLiveClass().isShowPlayback()){
                taskViewHolder.playbackImg.setVisibility(View.VISIBLE);
            }else{
                taskViewHolder.playbackImg.setVisibility(View.GONE);
            }
        }else{
            taskViewHolder.playbackImg.setVisibility(View.GONE);
        }
        // A new listener is attached on every bind, so a recycled button acts on this row's task.
        taskViewHolder.playbackImg.setOnClickListener(new TaskClickListener(this,taskItem));

        // A non-empty description is shown, and LineCountRunnable is posted to the text view, so
        // it runs on the UI thread after this bind returns.
        if(taskItem.getTaskDescribe() != null && !taskItem.getTaskDescribe().equals("")){
            taskViewHolder.descriptionText.setVisibility(View.VISIBLE);
            taskViewHolder.descriptionText.setText(taskItem.getTaskDescribe());
            taskViewHolder.descriptionText.post(new LineCountRunnable(this,taskViewHolder));
        } else {

            // The empty case undoes what a recycled row may still carry: the line limit, the text
            // and the description image.
            taskViewHolder.descriptionText.setMaxLines(Integer.MAX_VALUE);
            taskViewHolder.descriptionText.setText(null);
            taskViewHolder.descriptionImg.setVisibility(View.GONE);
            taskViewHolder.descriptionText.setVisibility(View.GONE);

        }

        //头尾状态设置
        if(position == 0 && headerTitle != null){
            // The header appears only at position 0, and only after setHeaderTitle has set a
            // non-null title; every other row hides it.
            taskViewHolder.firstView.setVisibility(View.VISIBLE);
            taskViewHolder.lessonName.setText(headerTitle);
            taskViewHolder.lessonName.setVisibility(View.VISIBLE);
        }else{
            taskViewHolder.firstView.setVisibility(View.GONE);
            taskViewHolder.lessonName.setVisibility(View.GONE);
        }

        taskViewHolder.taskName.setText(taskItem.getTaskName());
        taskViewHolder.taskTime.setText(taskItem.getDateHint());
        taskViewHolder.taskHint.setText(taskItem.getScaleHint());

        // Maps the task type to its icon background; types 11 and 12 share one icon.
        switch (taskItem.getTaskType()) {
            case 1:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v2_task_type_img_normal);
                break;
            case 2:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v2_task_type_img_talk);
                break;
            case 3:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v2_task_type_img_jsp);
                break;
            case 4:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v2_task_type_img_test);
                break;
            case 5:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v2_task_type_img_self);
                break;
            case 6:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v2_task_type_img_video);
                break;
            case 7:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v2_task_type_img_live);
                break;
            case 8:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v2_task_type_img_nor2);
                break;
            case 11:
            case 12:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v3_task_type_img_ai);
                break;
            case 13:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v3_task_type_img_fengchao);
                break;
            case 15:
                taskViewHolder.taskImg.setBackgroundResource(R.drawable.v3_task_type_img_galnerex);
                break;
            default:
                break;
        }

        // Example: with 5 tasks, positions 0 to 3 show normalLine and position 4 shows lastLine.
        if (position != getCount() - 1) {
            taskViewHolder.normalLine.setVisibility(View.VISIBLE);
            taskViewHolder.lastLine.setVisibility(View.GONE);
        } else {
            taskViewHolder.normalLine.setVisibility(View.GONE);
            taskViewHolder.lastLine.setVisibility(View.VISIBLE);
        }
        return convertView;
    }


    /**
     * Appends to whatever list tasks currently refers to, then refreshes.
     */
    public void addTasks(List<TaskItemData> tasks) {
        this.tasks.addAll(tasks);
        this.notifyDataSetChanged();
    }

    /**
     * Does not refresh the list; the title appears at the next bind of the first row.
     */
    public void setHeaderTitle(String title){
        headerTitle = title;
    }

    /**
     * Returns the live list the rows are drawn from.
     */
    public List<TaskItemData> getTasks() {
        return tasks;
    }

    class TaskViewHolder {
        TextView lessonName;
        TextView taskName;
        TextView taskTime;
        TextView taskHint;
        ImageView taskImg;
        View firstView;
        View lastLine;
        View normalLine;
        TextView descriptionText;
        ImageView descriptionImg;
        View detailLayout;
        TextView dealsText;
        ImageView playbackImg;
    }

    private void setDetailBottomMargin(TaskViewHolder holder, int bottomMargin){
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) holder.detailLayout.getLayoutParams();
        lp.bottomMargin = bottomMargin;
        holder.detailLayout.setLayoutParams(lp);
    }

    /**
     * 把Context转换成Activity
     */
    public Activity getActivity(Context context) {
        // Unwraps ContextWrapper layers through getBaseContext until an Activity is found. It
        // returns null when the chain ends at a context that is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

}
