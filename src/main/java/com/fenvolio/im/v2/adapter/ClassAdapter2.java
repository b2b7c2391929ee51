/*
 * Backs a list of classes with an adapter that keeps its own copy of the list, so later edits to
 * the list passed in do not change what is shown. Each row shows the class name and makes its
 * divider visible only when the class's choice flag is set. addClasses appends and setClasses
 * replaces, and both then redraw.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

public class ClassAdapter2 extends BaseAdapter {

    private LayoutInflater inflater;
    private List<ClassData> classes;

    /**
     * Copies each element into a new list; a null argument throws a NullPointerException from the
     * for-each loop.
     */
    public ClassAdapter2(List<ClassData> classes, Context context) {
        inflater = LayoutInflater.from(context);
        this.classes = new ArrayList<ClassData>();
        for (ClassData classData : classes) {
            this.classes.add(classData);
        }
    }

    public void addClasses(List<ClassData> classes) {
        this.classes.addAll(classes);
        notifyDataSetChanged();
    }

    public void setClasses(List<ClassData> classes) {
        this.classes = new ArrayList<ClassData>();
        for (ClassData classData : classes) {
            this.classes.add(classData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (classes != null) {
            return classes.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int i) {
        return classes.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ClassViewHolder viewHolder;
        // Inflates and caches the two child views only for a fresh row; recycled rows reuse the
        // holder stored in the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.v2_item_list_activity_class, null);
            viewHolder = new ClassViewHolder();
            viewHolder.divider = view.findViewById(R.id.view_br);
            viewHolder.nameText = (TextView) view.findViewById(R.id.txt_class);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ClassViewHolder) view.getTag();
        }
        ClassData classData = classes.get(i);
        // Visibility is set in both branches because a recycled row may still carry the state of
        // the item it showed before.
        if (classData.isChoice) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        viewHolder.nameText.setText(classData.getClassName());

        return view;
    }

    /**
     * Returns the internal list itself, so changes made through it appear only after
     * notifyDataSetChanged.
     */
    public List<ClassData> getClasses() {
        return classes;
    }

    class ClassViewHolder {

        public View divider;
        public TextView nameText;
    }
}
