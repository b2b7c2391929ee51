/*
 * Backs a list view with a flat, mixed list of ClassmateItem rows, each carrying an int type set
 * by the constructor used: 1 a class header, 2 a user, 3 an empty row, 4 a text label and 5 a
 * friend group. Every row inflates the same layout, which holds all of these sections. getView
 * hides them all and then reveals only the section that matches the item's type, reusing the view
 * holder kept in the view's tag. The adapter works on its own copy of the items: setData replaces
 * that copy and addData extends it, and both then call notifyDataSetChanged so the list view asks
 * again for getCount and getView. Edits made through the list returned by getItemList reach the
 * screen only after notifyDataSetChanged is called.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassListBean.ClassTypeList.ClassListData.ClassData;
import com.fenvolio.im.frame.xhttp.bean.FriendGroupData;
import com.fenvolio.im.frame.xhttp.bean.UserData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ClassmateListAdapter extends BaseAdapter {

    /**
     * The adapter's own ArrayList. It is never the list a caller passed in, and setData swaps it
     * for a new instance, so a reference taken earlier from getItemList stops matching the rows
     * shown once setData runs.
     */
    private List<ClassmateItem> itemList;


    private Context context;

    /**
     * Copies the items one by one, so later changes to the caller's list do not change what is
     * shown. A null dataList throws NullPointerException in the loop.
     */
    public ClassmateListAdapter(List<ClassmateItem> dataList, Context context) {
        this.context = context;
        this.itemList = new ArrayList<>();
        for (ClassmateItem data:dataList) {
            this.itemList.add(data);
        }
    }

    /**
     * Appends after the existing rows in the given order, keeps duplicates, then triggers a
     * redraw.
     */
    public void addData(List<ClassmateItem> data) {
        itemList.addAll(data);
        notifyDataSetChanged();
    }

    /**
     * Builds a fresh list instead of clearing the current one, which detaches any list previously
     * handed out by getItemList.
     */
    public void setData(List<ClassmateItem> data) {
        itemList = new ArrayList<>();
        for (ClassmateItem ddata:data)
            itemList.add(ddata);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return itemList != null ? itemList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return itemList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so a row's id changes when rows are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view = convertView;
        ClassmateViewHolder holder;
        // On first use the layout is inflated and each child view is looked up once and stored in
        // a holder set as the view's tag. A recycled view brings back its holder, and with it
        // every visibility and text set for the row it showed before, so each bind has to
        // overwrite that state.
        if(view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.v2_item_list_classmate,null);
            holder = new ClassmateViewHolder();
            holder.groupView = view.findViewById(R.id.group_view);
            holder.arrowImg = (ImageView) view.findViewById(R.id.group_arrow);
            holder.tagText = (TextView) view.findViewById(R.id.txt_tag);
            holder.numText = (TextView) view.findViewById(R.id.txt_num);
            holder.groupLine = view.findViewById(R.id.group_line);
            holder.progressBar = view.findViewById(R.id.progressbar);
            holder.itemView = view.findViewById(R.id.item_view);
            holder.photoImg = (ImageView) view.findViewById(R.id.chat_photo);
            holder.nameText = (TextView) view.findViewById(R.id.txt_name);
            holder.readyText = (TextView) view.findViewById(R.id.txt_ready);
            holder.blockImg = (ImageView) view.findViewById(R.id.img_block);
            holder.bothImg = (ImageView) view.findViewById(R.id.img_both);
            holder.userLine = view.findViewById(R.id.user_line);
            holder.group1Line = view.findViewById(R.id.group_line1);
            holder.overLine = view.findViewById(R.id.over_line);
            holder.typeImg = (ImageView) view.findViewById(R.id.user_type_img);
            holder.addView = view.findViewById(R.id.add_view);
            holder.titleText = (TextView) view.findViewById(R.id.txt_title);
            holder.groupText = (TextView) view.findViewById(R.id.txt_group);
            holder.titleGroup = view.findViewById(R.id.title_group);
            holder.subjectText = (TextView) view.findViewById(R.id.txt_subject);
            view.setTag(holder);
        } else {
            holder = (ClassmateViewHolder) view.getTag();
        }
        // Hiding every section first lets one recycled view serve any type; without this, a view
        // last used for a header would keep its header visible above a user row. Type 3 and any
        // type outside 1 to 5 leave everything hidden, so they render as an empty row.
        holder.groupView.setVisibility(View.GONE);
        holder.itemView.setVisibility(View.GONE);
        holder.addView.setVisibility(View.GONE);
        holder.titleText.setVisibility(View.GONE);
        holder.titleGroup.setVisibility(View.GONE);
        holder.groupLine.setVisibility(View.GONE);

        ClassmateItem item = itemList.get(position);
        switch (item.getType()) {
            case 1: // class header
                holder.groupView.setVisibility(View.VISIBLE);
                ClassData data = item.getClassData();
                // The item's checked flag selects the color of the header title.
                if(item.isChecked()) {
                    holder.tagText.setTextColor(context.getResources().getColor(R.color.f3));
                } else {
                    holder.tagText.setTextColor(context.getResources().getColor(R.color.v2_txt_222));
                }
                if(data != null) {
                    holder.tagText.setText(data.getClassName());
                    // The student count is wrapped in parentheses, so 32 becomes "(32)".
                    holder.numText.setText("(" + data.getStudentNum() + ")");
                } else {
                    holder.tagText.setText("");
                    holder.numText.setText("");
                }
                // The item's own loading flag drives the arrow. When it is true the open arrow is
                // shown and the header's bottom line is hidden; when false the closed arrow and
                // the line are shown. The spinner below uses a different flag, the isLoading field
                // of ClassData.
                if(item.isLoading()) {
                    holder.arrowImg.setImageResource(R.drawable.base_frame_img_arrow_open);
                    holder.groupLine.setVisibility(View.GONE);
                } else {
                    holder.arrowImg.setImageResource(R.drawable.base_frame_img_arrow_close);
                    holder.groupLine.setVisibility(View.VISIBLE);
                }
                if(data!= null && data.isLoading){
                    holder.progressBar.setVisibility(View.VISIBLE);
                } else {
                    holder.progressBar.setVisibility(View.GONE);
                }
                break;
            case 2: // user
                holder.itemView.setVisibility(View.VISIBLE);
                UserData userData = item.getUserData();
                if(userData != null) {

                    // The ready marker is shown only when getIsReadyUser returns exactly 1.
                    if (userData.getIsReadyUser() == 1) {
                        holder.readyText.setVisibility(View.VISIBLE);
                    } else {
                        holder.readyText.setVisibility(View.GONE);
                    }

                    // A non-empty subject string is appended in parentheses, so name N with
                    // subject S is shown as "N(S)". Both a null and an empty subject leave the
                    // bare name.
                    if( userData.getSubjectStr() == null || userData.getSubjectStr().length() == 0 ){
                        holder.nameText.setText(userData.getUserName());
                    }else{
                        holder.nameText.setText(userData.getUserName() + "(" + userData.getSubjectStr() + ")");
                    }

                    // The block and both badges are each shown only for the value 1; any other
                    // value hides them.
                    if(userData.getBlock() == 1) {
                        holder.blockImg.setVisibility(View.VISIBLE);
                    } else {
                        holder.blockImg.setVisibility(View.GONE);
                    }
                    if(userData.getIsBoth() == 1) {
                        holder.bothImg.setVisibility(View.VISIBLE);
                    } else {
                        holder.bothImg.setVisibility(View.GONE);
                    }

                    // The default image is set first so a recycled row does not keep the previous
                    // user's picture. The same default drawable is passed twice to
                    // displayWithSizes.
                    holder.photoImg.setImageResource(R.drawable.v2_img_user_default);
                    ImageLoaderHelper.displayWithSizes(userData.getUserPhoto(),holder.photoImg,R.drawable.v2_img_user_default,R.drawable.v2_img_user_default);
                    // User type 6 gets the parent icon, 1 and 2 get the teacher icon, and every
                    // other value gets a placeholder drawable.
                    int type = userData.getUserType();
                    switch (type) {
                        case 6:
                            holder.typeImg.setImageResource(R.drawable.parent_identity);
                            break;
                        case 1:
                        case 2:
                            holder.typeImg.setImageResource(R.drawable.teacher_identity);
                            break;
                        default:
                            holder.typeImg.setImageResource(R.drawable.base_not_img);
                            break;
                    }
                } else {
                    // With no user data the name, badges and photo are reset to blanks and the
                    // default image.
                    holder.nameText.setText("");
                    holder.blockImg.setVisibility(View.GONE);
                    holder.bothImg.setVisibility(View.GONE);
                    holder.photoImg.setImageResource(R.drawable.v2_img_user_default);
                }

                // the next item decides which separator line is shown
                if(position != getCount() - 1 && itemList.get(position + 1).getType() != 1) {

                    // If the next row is a friend group (type 5), only group1Line is shown; any
                    // other following row that is not a class header shows only userLine. The
                    // position check on the line above runs first, so get(position + 1) is never
                    // read past the end.
                    if(itemList.get(position + 1).getType() == 5) {
                        holder.group1Line.setVisibility(View.VISIBLE);
                        holder.overLine.setVisibility(View.GONE);
                        holder.userLine.setVisibility(View.GONE);
                    } else {
                        holder.group1Line.setVisibility(View.GONE);
                        holder.overLine.setVisibility(View.GONE);
                        holder.userLine.setVisibility(View.VISIBLE);
                    }

                } else {
                    // This branch covers the last row and a row followed by a class header, and
                    // shows only overLine. For example, a user at index 3 followed by a header at
                    // index 4 gets overLine.
                    holder.group1Line.setVisibility(View.GONE);
                    holder.overLine.setVisibility(View.VISIBLE);
                    holder.userLine.setVisibility(View.GONE);
                }

                break;
            case 4: // text label
                // A type 4 label shows the item's text field and nothing else.
                holder.titleText.setVisibility(View.VISIBLE);
                holder.titleText.setText(item.getText());
                break;
            case 3:
                break;
            case 5: // friend group
                // A type 5 item needs non-null group data, because its getters are called here
                // without a check.
                holder.titleGroup.setVisibility(View.VISIBLE);
                holder.groupText.setText(item.getGroupData().getGroupName());
                holder.subjectText.setText(item.getGroupData().getSubjectName());
                break;
        }

        return view;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<ClassmateItem> getItemList() {
        return itemList;
    }

    /**
     * Caches the child views of one inflated row, so findViewById runs only when a row is first
     * inflated.
     */
    class ClassmateViewHolder {
        public View groupView;
        public ImageView arrowImg;
        public TextView tagText;
        public TextView numText;
        public View groupLine;
        public View progressBar;
        public View itemView;
        public ImageView photoImg;
        public TextView nameText;
        public TextView readyText;
        public ImageView blockImg;
        public ImageView bothImg;
        public View userLine;
        public View group1Line;
        public View overLine;
        public ImageView typeImg;

        public View addView;

        public TextView titleText;

        public View titleGroup;
        public TextView subjectText;
        public TextView groupText;
    }

    /**
     * Holds the data for one row. Each constructor fixes the type and stores only the payload that
     * type uses, leaving the other payload fields null. getView reads the type, the payload,
     * checked and loading.
     */
    public static class ClassmateItem implements Serializable{

        private ClassData classData;
        private UserData userData;
        private FriendGroupData groupData;

        private String text;
        protected String title;
        protected String subtitle;
        protected boolean selected;
        protected boolean expanded;
        protected int count;
        protected boolean loading;
        protected int type;
        protected boolean checked;

        /**
         * Builds a type 1 class header. Its checked flag colors the title and its ClassData
         * supplies the name and count.
         */
        public ClassmateItem(String title, boolean selected, boolean expanded, String subtitle, int count,boolean checked,ClassData data) {
            this.title = title;
            this.selected = selected;
            this.expanded = expanded;
            this.subtitle = subtitle;

            this.count = count;
            loading = false;
            type = 1;
            this.checked = checked;

            this.classData = data;
        }

        /**
         * Builds a type 2 user row. The checked flag stays false.
         */
        public ClassmateItem(String title, boolean selected, boolean expanded, String subtitle, int count,UserData userData) {
            this.title = title;
            this.selected = selected;
            this.expanded = expanded;
            this.subtitle = subtitle;

            this.count = count;
            loading = false;
            type = 2;
            this.userData = userData;
        }

        /**
         * Builds a type 3 row with no payload, which getView draws blank.
         */
        public ClassmateItem(String title, boolean selected, boolean expanded, String subtitle, int count) {
            this.title = title;
            this.selected = selected;
            this.expanded = expanded;
            this.subtitle = subtitle;

            this.count = count;
            loading = false;
            type = 3;
        }

        /**
         * Builds a type 4 label whose text is shown as the title.
         */
        public ClassmateItem(String title, boolean selected, boolean expanded, String subtitle, int count,String text) {
            this.title = title;
            this.selected = selected;
            this.expanded = expanded;
            this.subtitle = subtitle;

            this.count = count;
            loading = false;
            type = 4;
            this.text = text;
        }

        /**
         * Builds a type 5 friend-group row. Its groupData must be non-null to be drawn.
         */
        public ClassmateItem(String title, boolean selected, boolean expanded, String subtitle, int count,FriendGroupData groupData) {
            this.title = title;
            this.selected = selected;
            this.expanded = expanded;
            this.subtitle = subtitle;

            this.count = count;
            loading = false;
            type = 5;
            this.groupData = groupData;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setSubtitle(String subtitle) {
            this.subtitle = subtitle;
        }

        public String getTitle() {
            return title;
        }

        public void setSelected(boolean flag) {
            selected = flag;
        }

        public int getCount() {
            return count;
        }

        public String getSubtitle() {
            return subtitle;
        }

        public boolean isLoading() {
            return loading;
        }

        public boolean isChecked() {
            return checked;
        }

        public boolean isExpanded() {
            return expanded;
        }

        public boolean isSelected() {
            return selected;
        }

        /**
         * This item-level flag sets the header arrow and line. It is separate from the spinner
         * flag on ClassData.
         */
        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setExpanded(boolean expanded) {
            this.expanded = expanded;
        }

        public int getType() {
            return type;
        }

        /**
         * Changing the type does not set the matching payload; it has to be provided through the
         * setters. getView tolerates null data for types 1 and 2 but throws for type 5.
         */
        public void setType(int type) {
            this.type = type;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public UserData getUserData() {
            return userData;
        }

        public ClassData getClassData() {
            return classData;
        }

        public void setClassData(ClassData classData) {
            this.classData = classData;
        }

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public FriendGroupData getGroupData() {
            return groupData;
        }

        public void setUserData(UserData userData) {
            this.userData = userData;
        }

        public void setGroupData(FriendGroupData groupData) {
            this.groupData = groupData;
        }
    }
}
