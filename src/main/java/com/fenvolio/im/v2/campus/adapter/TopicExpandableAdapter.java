/*
 * Feeds an expandable list in which each TopicBean is a group header showing its title, and that
 * topic's task list supplies the child rows. Group and child views are inflated once and then
 * reused: the holder created on inflation is stored in the view's tag and read back when a
 * convertView is passed in. Child rows show the task title, date and scope hints, an unfinished
 * dot, an optional description, a handling label and an icon picked by task type. Ids are plain
 * positions and hasStableIds reports false. setTopics replaces the whole list and refreshes.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.TaskItemData;
import com.fenvolio.im.v2.campus.bean.TopicBean;
import com.fenvolio.im.v2.view.shape.ExpandableTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 专题分类展示 - adapter
 */
public class TopicExpandableAdapter extends BaseExpandableListAdapter {
    private String tag = TopicExpandableAdapter.class.getSimpleName();


    private Context context;
    /**
     * Held by reference from setTopics; every group and child lookup indexes into it directly.
     */
    private List<TopicBean> topics;
    private LayoutInflater inflater;

    public TopicExpandableAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * 设置数据
     *
     * @param list 专题分类
     */
    public void setTopics(List<TopicBean> list) {
        topics = list;
        // Asks the list to re-query group and child counts and rebind visible rows.
        notifyDataSetChanged();

    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the task at childPosition, or null when the list holds null at that index.
        if (topics.get(groupPosition).getTaskList().get(childPosition) == null) {
            return null;
        }
        return topics.get(groupPosition).getTaskList().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are only positions inside their group, so the same id repeats across groups;
        // this fits hasStableIds returning false.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        ChildViewHolder viewHolder;
        View contentView;
        TopicBean topicBean = topics.get(groupPosition);
        TaskItemData taskItemData = topicBean.getTaskList().get(childPosition);
        if (convertView == null) {
            // Inflated with a null parent, so the root element's own layout_ attributes are not
            // turned into LayoutParams.
            contentView = inflater.inflate(R.layout.v2_campus_activity_topic_task_item, null);
            viewHolder = new ChildViewHolder();

            viewHolder.redIconView = (ImageView) contentView.findViewById(R.id.topic_task_item_icon_red);
            viewHolder.iconView = (ImageView) contentView.findViewById(R.id.topic_task_item_icon);
            viewHolder.titleView = (TextView) contentView.findViewById(R.id.topic_task_item_text_title);
            viewHolder.timeView = (TextView) contentView.findViewById(R.id.topic_task_item_text_time);
            viewHolder.scaleHintView = (TextView) contentView.findViewById(R.id.topic_task_item_text_scalHint);
            viewHolder.lin1 = contentView.findViewById(R.id.topic_task_item_lin1);
            viewHolder.lin2 = contentView.findViewById(R.id.topic_task_item_lin2);
            viewHolder.descriptionView = (ExpandableTextView) contentView.findViewById(R.id.tv_description);
            viewHolder.descriptionIcon = (ImageView) contentView.findViewById(R.id.iv_description);
            viewHolder.frameLayout = contentView.findViewById(R.id.classmates_child_item_frameLayout);
            viewHolder.dealView = (TextView) contentView.findViewById(R.id.tv_deal);
            // The holder travels with the view, so a recycled row skips every findViewById call.
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (ChildViewHolder) convertView.getTag();
            contentView = convertView;
        }

        if (!TextUtils.isEmpty(taskItemData.getTaskName())) {
            viewHolder.titleView.setText(taskItemData.getTaskName());
        }
        // An unfinished task shows the red dot; INVISIBLE instead of GONE keeps the row's layout
        // the same whether or not the dot shows.
        if (!taskItemData.isDone()) {
            viewHolder.redIconView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.redIconView.setVisibility(View.INVISIBLE);
        }

        if (!TextUtils.isEmpty(taskItemData.getDateHint())) {
            viewHolder.timeView.setText(taskItemData.getDateHint());
        }
        if (!TextUtils.isEmpty(taskItemData.getScaleHint())) {
            viewHolder.scaleHintView.setText(taskItemData.getScaleHint());
        }
        // Only the group's last child swaps the thin divider lin1 for lin2, e.g. with three tasks,
        // children 0 and 1 show lin1 and child 2 shows lin2.
        if (childPosition == topicBean.getTaskList().size() - 1) {
            viewHolder.lin1.setVisibility(View.GONE);
            viewHolder.lin2.setVisibility(View.VISIBLE);
        } else {
            viewHolder.lin1.setVisibility(View.VISIBLE);
            viewHolder.lin2.setVisibility(View.GONE);
        }
        // A description is shown only when it is non-null and non-empty; otherwise the text is
        // cleared and both the text and its expand icon are hidden.
        if (taskItemData.getTaskDescribe() != null && !taskItemData.getTaskDescribe().equals("")) {
            viewHolder.descriptionView.setVisibility(View.VISIBLE);
            viewHolder.descriptionView.setText(taskItemData.getTaskDescribe());
        } else {
            viewHolder.descriptionView.setText(null);
            viewHolder.descriptionIcon.setVisibility(View.GONE);
            viewHolder.descriptionView.setVisibility(View.GONE);

        }
        // A handling value of exactly 1 shows the deal label; any other value hides it.
        if (taskItemData.getIsHandling() == 1) {
            viewHolder.dealView.setVisibility(View.VISIBLE);
        } else {
            viewHolder.dealView.setVisibility(View.GONE);
        }

        // Types 1 to 8 each map to a type icon; no other value sets an icon here.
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
        }

