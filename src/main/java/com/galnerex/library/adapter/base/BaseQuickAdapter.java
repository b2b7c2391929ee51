/*
 * Shows a RecyclerView list in four parts, in this order: one header row, the data rows that
 * subclasses bind in convert, one loading row and one footer row. When an empty view is set and
 * mData is empty, only the header row and the empty view remain. Header and footer views are
 * stacked in their own vertical LinearLayouts, and each layout counts as one row. getItemCount,
 * getItemViewType and the grid span lookup all use the same counts, so any change needs a notify
 * call.
 */
package com.galnerex.library.adapter.base;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter of one row layout, with a header and a footer section, an empty view shown while
 * there is no data, and a loading row at the end that asks for the next page when shown.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Reserved view types for the section rows. getDefItemViewType must not return any of them, or
     * a data row would be built as a section.
     */
    private static final int HEADER_VIEW = 0x00000111;
    private static final int LOADING_VIEW = 0x00000222;
    private static final int FOOTER_VIEW = 0x00000333;
    private static final int EMPTY_VIEW = 0x00000555;

    /**
     * Never null, because the constructor and setNewData replace null with an empty ArrayList. A
     * non-null list is used as given, so load-more appends go into the caller's list.
     */
    protected List<T> mData;
    private final int mLayoutResId;
    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private View mEmptyView;
    private View mLoadingView;
    private boolean mNextLoadEnable;
    /**
     * Set when the loading row asks for a page, and cleared by setNewData or
     * notifyDataChangedAfterLoadMore. While it is set, rebinding the loading row sends no new
     * request.
     */
    private boolean mLoadingMore;
    /**
     * A negative value, such as the default -1, turns off the full-page check in loadingCount.
     */
    private int mPageSize = -1;
    private RequestLoadMoreListener mRequestLoadMoreListener;
    private OnRecyclerViewItemClickListener mOnItemClickListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        mLayoutResId = layoutResId;
        mData = data == null ? new ArrayList<>() : data;
    }

    protected abstract void convert(BaseViewHolder helper, T item);

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<>() : data;
        // Clearing the flag lets the new list ask for its next page even if an earlier request
        // never got an answer.
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        mRequestLoadMoreListener = listener;
    }

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * Asks for the next page when the loading row shows, if a page was full (pageSize rows).
     */
    public void openLoadMore(int pageSize, boolean enable) {
        mPageSize = pageSize;
        mNextLoadEnable = enable;
    }

    public void openLoadMore(boolean enable) {
        mNextLoadEnable = enable;
    }

    public void setLoadingView(View loadingView) {
        mLoadingView = loadingView;
    }

    /**
     * Adds the next page; isNextLoad tells whether more may follow.
     */
    public void notifyDataChangedAfterLoadMore(List<T> data, boolean isNextLoad) {
        // data must not be null, because addAll throws before the flags are reset.
        mData.addAll(data);
        notifyDataChangedAfterLoadMore(isNextLoad);
    }

    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public LinearLayout getHeaderLayout() {
        return mHeaderLayout;
    }

    public int getHeaderLayoutCount() {
        // All headers share one LinearLayout, so this is 0 or 1 however many headers were added.
        // Removing every header makes it 0 but keeps the layout.
        return mHeaderLayout == null || mHeaderLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        if (mHeaderLayout == null) {
            // The layout is created on first use with the first header's Context and is kept from
            // then on.
            mHeaderLayout = sectionLayout(header);
        }
        mHeaderLayout.addView(header);
        notifyDataSetChanged();
    }

    public void removeAllHeaderView() {
        if (mHeaderLayout != null) {
            mHeaderLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        if (mFooterLayout == null) {
            mFooterLayout = sectionLayout(footer);
        }
        mFooterLayout.addView(footer);
        notifyDataSetChanged();
    }

    public void removeAllFooterView() {
        if (mFooterLayout != null) {
            mFooterLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    private static LinearLayout sectionLayout(View child) {
        LinearLayout layout = new LinearLayout(child.getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private boolean showEmpty() {
        // Checked before the data count, so an empty list with an empty view also hides the
        // loading and footer rows.
        return mEmptyView != null && mData.isEmpty();
    }

    private int loadingCount() {
        // With pageSize 10, seven rows give 0 because the page came back short, and ten rows give
        // 1. With the default -1, any non-empty list gives 1 as long as paging is on and both the
        // listener and the loading view are set.
        return mNextLoadEnable && mRequestLoadMoreListener != null && mLoadingView != null && !mData.isEmpty()
                && (mPageSize < 0 || mData.size() >= mPageSize) ? 1 : 0;
    }

    private int footerCount() {
        return mFooterLayout == null || mFooterLayout.getChildCount() == 0 ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        if (showEmpty()) {
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size() + loadingCount() + footerCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = getHeaderLayoutCount();
        if (position < headers) {
            return HEADER_VIEW;
        }
        if (showEmpty()) {
            return EMPTY_VIEW;
        }
        int index = position - headers;
        if (index < mData.size()) {
            return getDefItemViewType(index);
        }
        // Past the data, the position just after the last row is the loading row when one is
        // counted, and any later position is the footer. For example, with one header, five rows
        // and loading on, 0 is the header, 1 to 5 are data, 6 is loading and 7 is the footer.
        return index == mData.size() && loadingCount() == 1 ? LOADING_VIEW : FOOTER_VIEW;
    }

    protected int getDefItemViewType(int position) {
        return 0;
    }

    /**
     * In a grid the header, footer, loading and empty rows take the whole width.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            // Section rows span the full grid width so they are not squeezed into one cell; data
            // rows take one span.
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int type = getItemViewType(position);
                    return type == HEADER_VIEW || type == LOADING_VIEW || type == FOOTER_VIEW || type == EMPTY_VIEW
                            ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case HEADER_VIEW:
                // A view can have only one parent, so a reused section view is taken out of its
                // earlier parent before it is wrapped in a new holder; adding it again without
                // that would throw.
                return new BaseViewHolder(detach(mHeaderLayout));
            case FOOTER_VIEW:
                return new BaseViewHolder(detach(mFooterLayout));
            case LOADING_VIEW:
                return new BaseViewHolder(detach(mLoadingView));
            case EMPTY_VIEW:
                return new BaseViewHolder(detach(mEmptyView));
            default:
                return onCreateDefViewHolder(parent, viewType);
        }
    }

    private static View detach(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            // The listener cannot be null here, because loadingCount counts the loading row only
            // when a listener is set.
            if (!mLoadingMore) {
                mLoadingMore = true;
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        } else if (viewType != HEADER_VIEW && viewType != FOOTER_VIEW && viewType != EMPTY_VIEW) {
            int index = position - getHeaderLayoutCount();
            if (mOnItemClickListener != null) {
                // The position is read at click time from getAdapterPosition, so it stays right
                // after rows move; subtracting the header row turns it into an index into mData.
                holder.itemView.setOnClickListener(v -> mOnItemClickListener.onItemClick(v,
                        holder.getAdapterPosition() - getHeaderLayoutCount()));
            }
            convert(holder, mData.get(index));
        }
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }
}
