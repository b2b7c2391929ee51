/*
 * Extends the refreshable base adapter with a one-row first-loading view, a one-row empty view and
 * per-class item delegates. getItemCount, getItemType and onBindViewHolder check the modes in the
 * same order: first loading when the pending flag is set and a layout is configured, then the
 * empty row, then the parent's data rows. While attached the adapter observes its own
 * notifications; after each structural change RefreshDataObserver calls showEmpty, which turns the
 * empty row on when items is null or empty, and only the add methods turn it off, before the item
 * goes in.
 */
package com.example.ui.adapterv1;

import android.util.Pair;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

/**
 * Base RecyclerView adapter to support for load first page and show empty view.
 */
public class MultiItemViewRefreshAdapter extends BaseViewRefreshRecyclerAdapter<Object> {

    protected boolean emptyShown;
    /**
     * Nothing in this class sets it true; bindFirstView clears it when the loading row is bound,
     * and no notification is sent then.
     */
    protected boolean firstLoadingPending = false;//true 显示 firstLayout
    private Pair<?, ? extends ItemDelegate> emptyLayoutPair;
    private RecyclerView.AdapterDataObserver dataObserver = new RefreshDataObserver(MultiItemViewRefreshAdapter.this);
    /**
     * 0 means no first-loading layout, which keeps the first-loading row off even while the flag
     * is set.
     */
    @LayoutRes
    private int firstLayoutRes = 0;

    protected ItemDelegates itemDelegates = new ItemDelegates();

    /**
     * hide empty type when data changed
     */
    private void hideEmptyType() {
        if (emptyShown) {
            emptyShown = false;
        }
    }

    private boolean shouldShowFirstLoading() {
        return firstLoadingPending && firstLayoutRes != 0;
    }

    final void showEmpty() {
        if (isEmptyData()) {
            emptyShown = true;
        }
    }

    @Override
    public void add(Object object) {
        // Cleared before the parent adds; if that add notifies, the observer's showEmpty sees a
        // non-empty list and leaves the flag off.
        hideEmptyType();
        super.add(object);
    }

    @Override
    public void addAll(List list) {
        hideEmptyType();
        super.addAll(list);
    }

    public void addItemDelegate(HashMap<Class, ItemDelegate> itemDelegates) {
        this.itemDelegates.setItemDelegates(itemDelegates);
    }

    @Override
    protected void bindDataToView(BaseRecyclerAdapter.BaseViewHolder viewHolder, Object object, int position) {
        if (itemDelegates != null) {
            // Throws from ItemDelegates when the item's exact class has no delegate.
            itemDelegates.handleItem(object, viewHolder, position);
        } else {
            throw new IllegalArgumentException("no handler way");
        }
    }

    /**
     * Override this method for custom first loading view if you need.
     *
     * @param holder
     */
    protected void bindFirstView(BaseRecyclerAdapter.BaseViewHolder holder) {
        firstLoadingPending = false;
    }

    @Override
    public int getItemCount() {
        if (shouldShowFirstLoading()) {
            return 1;
        }
        if (emptyShown) {
            return 1;
        }
        return super.getItemCount();
    }


    @Override
    protected int getItemType(int position) {
        if (shouldShowFirstLoading()) {
            return firstLayoutRes;
        }
        ItemDelegate itemDelegate = null;

        if (emptyShown && emptyLayoutPair != null) {
            itemDelegate = emptyLayoutPair.second;
            // The empty delegate gets the possibly empty item list and the row position, which is
            // 0 since only one row is reported, and returns the layout used as view type.
            return itemDelegate.getItemType(items, position);
        }

        if (itemDelegates != null) {
            return itemDelegates.getItemTypeFor(items, position);
        } else {
            throw new IllegalArgumentException("No layout item ");
        }
    }

    /**
     * Return true when data is null or empty.
     *
     * @return
     */
    public boolean isEmptyData() {
        return items == null || items.isEmpty();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        registerAdapterDataObserver(dataObserver);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        unregisterAdapterDataObserver(dataObserver);
    }

    /**
     * 没有任何数据
     *
     * @param layoutPair
     */
    public void setEmptyLayout(Pair<?, ? extends ItemDelegate> layoutPair) {
        this.emptyLayoutPair = layoutPair;
    }

    /**
     * 首次加载中的布局
     *
     * @param layoutRes
     */
    public void setFirstLayout(@LayoutRes int layoutRes) {
        this.firstLayoutRes = layoutRes;
    }

    @Override
    protected void bindPayloadToView(BaseRecyclerAdapter.BaseViewHolder holder, Object object, List<Object> payloads) {
        super.bindPayloadToView(holder, object, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        // Checks both the pending flag and the layout, like getItemCount and getItemType.
        if (shouldShowFirstLoading()) {
            bindFirstView(holder);
        } else {
            if (emptyShown) {
                if (emptyLayoutPair != null) {
                    // The empty row is always bound at position 0 with the pair's first value as
                    // item.
                    emptyLayoutPair.second.handlerWayForItem(emptyLayoutPair.first, holder, 0);
                } else {
                    throw new IllegalArgumentException("no  empty params");
                }
            } else {
                super.onBindViewHolder(holder, position);
            }
        }
    }

    @Override
    public void add(Object obj, int index) {
        hideEmptyType();
        super.add(obj, index);
    }

    public int getSpanSize(int i, RecyclerView.LayoutManager layoutManager) {
        return 1;
    }
}