        return contentView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A topic whose task list is null reports zero children.
        if (topics.get(groupPosition).getTaskList() == null) {
            return 0;
        } else {
            return topics.get(groupPosition).getTaskList().size();
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        // Replaces a null topic list with an empty one before indexing into it.
        if (topics == null) {
            topics = new ArrayList<>();
        }
        return topics.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return topics.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are their positions, so they change whenever topics are inserted or reordered.
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                             ViewGroup parent) {
        GroupViewHolder viewHolder;
        View contentView;
        TopicBean topicBean = topics.get(groupPosition);
        if (convertView == null) {
            viewHolder = new GroupViewHolder();
            contentView = inflater.inflate(R.layout.v2_campus_activity_topic_unfinish_task_item_group,
                    null);

            viewHolder.titleView = (TextView) contentView
                    .findViewById(R.id.topic_unfinish_group_item_title);
            viewHolder.groupLayout = (LinearLayout) contentView.findViewById(R.id.topic_unfinish_group_item_lin);
            contentView.setTag(viewHolder);
        } else {
            viewHolder = (GroupViewHolder) convertView.getTag();
            contentView = convertView;
        }
        // Only the first group hides groupLayout, so the top header looks different from every
        // header below it.
        if (groupPosition == 0) {
            viewHolder.groupLayout.setVisibility(View.GONE);
        } else {
            viewHolder.groupLayout.setVisibility(View.VISIBLE);
        }
        // The title is written only when non-empty.
        if (!TextUtils.isEmpty(topicBean.getTitle())) {
            viewHolder.titleView.setText(topicBean.getTitle());
        }

        return contentView;
    }

    @Override
    public boolean hasStableIds() {
        // Positions are used as ids, so ids are not stable across data changes.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    /**
     * Holder for one child row, built when the row is inflated and kept in the row's tag for
     * reuse.
     */
    static class ChildViewHolder {
        ImageView redIconView;// 未做
        ImageView iconView; // 类型
        TextView titleView; // 标题
        TextView timeView; // 时间
        TextView scaleHintView; // 范围提示
        View lin1; // 分割线
        View lin2; // 分割线10dp

        ExpandableTextView descriptionView;// 任务描述
        ImageView descriptionIcon; // 展开收起图

        View frameLayout; //整个item界面

        TextView dealView;
    }

    static class GroupViewHolder {
        TextView titleView;
        LinearLayout groupLayout;
    }

    /**
     * Changes a row's bottom margin; the cast requires frameLayout's parent to be a
     * RelativeLayout.
     */
    private void setChildBottomMargin(ChildViewHolder holder, int margin) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holder.frameLayout
                .getLayoutParams();
        layoutParams.bottomMargin = margin;
        holder.frameLayout.setLayoutParams(layoutParams);
    }

}
