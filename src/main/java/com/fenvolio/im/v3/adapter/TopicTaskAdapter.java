/*
 * Binds TaskListBean items from the base adapter's items list into one shared task-row layout.
 * getItemViewType returns that layout's resource id, and onCreateViewHolder inflates whatever id
 * it receives as the view type, so every row gets the same ViewHolder. Each bindPosition first
 * puts the remaining-time label and row border back to default styling, then restyles them from
 * the item's isDone flag, and for "0" from isRemainingTimeShort on the trimmed date hint.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.bean.TaskListBean;

public class TopicTaskAdapter extends SuperAdapterSimple<TaskListBean> {
    private final Context context;
    TaskAdapter.TaskClickListener clickListener;

    /**
     * Returns true only when the hint starts with "剩余", does not end with "天", and, if it ends
     * with "小时", the number left after removing both words is 12 or less; a hint with another
     * unit, such as "剩余30分钟", also returns true. Examples: "剩余12小时" gives 12 and true, "剩余13小时"
     * gives false, "剩余3天" and "已结束" give false.
     */
    private boolean isRemainingTimeShort(String taskDescribe) {
        if (!taskDescribe.startsWith("剩余")) {
            return false;
        }
        if (taskDescribe.endsWith("天")) {
            return false;
        }
        if (taskDescribe.endsWith("小时")) { // 剩余12小时
            int hour = 0;
            // replace removes every occurrence, not only the prefix and suffix, so "剩余 5小时" leaves
            // " 5", which Integer.valueOf rejects, and "剩余小时" leaves an empty string; both go to
            // the catch and return false.
            taskDescribe = taskDescribe.replace("剩余", "");
            taskDescribe = taskDescribe.replace("小时", "");
            try {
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
        // viewType is the layout resource id from getItemViewType, so it is inflated directly;
        // attachToRoot is false because the list attaches the row itself.
        View v = LayoutInflater.from(context).inflate(viewType, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public int getItemViewType(int position) {
        return R.layout.v3_home_task_item;
    }


    private String topicName;

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public TopicTaskAdapter(Context context) {
        this.context = context;
    }


    public void setClickListener(TaskAdapter.TaskClickListener clickListener){
        this.clickListener = clickListener;
    }

    public interface TaskClickListener{
        void onTaskClick(TaskListBean bean);
    }


    public class ViewHolder extends SuperHolder{


        final TopicTaskAdapter adapter = TopicTaskAdapter.this;

        View itemView;
        TextView titleView;
        TextView lessonView;
        TextView describeView;
        TextView timeRemainView;
        ImageView icon;
        LinearLayout layout;
        TextView statisticsView;

        private Drawable background;


        public ViewHolder(View itemView) {
            super(itemView);
            this.itemView = itemView;
            layout = itemView.findViewById(R.id.ll);
            icon = itemView.findViewById(R.id.iv_icon);
            titleView = itemView.findViewById(R.id.tv_title);
            describeView = itemView.findViewById(R.id.tv_describe);
            lessonView = itemView.findViewById(R.id.tv_lesson);
            timeRemainView = itemView.findViewById(R.id.tv_time_remain);
            statisticsView = itemView.findViewById(R.id.tv_statistics);
        }

        @Override
        public void bindPosition(int position) {

            final TaskListBean bean = items.get(position);
            String title = bean.getTaskName();
            titleView.setTag(title);
            //图标
            icon.setImageResource(R.drawable.v3_task_chengjuanceshi);
            //标题
            titleView.setText(bean.getTaskName());
            //课程名称
            lessonView.setText(bean.getTopicName());
            //描述
            if (!TextUtils.isEmpty(bean.getTaskDescribe())) {
                describeView.setVisibility(View.VISIBLE);
                describeView.setText(bean.getTaskDescribe());
            } else {
                describeView.setVisibility(View.GONE);
            }
            //剩余时间
            timeRemainView.setTextColor(context.getResources().getColor(R.color.v3_g1));
            // Defaults are applied on every bind so a recycled holder drops the previous item's
            // style, and an isDone other than "0", "1" or "2" keeps them; a null isDone makes
            // equals throw NullPointerException.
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

            }else if (bean.getIsDone().equals("0")) {

                // Trimmed first so spaces around the hint don't defeat the startsWith and endsWith
                // checks; a short time gets colour c3 and the coloured border, otherwise grey text
                // and the grey border.
                if (isRemainingTimeShort(bean.getDateHint().trim())) {
                    timeRemainView.setTextSize(14);
                    timeRemainView.setTextColor(context.getResources().getColor(R.color.v3_c3));
                    timeRemainView.setBackground(null);
                    itemView.setBackgroundResource(R.drawable.v3_color_border);
                    icon.setAlpha(1f);
                }else{
                    timeRemainView.setTextSize(14);
                    timeRemainView.setTextColor(context.getResources().getColor(R.color.v3_g5));
                    timeRemainView.setBackground(null);
                    itemView.setBackgroundResource(R.drawable.v3_color_border_gray);
                    icon.setAlpha(1f);
                }

            }
            //数据统计文案
            statisticsView.setText(bean.getScaleHint());

            // The task icon from getTaskIcon is loaded into the same ImageView after the fixed
            // drawable set above.
            Glide.with(context).load(bean.getTaskIcon()).into(icon);

            // A new listener is made per bind so a click carries the bean of the row now shown,
            // not an earlier item of this recycled holder.
            itemView.setOnClickListener(new TopicTaskClickListener(this, bean));
            timeRemainView.setText(bean.getDateHint());

        }

    }
}
