package com.fenvolio.im.v3.adapter.supers;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter基类
 */
public abstract class SuperAdapter<T> extends RecyclerView.Adapter<SuperHolder> {

    /**
     * When enabled, one extra row at the end is reserved for the load-more holder.
     */
    public boolean loadMoreEnabled = false;
    private LoadMoreListener loadMoreListener;
    public List<T> items;

    public void replaceItems(List<T> dataSource) {
        setItems(dataSource, true);
    }

    @Override
    public int getItemCount() {
        // For example, 20 items with load more enabled report 21 rows. A null list reports 1, just
        // the load-more row.
        if (loadMoreEnabled) {
            if (items != null) {
                return items.size() + 1;
            } else {
                return 1;
            }
        }
        return items == null ? 0 : items.size();
    }

    public void setLoadMoreListener(LoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void appendItems(List<T> dataSource) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // dataSource must not be null, since addAll would throw.
        items.addAll(dataSource);
        notifyDataSetChanged();
    }

    public void setItems(List<T> dataSource, boolean loadMoreEnabled) {
        // The list is copied, so later changes to dataSource do not affect the adapter. A null
        // source leaves it empty and the load-more flag unchanged.
        items = new ArrayList<>();
        if (dataSource != null) {
            items.addAll(dataSource);
            this.loadMoreEnabled = loadMoreEnabled;
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(SuperHolder holder, int position) {
        holder.bindPosition(position);
    }

    /**
     * 延时移除列表底部的加载更多项
     */
    public void hideLoadMoreItem() {
        if (loadMoreEnabled) {
            // The 500 ms delay lets the current layout pass finish; the runnable then clears the
            // flag and reports the last row removed together, so the count drops with it.
            new Handler().postDelayed(new RemoveLoadMoreRunnable(SuperAdapter.this), 500);
        }
    }

    /**
     * Returns the previous value. An unchanged value skips the delayed refresh.
     */
    public boolean setLoadMoreEnabled(boolean enableLoadMore) {
        boolean old = loadMoreEnabled;
        if (old == enableLoadMore) {
            return old;
        }
        // The flag is set by the delayed runnable together with its refresh, so the count never
        // changes before the list is told.
        new Handler().postDelayed(new NotifyDataRunnable(SuperAdapter.this, enableLoadMore), 500L);
        return old;
    }

    public class LoadMoreViewHolder extends SuperHolder {

        public LoadMoreViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void bindPosition(int position) {
            // Binding the load-more row is what triggers loading, so it fires each time that row
            // is bound.
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }
}
