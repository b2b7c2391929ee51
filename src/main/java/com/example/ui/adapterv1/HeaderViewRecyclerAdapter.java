/*
 * Wraps an inner adapter and shows fixed header views before its items and footer views after
 * them. Positions map in three bands: headers first, then the inner items shifted by the header
 * count, then footers. View types are kept in separate ranges near Integer.MIN_VALUE: headers from
 * MIN, footers from MIN + 10, and inner types shifted by an offset registered per inner adapter
 * class. onCreateViewHolder reverses that mapping, and the inner adapter binds only its own rows.
 * A data observer built from this adapter is registered on the inner adapter and moved across in
 * setInnerAdapter.
 */
package com.example.ui.adapterv1;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HeaderViewRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    static final String TAG = "HeaderViewRecyclerAdapter";
    /**
     * Header types span MIN to MIN + 9 and footer types MIN + 10 to MIN + 19. They stay distinct
     * only with at most ten headers and ten footers.
     */
    private static final int HEADER_TYPE_BASE = Integer.MIN_VALUE;
    private static final int FOOTER_TYPE_BASE = Integer.MIN_VALUE + 10;
    private static final int ITEM_TYPE_BASE = Integer.MIN_VALUE + 20;
    /**
     * Each newly seen inner adapter class gets the next offset. The first gets MIN + 20, the
     * second MIN + 120.
     */
    private static final int TYPE_OFFSET_STEP = 100;
    private RecyclerView.Adapter innerAdapter;
    private List<View> headerViews;
    private List<View> footerViews;
    private RecyclerView.AdapterDataObserver dataObserver;
    private Map<Class, Integer> typeOffsets;
    /**
     * The value returned by the default getSpanSize.
     */
    int spanSize = 1;

    public HeaderViewRecyclerAdapter(RecyclerView.Adapter adapter) {
        dataObserver = new HeaderDataObserver(this);
        headerViews = new ArrayList<View>();
        footerViews = new ArrayList<View>();
        typeOffsets = new HashMap<Class, Integer>();
        setInnerAdapter(adapter);
    }

    private int getInnerTypeOffset() {
        // Unboxes the offset registered for the current inner adapter's class; setInnerAdapter
        // registers that class before this can be called.
        return typeOffsets.get(innerAdapter.getClass());
    }

    public void addFooterView(View view) {
        // No change notification is sent here.
        footerViews.add(view);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
    }

    public int getFooterCount() {
        return footerViews.size();
    }

    public int getHeaderCount() {
        return headerViews.size();
    }

    public int getInnerItemCount() {
        return innerAdapter.getItemCount();
    }

    public int getItemCount() {
        return getHeaderCount() + getFooterCount() + getInnerItemCount();
    }

    /**
     * Worked example: with 2 headers, 3 inner items and 1 footer, positions 0 and 1 give MIN and
     * MIN + 1. Positions 2 to 4 give the offset plus the inner type at 0 to 2, and position 5
     * gives MIN + 10 + 5 - 2 - 3 = MIN + 10.
     */
    public int getItemViewType(int position) {
        int numHeaders = getHeaderCount();
        if (position < numHeaders) {
            return HEADER_TYPE_BASE + position;
        }

        int numInnerItems = innerAdapter.getItemCount();
        if (position < numHeaders + numInnerItems) {
            return getInnerTypeOffset() + innerAdapter.getItemViewType(position
                    - numHeaders);
        }

        /* It's a footer. */
        return FOOTER_TYPE_BASE + position - numHeaders - numInnerItems;
    }

    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            GridLayoutManager gridManager = (GridLayoutManager) layoutManager;
            // Installs a HeaderSpanSizeLookup built from this adapter and the grid manager, then
            // re-applies the grid's current span count. Other layout managers are left unchanged.
            gridManager.setSpanSizeLookup(new HeaderSpanSizeLookup(this, gridManager));
            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }

    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        int numHeaders = getHeaderCount();
        // Header and footer rows are fixed views and get no binding. Only inner rows are
        // forwarded, with the header count subtracted.
        if (position < numHeaders || position >= numHeaders + innerAdapter
                .getItemCount()) {
            return;
        }

        innerAdapter.onBindViewHolder(viewHolder, position - numHeaders);
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int
            viewType) {
        // The checks rely on the type ranges: a value below MIN + headerCount is a header index.
        // For example, MIN + 1 selects headerViews.get(1).
        if (viewType < HEADER_TYPE_BASE + getHeaderCount()) {
            return new StaticViewHolder(headerViews.get(viewType -
                    HEADER_TYPE_BASE));
        }

        // Reached only for values at MIN + 10 or above, so anything below MIN + 10 + footerCount
        // is a footer index.
        if (viewType < FOOTER_TYPE_BASE + getFooterCount()) {
            return new StaticViewHolder(footerViews.get(viewType -
                    FOOTER_TYPE_BASE));
        }

        // Removes the class offset to recover the type the inner adapter itself returned.
        return innerAdapter.onCreateViewHolder(parent, viewType -
                getInnerTypeOffset());
    }

    private void setInnerAdapter(RecyclerView.Adapter adapter) {
        // The observer is detached from the old adapter first, so it no longer receives that
        // adapter's changes.
        if (innerAdapter != null) {
            innerAdapter.unregisterAdapterDataObserver(dataObserver);
        }

        innerAdapter = adapter;
        Class innerClass = innerAdapter.getClass();
        if (!typeOffsets.containsKey(innerClass)) {
            registerTypeOffset(innerClass);
        }

        innerAdapter.registerAdapterDataObserver(dataObserver);
    }

    public void replaceAdapter(RecyclerView.Adapter adapter) {
        // The old inner rows are reported removed, using the old count, before the swap. The new
        // adapter's rows are then reported inserted at the same start.
        if (null != innerAdapter && innerAdapter.getItemCount() > 0) {
            notifyItemRangeRemoved(getHeaderCount(), innerAdapter.getItemCount());
        }

        setInnerAdapter(adapter);
        notifyItemRangeInserted(getHeaderCount(), innerAdapter.getItemCount());
    }

    private void registerTypeOffset(Class adapterType) {
        // The offset grows by TYPE_OFFSET_STEP with each class already registered.
        typeOffsets.put(adapterType,
                ITEM_TYPE_BASE + TYPE_OFFSET_STEP * typeOffsets.size());
    }

    /**
     * Returns spanSize for every position unless a subclass overrides it.
     */
    protected int getSpanSize(int position, GridLayoutManager layoutManager) {
        return spanSize;
    }

    protected static class StaticViewHolder extends RecyclerView.ViewHolder {
        public StaticViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * The same tag-cached lookup as BaseRecyclerAdapter.BaseViewHolder.getView, applied to
         * header and footer views.
         */
        public <T extends View> T getView(int viewId) {

            SparseArray<View> viewsCache = (SparseArray) itemView.getTag();

            if (viewsCache == null) {
                viewsCache = new SparseArray<View>();
                itemView.setTag(viewsCache);
            }

            View childView = viewsCache.get(viewId);
            if (childView == null) {
                childView = itemView.findViewById(viewId);
                viewsCache.put(viewId, childView);
            }

            return (T) childView;
        }
    }
}
