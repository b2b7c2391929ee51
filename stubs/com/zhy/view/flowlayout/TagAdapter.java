/*
 * Stands in for the FlowLayout library's TagAdapter: the items of a TagFlowLayout, the view of
 * each, and the positions to show selected.
 */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Has no onSelected or unSelected hooks, unlike the library's TagAdapter, which its layout calls
 * for each tag that is tapped.
 */
public abstract class TagAdapter<T> {

    private final List<T> data;
    private final Set<Integer> preselected = new HashSet<Integer>();
    private TagFlowLayout layout;

    public TagAdapter(List<T> data) {
        this.data = data;
    }

    public int getCount() {
        return data == null ? 0 : data.size();
    }

    public T getItem(int position) {
        return data.get(position);
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /** Shows these positions selected; the layout's select listener is not called. */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<Integer>();
        for (int p : positions) {
            set.add(p);
        }
        setSelectedList(set);
    }

    public void setSelectedList(Set<Integer> positions) {
        preselected.clear();
        if (positions != null) {
            preselected.addAll(positions);
        }
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preselected;
    }

    public void notifyDataChanged() {
        if (layout != null) {
            layout.changeAdapter();
        }
    }

    void attach(TagFlowLayout layout) {
        this.layout = layout;
    }
}
