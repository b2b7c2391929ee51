/*
 * Stands in for the FlowLayout library's TagFlowLayout: a FlowLayout of tags from a TagAdapter
 * that the user can select by tapping, up to a maximum count (-1: no limit). A tap that would pass
 * the maximum of 1 moves the selection; above 1 it is ignored.
 */
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Keeps no selection across a configuration change, unlike the library's TagFlowLayout, which
 * saves the selected positions in its instance state.
 */
public class TagFlowLayout extends FlowLayout {

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    private TagAdapter adapter;
    private OnSelectListener onSelectListener;
    private int maxSelectCount = -1;
    private boolean selectable = true;
    private final Set<Integer> selected = new LinkedHashSet<Integer>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    /**
     * The attributes go only to FlowLayout here, unlike the library's TagFlowLayout, which reads
     * max_select from them; only setMaxSelectCount sets the limit in this stub.
     */
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(TagAdapter adapter) {
        this.adapter = adapter;
        adapter.attach(this);
        selected.clear();
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return adapter;
    }

    public void setMaxSelectCount(int count) {
        this.maxSelectCount = count;
    }

    public void setSelectable(boolean selectable) {
        this.selectable = selectable;
    }

    public void setOnSelectListener(OnSelectListener listener) {
        this.onSelectListener = listener;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<Integer>(selected);
    }

    @SuppressWarnings("unchecked")
    void changeAdapter() {
        removeAllViews();
        selected.clear();
        selected.addAll(adapter.getPreCheckedList());
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final TagView tagView = new TagView(getContext());
            View view = adapter.getView(this, i, adapter.getItem(i));
            tagView.setLayoutParams(view.getLayoutParams() != null
                    ? generateLayoutParams(view.getLayoutParams()) : generateDefaultLayoutParams());
            tagView.addView(view);
            addView(tagView);
            tagView.setChecked(selected.contains(i));
            tagView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onTagClick(tagView, position);
                }
            });
        }
    }

    private void onTagClick(TagView tagView, int position) {
        if (!selectable) {
            return;
        }
        if (tagView.isChecked()) {
            tagView.setChecked(false);
            selected.remove(position);
        } else if (maxSelectCount == 1 && selected.size() == 1) {
            int previous = selected.iterator().next();
            ((TagView) getChildAt(previous)).setChecked(false);
            selected.clear();
            tagView.setChecked(true);
            selected.add(position);
        } else if (maxSelectCount > 0 && selected.size() >= maxSelectCount) {
            return;
        } else {
            tagView.setChecked(true);
            selected.add(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<Integer>(selected));
        }
    }
}
