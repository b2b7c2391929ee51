/*
 * Shows the student task list as recycled list rows, binding each TaskItemData to one row's views
 * through a cached holder. The list is handed over by reference in setTasks, which triggers a
 * redraw; getView then reads items by position. Task type 14 takes a separate branch with a
 * remaining-time or late label, a status badge and an answer-publish label. Other types colour the
 * urgent part of the date hint. Because rows are reused, most branches set both the shown and the
 * hidden state of the views they touch.
 */
package com.fenvolio.im.v205.student;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v2.view.shape.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

public class TaskListAdapter extends BaseAdapter {
    /**
     * Held by reference, not copied, so later changes to the caller's list show up on the next
     * redraw. It is null until setTasks runs.
     */
    private List<TaskItemData> tasks;
    private LayoutInflater inflater;
    private Context context;

    public TaskListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        this.context =context;
    }

    /**
     * Replaces the whole list. notifyDataSetChanged makes the list view call getCount and getView
     * again.
     */
    public void setTasks(List<TaskItemData> tasks) {
        this.tasks = tasks;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list counts as empty. It is swapped for a new ArrayList so that getItem and
        // getView never read a null field after a count.
        if (tasks == null)
            tasks = new ArrayList<TaskItemData>();

        return tasks.size();
    }

    @Override
    public Object getItem(int i) {
        // Throws IndexOutOfBoundsException for a position outside the list; the list view only
        // asks for positions below getCount.
        return tasks.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable across setTasks calls.
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        View view;
        ViewHolder2 holder2;

        // The first use of a row inflates the layout and caches every child lookup in a
        // ViewHolder2 stored as the view's tag. Reused rows skip the findViewById calls.
        if (convertView == null) {

            view = inflater.inflate(R.layout.v205_campus_activity_task_item, null);
            holder2 = new ViewHolder2();
            holder2.subjectImage = (ImageView) view.findViewById(R.id.img_task_list_item_subject);
            holder2.iconImage = (ImageView) view.findViewById(R.id.img_task_list_item_icon);
            holder2.nameText = (TextView) view.findViewById(R.id.tv_task_list_item_name);
            holder2.timeText = (TextView) view.findViewById(R.id.tv_task_list_item_time);
            holder2.dataText = (TextView) view.findViewById(R.id.tv_task_list_item_data);
            holder2.bottomLine = view.findViewById(R.id.task_list_item_bottomline);
            holder2.descriptionText = (ExpandableTextView) view.findViewById(R.id.tv_description);
            holder2.descriptionIcon = (ImageView) view.findViewById(R.id.iv_description);
            holder2.detailLayout = view.findViewById(R.id.ll_detail);
            holder2.dealText = (TextView) view.findViewById(R.id.tv_deal);
            holder2.remainText = (TextView) view.findViewById(R.id.tv_time_remain);
            holder2.showText = (TextView) view.findViewById(R.id.tv_show);
            view.setTag(holder2);
        } else {
            view = convertView;
            holder2 = (ViewHolder2) view.getTag();
        }

        TaskItemData data = tasks.get(i);
        //处理未完成
        if (data.getIsHandling() ==1){
            holder2.dealText.setVisibility(View.VISIBLE);
        }else {
            holder2.dealText.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(data.getTaskIconUri())) {
            //加载作业图标
            ImageLoaderHelper.displayCached(data.getTaskIconUri(), holder2.subjectImage);
        }

        // The paper name wins over the task name. If both are empty, the text from the row's
        // previous use stays.
        if (!TextUtils.isEmpty(data.getAsPaperName())){
            holder2.nameText.setText(data.getAsPaperName());
        }else if (!TextUtils.isEmpty(data.getTaskName())) {
            holder2.nameText.setText(data.getTaskName());
        }

        //处理时间的管理
        //处理纸质作业
        if (data.getTaskType() == 14){
            //纸质作业首先展示截止上传
            if (!TextUtils.isEmpty(data.getAsSurplusTime())){
                // Remaining time has priority over the late flag. INVISIBLE rather than GONE keeps
                // the label's space, so the row layout does not shift.
                holder2.timeText.setVisibility(View.VISIBLE);
                holder2.timeText.setText("剩余"+data.getAsSurplusTime());
                holder2.timeText.setTextColor(context.getResources().getColor(R.color.v3_g5));
            }else {
                if (data.isAsLaterFlag()){
                    holder2.timeText.setVisibility(View.VISIBLE);
                    holder2.timeText.setText("迟交");
                    holder2.timeText.setTextColor(context.getResources().getColor(R.color.v3_c2));
                }else {
                    holder2.timeText.setVisibility(View.INVISIBLE);
                }
            }

            // Shown only in this branch. The other branch sets it to GONE, because a reused row
            // may arrive with it visible.
            holder2.remainText.setVisibility(View.VISIBLE);

            //处理批改状态
            switch (data.getAsPaperStatus()) {
                case 1:
                    //未完成
                    setStatusView(holder2.remainText,R.drawable.v31_shape_rect_corner_16_c19_solid,"未完成",R.color.white);
                    break;
                case 2:
                    //待批改
                    setStatusView(holder2.remainText,R.drawable.v31_shpe_rect_corner_16_c17_solid,"待批改",R.color.white);
                    break;
                case 3:
                    //待改错
                    setStatusView(holder2.remainText,R.drawable.v31_shpe_rect_corner_16_c17_solid,"待改错",R.color.white);
                    break;
                case 5:
                    //已改错
                    setStatusView(holder2.remainText,R.drawable.v31_shape_rect_corner_16_g4_solid,"已改错",R.color.color_gray_font);
                    break;
                case 6:
                    //已批改
                    setStatusView(holder2.remainText,R.drawable.v31_shape_rect_corner_16_g4_solid,"已批改",R.color.color_gray_font);
                    break;
                // Status 4 and any unlisted value clear the text and background so a reused row
                // drops its old badge. The text colour is left as it was.
                default:
                    holder2.remainText.setText("");
                    holder2.remainText.setBackground(null);
                    break;
            }

            //处理显示问题
            holder2.showText.setVisibility(View.VISIBLE);
            // The publish label is only made visible here and is hidden again in the other branch.
            if (data.isAsShowPublishFlag()){
                holder2.showText.setText("答案已公布");
            }else {
                holder2.showText.setText("答案待公布");
            }

        }else {
        //非纸质作业
            holder2.timeText.setVisibility(View.VISIBLE);
            // Resets colour and visibility here because a reused row may still carry the late
            // colour or the badges from a type-14 item.
            holder2.timeText.setTextColor(context.getResources().getColor(R.color.v3_g5));
            holder2.remainText.setVisibility(View.GONE);
            holder2.showText.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(data.getDateHint())) {
                String dateHint = data.getDateHint();
                String urgentHint = data.getUrgentHint();
                // The response handler stores an empty string when urgentHint is absent. That
                // case, and a hint not found in dateHint, show the date text with no colouring.
                if (urgentHint.equals("")){
                    holder2.timeText.setText(dateHint);
                }else {
                    int urgentStart = dateHint.indexOf(urgentHint);
                    if (urgentStart == -1) {
                        holder2.timeText.setText(dateHint);
                    }else {
                        int dateHintLen = dateHint.length();
                        int len = urgentHint.length();
                        SpannableStringBuilder msg = new SpannableStringBuilder(dateHint);
                        // span1 colours the text around the urgent part and span2 colours the
                        // urgent part itself. Both get INCLUSIVE_EXCLUSIVE ranges over dateHint.
                        ForegroundColorSpan span1 = new ForegroundColorSpan(context.getResources().getColor(R.color.f3));
                        ForegroundColorSpan span2 = new ForegroundColorSpan(context.getResources().getColor(R.color.f5));
                        // For example, dateHint "2 days left" with urgentHint "2 days" gives start
                        // 0 and len 6. span2 covers [0,6) and span1 covers [6,11), since 6 < 11.
                        if (urgentStart == 0) {
                            msg.setSpan(span2, 0, len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            if (len < dateHintLen) {
                                msg.setSpan(span1, len, dateHintLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        } else {
                            // For example, "Due in 2 days" with "2 days" gives start 7, len 6 and
                            // total length 13. span1 covers [0,7) and span2 covers [7,13). No
                            // trailing span is added because 7+6 equals 13.
                            msg.setSpan(span1, 0, urgentStart, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            msg.setSpan(span2, urgentStart, urgentStart + len, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            if ((urgentStart + len) < dateHintLen) {
                                msg.setSpan(span1, urgentStart + len, dateHintLen, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                            }
                        }
                        holder2.timeText.setText(msg);
                    }
                }
            }else {
                // Cleared so a reused row does not keep the previous item's date.
                holder2.timeText.setText("");
            }
        }

        // The scale icon and its text appear together or not at all. An empty hint also clears the
        // text.
        if (TextUtils.isEmpty(data.getScaleHint())) {
            holder2.iconImage.setVisibility(View.GONE);
            holder2.dataText.setText("");
        } else {
            holder2.iconImage.setVisibility(View.VISIBLE);
            holder2.dataText.setText(data.getScaleHint());
        }
        //此处为作业描述设置
        if (data.getTaskDescribe() == null || data.getTaskDescribe().equals("")){
            holder2.descriptionText.setText(null);
            holder2.descriptionIcon.setVisibility(View.GONE);
            holder2.descriptionText.setVisibility(View.GONE);
        }else {
            holder2.descriptionText.setVisibility(View.VISIBLE);
            // The row position is passed with the text to the expandable view.
            holder2.descriptionText.setDescription(data.getTaskDescribe(),i);
        }

        // only the last row hides its bottom line; recycled rows get it back
        if (i == tasks.size() - 1){
            holder2.bottomLine.setVisibility(View.GONE);
        } else {
            holder2.bottomLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * Assumes detailLayout sits in a RelativeLayout. Any other parent makes the cast throw
     * ClassCastException.
     */
    private void setDetailBottomMargin(ViewHolder2 holder2, int bottomMargin) {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) holder2.detailLayout.getLayoutParams();
        params.bottomMargin = bottomMargin;
        holder2.detailLayout.setLayoutParams(params);
    }

    /**
     * Static, so holders keep no reference to the adapter. Each field is filled once per inflated
     * row.
     */
    static class ViewHolder2 {
        ImageView subjectImage;
        ImageView iconImage;
        TextView nameText;
        TextView timeText;
        TextView dataText;
        TextView remainText;
        TextView dealText;
        TextView showText;
        ImageView descriptionIcon;
        ExpandableTextView descriptionText;
        View detailLayout;
        View bottomLine;
    }

    /**
     * Sets background, text and colour together, so a reused badge never mixes values from two
     * statuses.
     */
    private void setStatusView(TextView remainText,int resId,String text,int color){
        remainText.setBackground(context.getResources().getDrawable(resId));
        remainText.setText(text);
        remainText.setTextColor(context.getResources().getColor(color));
    }
}
