/*
 * Shows one row per study-time group, with the user name and a time hint, and toggles an extra
 * view on alternate rows. The constructor and replaceGroups copy the incoming list, while
 * addGroups appends to the current copy. This lets a first load be extended page by page and a
 * refresh replace it. Rows are recycled by storing a StudyTimeViewHolder in each view's tag.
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

public class StudyTimeAdapter extends BaseAdapter {
    private List<ClassData.StudyTimeGroup> groups;
    private LayoutInflater inflater;

    public StudyTimeAdapter(List<ClassData.StudyTimeGroup> list, Context context) {
        this.inflater = LayoutInflater.from(context);
        // Copies the groups so the caller's list stays separate; list must be non-null.
        this.groups = new ArrayList();
        for (ClassData.StudyTimeGroup group : list) {
            this.groups.add(group);
        }
    }

    public void addGroups(List<ClassData.StudyTimeGroup> list) {
        // Appends to the adapter's own copy; list must be non-null.
        this.groups.addAll(list);
        notifyDataSetChanged();
    }

    public void replaceGroups(List<ClassData.StudyTimeGroup> list) {
        this.groups = new ArrayList();
        for (ClassData.StudyTimeGroup group : list) {
            this.groups.add(group);
        }
        notifyDataSetChanged();
    }

    public int getCount() {
        return this.groups != null ? this.groups.size() : 0;
    }

    public Object getItem(int i) {
        return this.groups.get(i);
    }

    /**
     * The id is the position, so ids do not survive replaceGroups or reordering.
     */
    public long getItemId(int i) {
        return (long) i;
    }

    class StudyTimeViewHolder {
        public TextView nameView;
        public TextView hintView;
        public View doubleView;

        StudyTimeViewHolder() {
        }
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        StudyTimeViewHolder holder;
        if (view == null) {
            view = this.inflater.inflate(R.layout.v2_item_list_student_time, null);
            holder = new StudyTimeViewHolder();
            holder.nameView = (TextView) view.findViewById(R.id.txt_1);
            holder.hintView = (TextView) view.findViewById(R.id.txt_2);
            holder.doubleView = view.findViewById(R.id.double_view);
            view.setTag(holder);
        } else {
            // A recycled row reuses the holder stored in its tag, which only this method sets.
            holder = (StudyTimeViewHolder) view.getTag();
        }
        // Both visibility branches below always run, because a recycled row keeps its earlier
        // value.
        ClassData.StudyTimeGroup group = this.groups.get(i);
        // The extra view shows only on odd rows, for
        // example positions 1, 3 and 5.
        if (i % 2 == 0) {
            holder.doubleView.setVisibility(View.GONE);
        } else {
            holder.doubleView.setVisibility(View.VISIBLE);
        }
        holder.nameView.setText(group.getUserName());
        holder.hintView.setText(group.getTimeHint());
        return view;
    }

    /**
     * Returns the internal list itself, so edits made through it need notifyDataSetChanged to
     * show.
     */
    public List<ClassData.StudyTimeGroup> getGroups() {
        return this.groups;
    }
}
