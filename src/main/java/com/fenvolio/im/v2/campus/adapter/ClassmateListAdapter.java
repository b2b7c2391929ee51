/*
 * Adapter for a classmate list whose rows show an avatar loaded through
 * ImageLoaderHelper.displayCached, a class name and a student number. setClasses replaces the list
 * and redraws, and a null list counts as empty.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.v2.campus.bean.ClassmatesBean;

import java.util.ArrayList;
import java.util.List;

public class ClassmateListAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ClassmatesBean> classes;

    public ClassmateListAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * 给adapater列表赋值
     * @param list
     */
    public void setClasses(List<ClassmatesBean> list) {
        // Keeps the caller's list itself rather than a copy.
        classes = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Lazily replaces a null list with an empty one so the count is 0 before setClasses is
        // called.
        if (classes == null) {
            classes = new ArrayList<>();
        }
        return classes.size();
    }

    @Override
    public Object getItem(int positon) {
        return classes.get(positon);
    }

    @Override
    public long getItemId(int positon) {
        return positon;
    }

    class ClassmateViewHolder {
        public ImageView avatar;
        public TextView className;
        public TextView studentNumber;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ClassmateViewHolder viewHolder;
        if (view == null) {
            viewHolder = new ClassmateViewHolder();
            view.setTag(viewHolder);
        } else {
            viewHolder = (ClassmateViewHolder) view.getTag();
        }

        // Each field is written only when non-empty; an empty avatar, name or number leaves what
        // the recycled row already shows.
        ClassmatesBean bean = classes.get(position);
        if (!TextUtils.isEmpty(bean.getAvater())) {
            ImageLoaderHelper.displayCached(bean.getAvater(), viewHolder.avatar);
        }
        if (!TextUtils.isEmpty(bean.getClassName())) {
            viewHolder.className.setText(bean.getClassName());
        }
        if (!TextUtils.isEmpty(bean.getStudentNumber())) {
            viewHolder.studentNumber.setText(bean.getStudentNumber());
        }

        return view;
    }
}
