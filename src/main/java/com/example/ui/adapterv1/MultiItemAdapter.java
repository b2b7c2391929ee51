/*
 * Adapts BaseRecyclerAdapter to mixed Object items, handing both layout choice and binding to an
 * ItemDelegates instance filled from a class-to-delegate map. Two single-row states can replace
 * the list. A first-loading placeholder applies while mIsFirstLoading is set and a layout is
 * given. An empty row applies after showEmpty on empty data. getItemCount, getItemType and
 * onBindViewHolder all check these states in the same order: first loading, then empty, then the
 * real list. Every add method clears the empty state before adding.
 */
package com.example.ui.adapterv1;

import android.util.Pair;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;

public class MultiItemAdapter extends BaseRecyclerAdapter<Object> {

    @LayoutRes
    private int FIRST_LOAD_LAYOUT = 0;
    protected ItemDelegates mItemDataDelegates;
    private RecyclerView.AdapterDataObserver observer;
    /**
     * It is cleared only in bindFirstView here, so the placeholder stays until it has been bound
     * once.
     */
    protected boolean mIsFirstLoading = false;
    protected boolean isShowEmpty;
    /**
     * first is the object handed to the empty delegate as its item, and second supplies the empty
     * row's layout and binding.
     */
    private Pair<?, ? extends ItemDelegate> mEmptyPair;

    public MultiItemAdapter() {
        this.observer = new MultiItemDataObserver(this);
        this.mItemDataDelegates = new ItemDelegates();
    }


    public void setEmptyLayout(Pair<?, ? extends ItemDelegate> pair) {
        this.mEmptyPair = pair;
    }

    public void setFirstLayout(@LayoutRes int layoutId) {
        this.FIRST_LOAD_LAYOUT = layoutId;
    }

    public final void showEmpty() {
        // Has no effect while there is data, so the empty row never hides existing items.
        if (isEmptyData()) {
            isShowEmpty = true;
        }
    }

    private void hideEmptyType() {
        if (isShowEmpty) {
            isShowEmpty = false;
        }
    }

    private boolean shouldShowFirstLoading() {
        return mIsFirstLoading && FIRST_LOAD_LAYOUT != 0;
    }

    public boolean isEmptyData() {
        return null == mTList || mTList.isEmpty();
    }

    protected void bindFirstView(BaseViewHolder holder) {
        // Clearing the flag makes the next count and type queries return the real list; an
        // override that skips super keeps the placeholder.
        mIsFirstLoading = false;
    }

    @Override
    public void add(Object item) {
        hideEmptyType();
        super.add(item);
    }

    @Override
    public void add(Object item, int positon) {
        hideEmptyType();
        super.add(item, positon);
    }

    @Override
    public void addAll(List TList, int position) {
        hideEmptyType();
        super.addAll(TList, position);
    }

    @Override
    public void addAll(List TList) {
        hideEmptyType();
        super.addAll(TList);
    }

    public void addItemDelegate(HashMap<Class, ItemDelegate> map) {
        mItemDataDelegates.setItemDelegates(map);
    }

    @Override
    protected void bindDataToView(BaseViewHolder holder, Object item, int position) {
        if (mItemDataDelegates != null) {
            // Delegates receive the item, the holder and the position for every regular row.
            mItemDataDelegates.handleItem(item, holder, position);
        } else {
            throw new IllegalArgumentException("no handler way");
        }
    }

    @Override
    public int getItemCount() {
        // Worked example: with the flag set and a layout given, the count is 1 even when the list
        // holds 10 items.
        if (shouldShowFirstLoading()) {
            return 1;
        }
        if (isShowEmpty) {
            return 1;
        }
        return super.getItemCount();
    }

    @Override
    protected int getItemType(int position) {
        if (shouldShowFirstLoading()) return FIRST_LOAD_LAYOUT;
        if (isShowEmpty && mEmptyPair != null) {
            // The empty delegate chooses the layout, given the current list and the position.
            return mEmptyPair.second.getItemType(mTList, position);
        }
        if (mItemDataDelegates != null) {
            return mItemDataDelegates.getItemTypeFor(mTList, position);
        }
        throw new IllegalArgumentException("No layout item ");
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The observer is registered on attach and unregistered on detach, so it is active only
        // while the adapter is attached to a RecyclerView.
        registerAdapterDataObserver(observer);
    }

    public int getSpanSize(int position, RecyclerView.LayoutManager layoutManager) {
        // One span for every position unless a subclass overrides this.
        return 1;
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
        unregisterAdapterDataObserver(observer);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (shouldShowFirstLoading()) {
            bindFirstView(holder);
        } else if (isShowEmpty) {
            if (mEmptyPair != null) {
                Object any = mEmptyPair.first;
                // The empty row always binds the pair's first value at position 0.
                mEmptyPair.second.handlerWayForItem(any, holder, 0);
            } else {
                throw new IllegalArgumentException("no  empty params");
            }
        } else {
            super.onBindViewHolder(holder, position);
        }
    }

}
