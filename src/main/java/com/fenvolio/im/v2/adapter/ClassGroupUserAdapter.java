/*
 * Backs a list of class-group members: the constructor and setUsers copy the given users into a
 * private list, addUsers appends, and getView binds each member's name and photo into a recycled
 * row. Row 0 is drawn as a spacer, and the public editMode flag decides whether rows show a
 * checkbox and take clicks. A caller that flips editMode must call notifyDataSetChanged for
 * visible rows to redraw. getUsers hands out the live list, so changes made through it show only
 * after the same notification.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;

import java.util.ArrayList;
import java.util.List;

public class ClassGroupUserAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<ClassGroupBean.ClassGroupUser> users;

    /**
     * Read on every bind; changing it alone does not refresh rows already on screen.
     */
    public boolean editMode = false;

    public ClassGroupUserAdapter(List<ClassGroupBean.ClassGroupUser> users, Context context) {

        inflater = LayoutInflater.from(context);
        // Copied element by element, so later changes to the caller's list do not reach the
        // adapter; a null argument throws in the loop.
        this.users = new ArrayList<>();

        for(ClassGroupBean.ClassGroupUser cd:users){
            this.users.add(cd);
        }

    }

    /**
     * Appends to the current internal list and keeps duplicates: with users [A, B] and an added
     * [B] the list becomes [A, B, B].
     */
    public void addUsers(List<ClassGroupBean.ClassGroupUser> users){
        this.users.addAll(users);
        notifyDataSetChanged();
    }

    public void setUsers(List<ClassGroupBean.ClassGroupUser> users){
        this.users = new ArrayList<>();

        for(ClassGroupBean.ClassGroupUser cd:users){
            this.users.add(cd);
        }

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(users != null) {
            return users.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder2 {
        public TextView name;
        public CheckBox checkBox;
        public ImageView photo;
        public View firstEmptyView;
        public View itemView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 vh;

        // Only new rows look up their child views; recycled rows reuse the holder stored in the
        // tag.
        if(convertView == null){

            convertView = inflater.inflate(R.layout.v2_item_list_class_group_user,null);
            vh = new ViewHolder2();

            vh.name = (TextView) convertView.findViewById(R.id.txt_item_1);
            vh.checkBox = (CheckBox) convertView.findViewById(R.id.syn_box);
            vh.photo = (ImageView) convertView.findViewById(R.id.user_photo);
            vh.firstEmptyView = convertView.findViewById(R.id.first_empty_view);
            vh.itemView = convertView.findViewById(R.id.item_view);
            convertView.setTag(vh);

        }else {
            vh = (ViewHolder2) convertView.getTag();
        }

        // Position 0 is still bound here, so the first user's name and photo are set even though
        // its item view is hidden below.
        final  ClassGroupBean.ClassGroupUser cd = users.get(position);
        vh.name.setText(cd.getUserName());

        ImageLoaderHelper.displayWithSizes(cd.getUserPhoto(),vh.photo,R.drawable.v2_img_user_default,R.drawable.v2_img_user_default);

        // the first row only shows an empty spacer view
        if(position == 0){
            vh.itemView.setVisibility(View.GONE);
            vh.firstEmptyView.setVisibility(View.VISIBLE);
        }else {
            vh.itemView.setVisibility(View.VISIBLE);
            vh.firstEmptyView.setVisibility(View.GONE);
        }

        // Edit mode attaches a fresh ClassUserCheckListener with this row's holder and user on
        // every bind and restores the checkbox from isChoice, so a recycled row shows its own
        // user's check state; outside edit mode the checkbox is hidden and the item view disabled.
        if (editMode) {
            vh.checkBox.setVisibility(View.VISIBLE);
            vh.itemView.setEnabled(true);
            vh.itemView.setOnClickListener(new ClassUserCheckListener(this,vh,cd));
            vh.checkBox.setChecked(cd.isChoice());
        }else {
            vh.checkBox.setVisibility(View.GONE);
            vh.itemView.setEnabled(false);
        }


        return convertView;
    }

    public List<ClassGroupBean.ClassGroupUser> getUsers() {
        return users;
    }
}
