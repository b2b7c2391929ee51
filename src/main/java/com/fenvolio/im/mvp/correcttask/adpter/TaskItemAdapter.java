/*
 * List adapter for task rows: each row shows the paper name, publish time, answer-publication
 * status, teacher name and up to two marking buttons whose look and visibility follow the row's
 * CorrectInfo. Items arrive through setItems, which replaces the list reference and redraws the
 * list. Each bind attaches TaskMarkClickListener to the first button and TaskCheckClickListener to
 * the second. Both listeners read the package-visible context to reach the hosting activity.
 */
package com.fenvolio.im.mvp.correcttask.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v3.bean.CorrectInfo;

import java.util.ArrayList;
import java.util.List;

public class TaskItemAdapter extends BaseAdapter {

    /**
     * Null until setItems is called; getCount replaces null with an empty list so the list view
     * sees zero rows.
     */
    private List<TaskItemData> items;

    private LayoutInflater inflater;

    /**
     * Package-visible for the click listeners, which cast it to MarkTaskListActivity.
     */
    Context context;


    public TaskItemAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * This is also where a null item list is made empty, so getView is only asked for positions
     * that exist.
     */
    @Override
    public int getCount() {
        if (items == null) {
            items = new ArrayList<>();
        }
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        View view = null;
        TaskItemHolder holder = null;
        if (convertView == null) {
            view = inflater.inflate(R.layout.v2_activity_mark_task_item, null);
            holder = new TaskItemHolder();
            holder.taskName = view.findViewById(R.id.tex_task_name);
            holder.teacherName = view.findViewById(R.id.tex_teacher_name);
            holder.answerStatus = view.findViewById(R.id.tex_is_answer);
            holder.taskTime = view.findViewById(R.id.tex_task_time);

            holder.markLayout1 = view.findViewById(R.id.lin_mark1);
            holder.markLayout2 = view.findViewById(R.id.lin_mark2);
            holder.mark1Text = view.findViewById(R.id.tex_mark1);
            holder.mark2Text = view.findViewById(R.id.tex_mark2);

            holder.mark1Image = view.findViewById(R.id.img_mark1);
            holder.mark2Image = view.findViewById(R.id.img_mark2);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (TaskItemHolder) view.getTag();
        }

        // A null entry leaves the recycled row exactly as its previous item drew it.
        TaskItemData data = items.get(position);
        if (data != null) {
            holder.taskName.setText(data.getAsPaperName());
            // Appends a fixed suffix label, after two spaces, to the begin-time text.
            holder.taskTime.setText(data.getBeginTimeStr() + "  发布");
            // The flag picks one of two fixed status labels.
            if (data.isAsShowPublishFlag()) {
                holder.answerStatus.setText("答案已公布");
            } else {
                holder.answerStatus.setText("答案待公布");
            }
            CorrectInfo info = data.getCorrectInfo();
            if (info != null) {
                holder.teacherName.setText(info.getTeacherName());
                // 操作按钮显示处理
                final List<CorrectInfo.CorrectData> list = info.getCorrectInfoList();
                // Listeners are attached before any visibility decision, so they exist even while
                // a button is hidden; TaskCheckClickListener itself ignores lists shorter than
                // two.
                holder.markLayout1.setOnClickListener(new TaskMarkClickListener(this,data,info,list));
                holder.markLayout2.setOnClickListener(new TaskCheckClickListener(this,list,data));

                // Show-mark takes priority over the correction list: only the first button
                // appears, in blue with its image hidden, and its click checks the task with no
                // allot reference.
                if (info.isShowMark()) {
                    holder.markLayout1.setVisibility(View.VISIBLE);
                    // INVISIBLE rather than GONE keeps the second button's space in the row
                    // layout.
                    holder.markLayout2.setVisibility(View.INVISIBLE);
                    holder.mark1Text.setText("批改");
                    holder.mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                    holder.markLayout1.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                    holder.mark1Image.setVisibility(View.GONE);
                } else {
                    // Otherwise the number of correction entries decides: one entry gives one
                    // button, two or more give two, and none hides both.
                    if (list != null && list.size() > 0) {
                        if (list.size() == 1) {
                            holder.markLayout1.setVisibility(View.VISIBLE);
                            holder.markLayout2.setVisibility(View.INVISIBLE);
                            holder.mark1Text.setText("批改");
                            holder.mark1Image.setVisibility(View.GONE);
                            holder.mark2Image.setVisibility(View.GONE);

                            // Status 0 and unknown values paint the button blue; status 1 leaves
                            // the colour and background as the recycled view had them.
                            switch (list.get(0).getCorrectStatus()) {
                                case 0:
                                    holder.mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                    holder.markLayout1.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                    break;
                                case 1:
                                    break;
                                default:
                                    holder.mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                    holder.markLayout1.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                    break;
                            }


                        } else if (list.size() >= 2) {

                            holder.markLayout1.setVisibility(View.VISIBLE);
                            holder.markLayout2.setVisibility(View.VISIBLE);

                            holder.mark1Text.setText("批改学生1");
                            holder.mark2Text.setText("批改学生2");


                            // Only entries 0 and 1 have their own button; every later entry is
                            // styled onto the second button, so the last entry's status decides
                            // its final look.
                            for (int i = 0; i < list.size(); i++) {

                                // Every status paints the button blue, and only status 1 shows its
                                // image; e.g. statuses [0, 1] give no image on the first button
                                // and an image on the second.
                                switch (list.get(i).getCorrectStatus()) {
                                    case 0:
                                        if (i == 0) {
                                            holder.mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            holder.markLayout1.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            holder.mark1Image.setVisibility(View.GONE);
                                        } else {
                                            holder.mark2Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            holder.markLayout2.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            holder.mark2Image.setVisibility(View.GONE);
                                        }
                                        break;
                                    case 1:
                                        if (i == 0) {
                                            holder.mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            holder.markLayout1.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            holder.mark1Image.setVisibility(View.VISIBLE);
                                        } else {
                                            holder.mark2Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            holder.markLayout2.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            holder.mark2Image.setVisibility(View.VISIBLE);
                                        }
                                        break;
                                    default:
                                        if (i == 0) {
                                            holder.mark1Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            holder.markLayout1.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            holder.mark1Image.setVisibility(View.GONE);
                                        } else {
                                            holder.mark2Text.setTextColor(context.getResources().getColor(R.color.color_btn_blue));
                                            holder.markLayout2.setBackgroundResource(R.drawable.shape_mark_frame_blue);
                                            holder.mark2Image.setVisibility(View.GONE);
                                        }
                                        break;
                                }
                            }
                        }
                    } else {
                        // A null or empty list with show-mark off hides both buttons, but their
                        // listeners stay attached.
                        holder.markLayout1.setVisibility(View.INVISIBLE);
                        holder.markLayout2.setVisibility(View.INVISIBLE);
                    }
                }
            } else {
                // Without CorrectInfo the listeners are removed as well, since
                // TaskMarkClickListener calls methods on the info it holds.
                holder.teacherName.setText("");
                holder.markLayout1.setOnClickListener(null);
                holder.markLayout2.setOnClickListener(null);
                holder.markLayout1.setVisibility(View.INVISIBLE);
                holder.markLayout2.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }


    /**
     * Keeps the caller's list by reference; null is allowed and becomes an empty list at the next
     * getCount.
     */
    public void setItems(List<TaskItemData> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Static holder stored in each row's tag so findViewById runs only when a row is inflated.
     */
    static class TaskItemHolder {
        private TextView taskName;
        private TextView teacherName;
        private TextView answerStatus;
        private TextView taskTime;

        private View markLayout1;
        private View markLayout2;

        private TextView mark1Text;
        private TextView mark2Text;

        private ImageView mark1Image;
        private ImageView mark2Image;

    }
}
