/*
 * Provides an abstract list adapter that reuses BaseRecyclerAdapter.BaseViewHolder and adds
 * partial binding through payloads. Unlike BaseRecyclerAdapter, it reads the item's position from
 * holder.getAdapterPosition() at bind time. Inserting at a position also re-marks the rows below
 * as changed, so their click wrappers are rebuilt. Subclasses provide the layout id through
 * getItemType and fill rows in bindDataToView, and may override bindPayloadToView for payload
 * updates.
 */
package com.example.ui.adapterv1;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据刷新Adapter带点击回调.
 */

public abstract class BaseViewRefreshRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

    /**
     * Number of rows each single-item add reports.
     */
    private int addCount = 1;
    protected List<T> items = new ArrayList<>();
    protected RefreshItemClickListener<T> itemClickListener;

    public void setItemClickListener(RefreshItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Worked example: 5 items, add at 2 gives 6, and rows 3 to 5 (start 2 + 1, count 6 - 2 - 1 =
     * 3) are marked changed.
     */
    public void add(T item, int position) {
        items.add(position, item);
        notifyItemRangeInserted(position, addCount);
        // Rows below shift down one; rebinding them refreshes the position their click listeners
        // hold.
        notifyItemRangeChanged(position + addCount, items.size() - position - addCount);
    }

    public void addAll(List<T> tlist) {
        // The old size is where the appended rows start in the insert notice.
        int count = items.size();
        items.addAll(tlist);
        notifyItemRangeInserted(count, tlist.size());
    }

    public void clear() {
        // The count is taken before emptying, because the removal notice needs it.
        int count = items.size();
        items.removeAll(items);
        notifyItemRangeRemoved(0, count);
    }

    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return getItemType(position);
    }

    /**
     * Worked example: 6 items, remove(2) leaves 5, so rows 2 to 4 are marked changed.
     */
    public void remove(int positon) {
        items.remove(positon);
        notifyItemRemoved(positon);
        // Rows below shift up one; rebinding them refreshes the position their click listeners hold.
        notifyItemRangeChanged(positon, items.size() - positon);
    }

    @NonNull
    @Override
    public BaseRecyclerAdapter.BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is the layout id from getItemType and is inflated unattached into parent.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BaseRecyclerAdapter.BaseViewHolder(v);
    }


    public void add(T item) {
        items.add(item);
        notifyItemRangeInserted(items.size() - addCount, addCount);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerAdapter.BaseViewHolder holder, int position, List<Object> payloads) {
        // The library default here first runs a full bind through the two-argument overload. An
        // empty payload list then binds a second time, while a non-empty list runs
        // bindPayloadToView on top of that full bind.
        super.onBindViewHolder(holder, position, payloads);
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position);
        } else {
            int viewPosition = holder.getAdapterPosition();
            // Payloads are applied only when the holder's position is below the list size.
            if (viewPosition < items.size()) {
                final T item = items.get(viewPosition);
                bindPayloadToView(holder, item, payloads);
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        if (items.isEmpty()) return;
        // The holder's adapter position, not the position argument, selects the item and is what
        // the click wrappers capture.
        int viewPosition = holder.getAdapterPosition();
        final T item = items.get(viewPosition);
        bindDataToView(holder, item, viewPosition);
        if (itemClickListener != null) {
            holder.getItemView().setOnClickListener(new RefreshClickWrapper(holder, item, viewPosition));
            holder.getItemView().setOnLongClickListener(new RefreshLongClickWrapper(holder, item, viewPosition));
        }
    }

    /**
     * A no-op by default, so payload updates change nothing beyond the full bind unless a subclass
     * overrides this.
     */
    protected void bindPayloadToView(BaseRecyclerAdapter.BaseViewHolder holder, T item, List<Object> payloads) {
    }

    protected abstract void bindDataToView(BaseRecyclerAdapter.BaseViewHolder holder, T item, int position);

    @LayoutRes
    protected abstract int getItemType(int position);


    /**
     * Receives the view, holder, item and the adapter position captured at the last bind.
     */
    public interface RefreshItemClickListener<T> {

        void onClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, T item, int position);

        void onLongClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, T item, int position);

    }


    /**
     * Both wrappers hold the values from the bind that created them; a later bind replaces them
     * with new instances.
     */
    private class RefreshClickWrapper implements View.OnClickListener {

        private BaseRecyclerAdapter.BaseViewHolder holder;
        private T item;
        private int position;

        public RefreshClickWrapper(BaseRecyclerAdapter.BaseViewHolder holder, T item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }


        @Override
        public void onClick(View v) {
            itemClickListener.onClick(v, holder, item, position);
        }
    }


    private class RefreshLongClickWrapper implements View.OnLongClickListener {
        BaseRecyclerAdapter.BaseViewHolder holder;
        T item;
        int position;

        public RefreshLongClickWrapper(BaseRecyclerAdapter.BaseViewHolder holder, T item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            itemClickListener.onLongClick(v, holder, item, position);
            // Consumes the long press, so no click follows it.
            return true;
        }
    }


}
