/*
 * Drives an expandable list of classmates: each ClassmatesGroupBean becomes a group row, and each
 * UserBean in that group's user list becomes a child row. setGroups replaces the whole list and
 * triggers a redraw, and the framework then calls the count, type and view methods against that
 * same list. Groups and children each come in two layouts. The type methods must sort a position
 * exactly as the view methods do, so that a recycled view always arrives carrying the matching
 * holder.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.UserBean;
import com.fenvolio.im.v2.campus.bean.ClassmatesGroupBean;
import com.fenvolio.im.v2.campus.bean.ClassmatesGroupType;

import java.util.ArrayList;
import java.util.List;

public class ClassmatesAdapter extends BaseExpandableListAdapter {
    private String tag = ClassmatesAdapter.class.getSimpleName();
    private Context context;
    private LayoutInflater inflater;
    /**
     * Null until setGroups runs, and getGroupCount and the view methods index it directly, so
     * setGroups must be called before the list asks for rows.
     */
    private List<ClassmatesGroupBean> groups;

    public ClassmatesAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(this.context);
    }

    /**
     * Keeps the caller's list itself rather than a copy, so later edits to it appear only after
     * another notifyDataSetChanged.
     */
    public void setGroups(List<ClassmatesGroupBean> groups) {
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Both branches return the same element, so a null user entry simply yields null.
        if(groups.get(groupPosition).getUserList().get(childPosition) == null) {
            return null;
        }
        return groups.get(groupPosition).getUserList().get(childPosition);
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // A group whose user list is null counts as having no children, so expanding it shows
        // nothing.
        if(groups.get(groupPosition).getUserList() == null) {
            return 0;
        }
        return groups.get(groupPosition).getUserList().size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        // A null list is replaced with an empty one before indexing.
        if(groups == null) {
            groups = new ArrayList<ClassmatesGroupBean>();
        }
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /**
     * Ids are plain positions, which shift whenever groups or users are inserted or removed, so
     * they are reported as unstable.
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder child_holder=null;
        SubGroupHolder sub_group_holder = null;
        // The user decides both layout and binding: a special user becomes a sub-group row, and
        // any other user becomes a user row.
        final UserBean u = groups.get(groupPosition).getUserList().get(childPosition);
        // A fresh inflation builds the holder that matches this user's kind and stores it in the
        // view's tag.
        if (convertView == null) {
            if(!u.isSpecial()){
                child_holder = new ChildHolder();
                convertView = inflater.inflate(R.layout.v2_campus_fragment_classmaters_child_item, null);

                child_holder.userNameView = (TextView) convertView.findViewById(R.id.classmates_child_item_userName);
                child_holder.avatarView = (ImageView) convertView.findViewById(R.id.classmates_child_item_avater);
                child_holder.forbidIconView = (ImageView) convertView.findViewById(R.id.classmates_child_item_account_img_forbid);
                child_holder.attentionView = (ImageView) convertView.findViewById(R.id.classmates_child_item_attention_mark);
                convertView.setTag(child_holder);
            }else{
                sub_group_holder = new SubGroupHolder();
                convertView = inflater.inflate(R.layout.v2_campus_fragment_classmates_child_item_sub_group, null);

                sub_group_holder.classNameView = (TextView) convertView.findViewById(R.id.classmates_group_item_className);
                sub_group_holder.studentNumberView = (TextView) convertView.findViewById(R.id.classmates_group_item_studentNumber);
                convertView.setTag(sub_group_holder);

            }
        } else {
            // A recycled view is told apart by its tag's class; getChildType keeps each kind in
            // its own recycling pool, so the tag matches this user's kind.
            if(convertView.getTag() instanceof ChildHolder){
                child_holder = (ChildHolder) convertView.getTag();
            }else{
                sub_group_holder = (SubGroupHolder) convertView.getTag();
            }
        }
        if(!u.isSpecial()){
            if (!TextUtils.isEmpty(u.getUser_name())) {
                child_holder.userNameView.setText(u.getUser_name());
            }
            if(!TextUtils.isEmpty(u.getUser_photo())){
                ImageLoaderHelper.displayCached(u.getUser_photo(),child_holder.avatarView);
            }
            // Both icons get an explicit visibility on every bind, so a recycled row never keeps
            // the icon state of the user it showed before.
            if(u.isBlock()){
                child_holder.forbidIconView.setVisibility(View.VISIBLE);
            }else{
                child_holder.forbidIconView.setVisibility(View.GONE);
            }
            if(u.isBlocked()){
                child_holder.attentionView.setVisibility(View.VISIBLE);
            }else{
                child_holder.attentionView.setVisibility(View.GONE);
            }

        }else{
            // Special entries reuse UserBean fields: the user name fills the class-name view, and
            // the user_photo text fills the student-number view.
            if (!TextUtils.isEmpty(u.getUser_name())) {
                sub_group_holder.classNameView.setText(u.getUser_name());
            }
            if(!TextUtils.isEmpty(u.getUser_photo())){
                sub_group_holder.studentNumberView.setText(u.getUser_photo());
            }
        }


        return convertView;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Layout and holder depend on the group's type; GROUP rows fill only classNameView, so
        // studentNumberView and indicatorView stay null for them.
        final ClassmatesGroupBean g = groups.get(groupPosition);
        GroupHolder holder;
        if (convertView == null) {

            holder = new GroupHolder();
            if(groups.get(groupPosition).getGroupType() == ClassmatesGroupType.GROUP){
                convertView = inflater.inflate(R.layout.v2_campus_fragment_classmates_group_item_title, null);
                holder.classNameView = (TextView) convertView.findViewById(R.id.classmates_group_item_className);
                convertView.setTag(holder);
            }else{
                convertView = inflater.inflate(R.layout.v2_campus_fragment_classmates_group_item_class, null);
                holder.classNameView = (TextView) convertView.findViewById(R.id.classmates_group_item_className);
                holder.studentNumberView = (TextView) convertView.findViewById(R.id.classmates_child_item_studentNumber);
                holder.indicatorView = (ImageView) convertView.findViewById(R.id.classmates_child_item_indicator);
                convertView.setTag(holder);
            }

        } else {
            // Reuse is sound only because getGroupType routes a recycled view back to a group of
            // the same type, since the two layouts fill different holder fields.
            holder = (GroupHolder) convertView.getTag();
        }
        if(groups.get(groupPosition).getGroupType() == ClassmatesGroupType.GROUP){
            if (!TextUtils.isEmpty(g.getClassName())) {
                holder.classNameView.setText(g.getClassName());
            }
        }else{
            if (!TextUtils.isEmpty(g.getStudentNumber())) {
                // The number is wrapped in parentheses, so "32" is shown as (32).
                holder.studentNumberView.setText("(" + g.getStudentNumber() + ")");
            }
            if (!TextUtils.isEmpty(g.getClassName())) {
                holder.classNameView.setText(g.getClassName());
            }
            // The arrow follows the bean's isExpend flag, not the isExpanded argument, so whoever
            // expands or collapses a group must keep that flag in step.
            if(g.isExpend()){
                holder.indicatorView.setImageResource(R.drawable.v2_classmates_group_item_class_down_icon);
            }else{
                holder.indicatorView.setImageResource(R.drawable.v2_classmates_group_item_class_left_icon);
            }
        }
        return convertView;
    }

    /**
     * View references for a user row, kept in the row's tag so findViewById runs only once per
     * inflated view.
     */
    static class ChildHolder {
        TextView userNameView ;
        ImageView avatarView;
        ImageView forbidIconView;
		// 关注标识
		ImageView attentionView;
    }

    /**
     * Serves both group layouts; which fields are assigned depends on the group type.
     */
    static class GroupHolder {
        ImageView iconView;
        TextView classNameView ;
        TextView studentNumberView;
        ImageView indicatorView;
    }

    /**
     * View references for a special-user row.
     */
    static class SubGroupHolder{
        TextView classNameView;
        TextView studentNumberView;
        TextView extraView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public int getGroupTypeCount() {
        // Two group layouts, matching the GROUP-versus-other split in getGroupView; returned types
        // must lie in 0 to 1.
        return 2;
    }

    @Override
    public int getGroupType(int groupPosition) {
        // GROUP maps to 0 and every other group type maps to 1.
        if (groups.get(groupPosition).getGroupType() == ClassmatesGroupType.GROUP) {
            return 0;
        } else{
            return 1;
        }
    }

    @Override
    public int getChildTypeCount() {
        // Two child layouts; returned types must lie in 0 to 1.
        return 2;
    }

    @Override
    public int getChildType(int groupPosition, int childPosition) {
        UserBean u = groups.get(groupPosition).getUserList().get(childPosition);
        // Special users map to 0 and all others to 1, the same split getChildView uses to pick a
        // layout.
        if (u.isSpecial()) {
            return 0;
        } else {
            return 1;
        }
    }
}
