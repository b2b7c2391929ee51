/*
 * Lists classes, each with a check box and, when the class has groups, a grid of those groups.
 * Taps on a class row go to ClassCheckClickListener and taps in a group grid go to
 * GroupItemClickListener. Both change the choice flags on the shared ClassData objects, refresh
 * this adapter and call SelectionListener.onSelectionChanged. The adapter copies the incoming list
 * but shares its ClassData elements with the caller.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

public class ClassTaskAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<ClassData> classes;
    /**
     * Both click listeners call this after every change without a null check, so it must be set.
     */
    SelectionListener selectionListener;
    /**
     * Starts equal to the class count, is reset to it on each set and grows by the added count on add;
     * ClassCheckClickListener then moves it by one per tap, without checking each class's choice
     * flag.
     */
    int selectedCount;

    public ClassTaskAdapter(List<ClassData> classes, Context context, SelectionListener selectionListener) {
        inflater = LayoutInflater.from(context);
        this.classes = new ArrayList<ClassData>();
        for (ClassData classData : classes) {
            this.classes.add(classData);
        }
        this.selectionListener = selectionListener;
        selectedCount = this.classes.size();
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
        TaskClassViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.v2_item_list_task_class, null);
            viewHolder = new TaskClassViewHolder();
            viewHolder.className = (TextView) view.findViewById(R.id.txt_class);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.syn_box);
            viewHolder.classView = view.findViewById(R.id.view_class);
            viewHolder.lastLine = view.findViewById(R.id.last_line);
            viewHolder.groupGrid = (GridView) view.findViewById(R.id.group_grid);
            view.setTag(viewHolder);
        } else {
            viewHolder = (TaskClassViewHolder) view.getTag();
        }
        ClassData classData = classes.get(i);
        // The check box is set from the model on each bind because recycled rows keep the state of
        // their previous item.
        viewHolder.checkBox.setChecked(classData.isChoice);
        // A new listener is attached on every bind so a recycled row acts on its current holder
        // and ClassData, not the one it showed earlier.
        viewHolder.classView.setOnClickListener(new ClassCheckClickListener(this, viewHolder, classData));
        viewHolder.className.setText(classData.getClassName());
        // The last row hides its bottom line; with three classes only position 2 hides it.
        if (i == getCount() - 1) {
            viewHolder.lastLine.setVisibility(View.GONE);
        } else {
            viewHolder.lastLine.setVisibility(View.VISIBLE);
        }
        // A fresh GroupAdapter is built on each bind over the class's own group list, so group
        // flags changed by either listener show after notifyDataSetChanged.
        if (classData.getGroupDataList() != null && classData.getGroupDataList().size() != 0) {
            viewHolder.groupGrid.setVisibility(View.VISIBLE);
            GroupAdapter adapter = new GroupAdapter(classData.getGroupDataList(), inflater.getContext());
            viewHolder.groupGrid.setAdapter(adapter);
            viewHolder.groupGrid.setOnItemClickListener(new GroupItemClickListener(this, classData));
        } else {
            // Classes with a null or empty group list hide the grid, so a recycled row does not
            // show an earlier class's groups.
            viewHolder.groupGrid.setVisibility(View.GONE);
        }


        return view;
    }

    public void addClasses(List<ClassData> classes) {
        this.classes.addAll(classes);
        notifyDataSetChanged();
        // Count the added classes, so earlier deselections stay in the count.
        selectedCount += classes.size();
    }

    /**
     * Replaces the list with a copy, so the caller's list can change later without affecting the
     * rows.
     */
    public void setClasses(List<ClassData> classes) {
        this.classes = new ArrayList<ClassData>();
        for (ClassData classData : classes) {
            this.classes.add(classData);
        }
        notifyDataSetChanged();
        selectedCount = this.classes.size();
    }

    public List<ClassData> getClasses() {
        return classes;
    }

    /**
     * Reports the counter kept in selectedCount, which group taps in GroupItemClickListener do not
     * change.
     */
    public int getSelectedCount() {
        return selectedCount;
    }


    /**
     * Callback for any change to class or group choices, fired after the adapter has been
     * refreshed or the check box updated.
     */
    public interface SelectionListener {
        void onSelectionChanged();
    }

    class TaskClassViewHolder {

        public TextView className;
        public CheckBox checkBox;
        public View classView;
        public View lastLine;
        public GridView groupGrid;
    }
}
