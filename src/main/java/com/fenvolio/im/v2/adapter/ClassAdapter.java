/*
 * Feeds a list view of classes, one row per ClassData showing its class name. The adapter holds
 * the caller's list itself rather than a copy, so changes made by the caller or through
 * getClasses() appear after the view is refreshed. A row is inflated only when no convertView is
 * passed in; otherwise the passed view is reused.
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

import java.util.List;

public class ClassAdapter extends BaseAdapter {

    Context context;
    List<ClassData> list;

    public ClassAdapter(Context context, List<ClassData> list) {
        this.context = context;
        this.list = list;
    }

    public List<ClassData> getClasses() {
        return list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the row position, so it changes when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.v2_item_list_teacher_class_manager, null);
        }
        TextView text = (TextView) convertView.findViewById(R.id.study_text);
        ClassData data = list.get(position);
        text.setText(data.getClassName());
        return convertView;
    }
}
