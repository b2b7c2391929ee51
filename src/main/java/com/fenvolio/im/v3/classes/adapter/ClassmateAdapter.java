/*
 * Adapts a list of ClassmateItem rows for a list view. Each row's itemType, fixed by the
 * constructor that built it, selects one of five kinds: class header (1), user (2), empty (3),
 * title text (4) and group with subject (5). Every row inflates one shared layout that holds the
 * sub-views of all kinds. getView hides the shared sections and reveals only the section for the
 * item's kind, caching the looked-up views in a ClassmateViewHolder stored as the view's tag.
 * setItems and the constructor copy the caller's list, while appendItems adds to the adapter's own
 * list.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean;
import com.fenvolio.im.frame.xhttp.bean.FriendGroupData;
import com.fenvolio.im.frame.xhttp.bean.UserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassmateAdapter extends BaseAdapter {
    /**
     * Used both to inflate rows and to resolve the header text colors.
     */
    private Context context;
    private List<ClassmateItem> items;


    /**
     * Adds to the internal list, not the caller's, and refreshes the view; the argument must be
     * non-null because addAll reads it.
     */
    public void appendItems(List<ClassmateItem> items) {
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    /**
     * Replaces the rows with a fresh copy, so later changes to the caller's list do not reach the
     * adapter; a null argument throws when iterated.
     */
    public void setItems(List<ClassmateItem> items) {
        this.items = new ArrayList<ClassmateItem>();
        for (ClassmateItem item : items) {
            this.items.add(item);
        }
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids follow position, so the same id names a different row after setItems replaces the
        // list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ClassmateViewHolder holder;
        // A recycled row already carries its holder in the tag, so the findViewById lookups run
        // once per inflated view.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_list_classmate, null);
            holder = new ClassmateViewHolder();
            holder.groupView = convertView.findViewById(R.id.group_view);
            holder.groupArrow = (ImageView) convertView.findViewById(R.id.group_arrow);
            holder.tagText = (TextView) convertView.findViewById(R.id.txt_tag);
            holder.numText = (TextView) convertView.findViewById(R.id.txt_num);
            holder.progressBar = convertView.findViewById(R.id.progressbar);
            holder.itemView = convertView.findViewById(R.id.item_view);
            holder.chatPhoto = (ImageView) convertView.findViewById(R.id.chat_photo);
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_name);
            holder.readyText = (TextView) convertView.findViewById(R.id.txt_ready);
            holder.userTypeImg = (ImageView) convertView.findViewById(R.id.user_type_img);
            holder.titleText = (TextView) convertView.findViewById(R.id.txt_title);
            holder.groupText = (TextView) convertView.findViewById(R.id.txt_group);
            holder.titleGroup = convertView.findViewById(R.id.title_group);
            holder.subjectText = (TextView) convertView.findViewById(R.id.txt_subject);
            convertView.setTag(holder);
        } else {
            holder = (ClassmateViewHolder) convertView.getTag();
        }
        // A recycled row may still show another kind's section, so all four are hidden before the
        // current kind turns its own back on.
        holder.groupView.setVisibility(View.GONE);
        holder.itemView.setVisibility(View.GONE);
        holder.titleText.setVisibility(View.GONE);
        holder.titleGroup.setVisibility(View.GONE);
        ClassmateItem item = items.get(position);
        switch (item.itemType) {
            case 1:
                holder.groupView.setVisibility(View.VISIBLE);
                ClassListBean.ClassTypeList.ClassListData.ClassData classData = item.getClassData();
                // Highlighted headers use v3_g5 and others use v3_g7. Only the header constructor
                // sets highlighted, so other kinds stay false unless setHighlighted is called.
                if (item.highlighted) {
                    holder.tagText.setTextColor(context.getResources().getColor(R.color.v3_g5));
                } else {
                    holder.tagText.setTextColor(context.getResources().getColor(R.color.v3_g7));
                }
                if (classData != null) {
                    holder.tagText.setText(classData.getClassName());
                    // The student count follows in parentheses; for example, 32 students gives
                    // "(32)".
                    holder.numText.setText("(" + classData.getStudentNum() + ")");
                } else {
                    holder.tagText.setText("");
                    holder.numText.setText("");
                }
                if (item.expanded) {
                    holder.groupArrow.setImageResource(R.drawable.banji_zhankai);
                } else {
                    holder.groupArrow.setImageResource(R.drawable.banji_shouqi);
                }
                // The spinner shows only while the class data reports isLoading; a header without
                // class data shows empty text and no spinner.
                if (classData != null && classData.isLoading) {
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                }
                break;
            case 2:
                holder.itemView.setVisibility(View.VISIBLE);
                UserData userData = item.getUserData();
                if (userData != null) {
                    // The ready label is shown only when getIsReadyUser returns exactly 1.
                    if (userData.getIsReadyUser() == 1) {
                        holder.readyText.setVisibility(View.VISIBLE);
                    } else {
                        holder.readyText.setVisibility(View.GONE);
                    }
                    // A null or empty subject shows the bare user name. Otherwise the subject
                    // follows in parentheses; for example, name "abc" with subject "math" gives
                    // "abc(math)".
                    if (userData.getSubjectStr() == null || userData.getSubjectStr().length() == 0) {
                        holder.nameText.setText(userData.getUserName());
                    } else {
                        holder.nameText.setText(userData.getUserName() + "(" + userData.getSubjectStr() + ")");
                    }

                    // Setting the default photo first clears a recycled row's previous photo
                    // before displayWithSizes loads this user's photo.
                    holder.chatPhoto.setImageResource(R.drawable.v2_img_user_default);

                    ImageLoaderHelper.displayWithSizes(userData.getUserPhoto(),holder.chatPhoto,R.drawable.v2_img_user_default,R.drawable.v2_img_user_default);


                    // User types 1 and 2 get the teacher badge, 6 gets the parent badge, and every
                    // other value gets base_not_img.
                    switch (userData.getUserType()) {
                        case 1:
                        case 2:
                            holder.userTypeImg.setImageResource(R.drawable.teacher_identity);
                            break;
                        case 6:
                            holder.userTypeImg.setImageResource(R.drawable.parent_identity);
                            break;
                        default:
                            holder.userTypeImg.setImageResource(R.drawable.base_not_img);
                            break;
                    }
                } else {
                    holder.nameText.setText("");
                    holder.chatPhoto.setImageResource(R.drawable.v2_img_user_default);
                }
                break;
            case 3:
                // Type 3 rows reveal no section, so they render with every section hidden above.
                break;
            case 4:
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(item.getTitle());
                break;
            case 5:
                // Type 5 rows read the group and subject names from groupData, so they must be
                // built with a non-null group.
                holder.titleGroup.setVisibility(View.VISIBLE);
                holder.groupText.setText(item.getGroupData().getGroupName());
                holder.subjectText.setText(item.getGroupData().getSubjectName());
                break;
            default:
                break;
        }

        return convertView;
    }


    /**
     * Copies the given list so the adapter owns its rows; the list must be non-null because it is
     * iterated here.
     */
    public ClassmateAdapter(List<ClassmateItem> items, Context context) {
        this.context = context;
        this.items = new ArrayList<ClassmateItem>();
        for (ClassmateItem item : items) {
            this.items.add(item);
        }
    }


    /**
     * Returns the internal list itself, so changes made through it alter what getView reads.
     */
    public List<ClassmateItem> getItems() {
        return items;
    }

    /**
     * Holds one row's data. The five constructors differ only in the payload they store and the
     * itemType they set, and every row starts collapsed. name, subtitle, number, enabled and
     * selectable are stored and exposed by accessors but are not read by getView.
     */
    public static class ClassmateItem implements Serializable {
        protected String name;
        protected String subtitle;
        protected int number;
        protected boolean expanded;
        protected boolean enabled;
        protected boolean selectable;
        protected int itemType;
        protected boolean highlighted;
        private String title;
        private UserData userData;
        private ClassListBean.ClassTypeList.ClassListData.ClassData classData;
        private FriendGroupData groupData;

        public void setName(String name) {
            this.name = name;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getName() {
            return name;
        }

        public void setSelectable(boolean selectable) {
            this.selectable = selectable;
        }

        public int getNumber() {
            return number;
        }

        public ClassmateItem(String name, boolean selectable, boolean enabled, String subtitle, int number, boolean highlighted, ClassListBean.ClassTypeList.ClassListData.ClassData classData) {
            this.name = name;
            this.selectable = selectable;
            this.enabled = enabled;
            this.subtitle = subtitle;
            this.number = number;
            this.expanded = false;
            this.itemType = 1;
            this.highlighted = highlighted;
            this.classData = classData;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public String getTitle() {
            return title;
        }

        public UserData getUserData() {
            return userData;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public boolean isHighlighted() {
            return highlighted;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public boolean isSelectable() {
            return selectable;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getItemType() {
            return itemType;
        }

        /**
         * Changing the type does not change the payload, so the new kind's data must also be
         * present; for example, call setGroupData before switching to 5.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public ClassmateItem(String name, boolean selectable, boolean enabled, String subtitle, int number, UserData userData) {
            this.name = name;
            this.selectable = selectable;
            this.enabled = enabled;
            this.subtitle = subtitle;
            this.number = number;
            this.expanded = false;
            this.itemType = 2;
            this.userData = userData;
        }

        public ClassmateItem(String name, boolean selectable, boolean enabled, String subtitle, int number) {
            this.name = name;
            this.selectable = selectable;
            this.enabled = enabled;
            this.subtitle = subtitle;
            this.number = number;
            this.expanded = false;
            this.itemType = 3;
        }

        public void setHighlighted(boolean highlighted) {
            this.highlighted = highlighted;
        }

        public ClassmateItem(String name, boolean selectable, boolean enabled, String subtitle, int number, String title) {
            this.name = name;
            this.selectable = selectable;
            this.enabled = enabled;
            this.subtitle = subtitle;
            this.number = number;
            this.expanded = false;
            this.itemType = 4;
            this.title = title;
        }

        public void setTitle(String title) {
            this.title = title;
        }


        public ClassmateItem(String name, boolean selectable, boolean enabled, String subtitle, int number,FriendGroupData groupData) {
            this.name = name;
            this.selectable = selectable;
            this.enabled = enabled;
            this.subtitle = subtitle;
            this.number = number;
            this.expanded = false;
            this.itemType = 5;
            this.groupData = groupData;
        }

        public ClassListBean.ClassTypeList.ClassListData.ClassData getClassData() {
            return classData;
        }

        public FriendGroupData getGroupData() {
            return groupData;
        }

        public void setClassData(ClassListBean.ClassTypeList.ClassListData.ClassData classData) {
            this.classData = classData;
        }

        public void setUserData(UserData userData) {
            this.userData = userData;
        }

        public void setGroupData(FriendGroupData groupData) {
            this.groupData = groupData;
        }
    }

    /**
     * Holds every sub-view of the shared row layout, so one holder serves rows of all five kinds.
     */
    class ClassmateViewHolder {
        public View groupView;
        public ImageView groupArrow;
        public TextView tagText;
        public TextView numText;
        public View progressBar;
        public View itemView;
        public ImageView chatPhoto;
        public TextView nameText;
        public TextView readyText;
        public ImageView userTypeImg;
        public TextView titleText;
        public View titleGroup;
        public TextView subjectText;
        public TextView groupText;
    }
}
