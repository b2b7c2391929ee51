/*
 * Provides an abstract RecyclerView adapter over a mutable list, along with a view holder that has
 * chained setters and an interface for row click callbacks. Each mutator changes mTList first and
 * then sends the matching insert or remove notification. A subclass's getItemType returns a layout
 * resource id, which also serves as the view type that onCreateViewHolder inflates.
 * onBindViewHolder calls bindDataToView and, when a listener is set, attaches click wrappers that
 * capture that bind's holder, item and position. BaseViewHolder finds child views by id and caches
 * them in a SparseArray kept as the row view's tag.
 */
package com.example.ui.adapterv1;

import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.util.Linkify;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckedTextView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter<BaseRecyclerAdapter.BaseViewHolder> {

    /**
     * Number of rows each single-item add or remove reports to the RecyclerView; it stays 1
     * throughout this class.
     */
    private int ITEM_ADD = 1;
    /**
     * When this is null at bind time, the bound row gets no click or long-click listener from this
     * adapter.
     */
    protected ItemClickListener<T> itemClickListener;
    /**
     * Backing list for every position lookup. Changes made to it directly, rather than through the
     * methods below, send no change notification.
     */
    public List<T> mTList = new ArrayList<>();

    /**
     * List.add shifts later items down and throws IndexOutOfBoundsException unless 0 <= position
     * <= size.
     */
    public void add(T item, int position) {
        mTList.add(position, item);
        notifyItemRangeInserted(position, ITEM_ADD);
    }

    /**
     * Inserts the whole list at position and reports TList.size() new rows starting there. An
     * empty list reports zero rows.
     */
    public void addAll(List<T> TList, int position) {
        int oldItemCount = mTList.size();
        mTList.addAll(position, TList);
        notifyItemRangeInserted(position, TList.size());
    }

    /**
     * Appended rows start at the old size. For example, 5 items plus 3 gives rows 5, 6 and 7 as
     * inserted.
     */
    public void addAll(List<T> TList) {
        int oldItemCount = mTList.size();
        mTList.addAll(TList);
        notifyItemRangeInserted(oldItemCount, TList.size());
    }

    public void add(T item) {
        mTList.add(item);
        // After the append, the new item sits at size - 1. For example, 4 items become 5, and row
        // 4 is reported.
        notifyItemRangeInserted(mTList.size() - ITEM_ADD, ITEM_ADD);
    }

    public void clear() {
        // The count is taken before emptying, because the removal notice needs the old size. For
        // example, 4 items lead to rows 0 to 3 being reported removed.
        int oldItemCount = mTList.size();
        mTList.removeAll(mTList);
        notifyItemRangeRemoved(0, oldItemCount);
    }

    public T getItem(int position) {
        // Throws IndexOutOfBoundsException for positions outside the list.
        return mTList.get(position);
    }

    @Override
    public int getItemCount() {
        return mTList.size();
    }

    @Override
    public long getItemId(int position) {
        // The base implementation returns RecyclerView.NO_ID, so rows carry no stable ids.
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The value returned here reaches onCreateViewHolder as viewType and is inflated there, so
        // it must be a valid layout resource id.
        return getItemType(position);
    }

    /**
     * Worked example: 6 items, remove(2) leaves 5, so rows 2 to 4 (count 5 - 2 = 3) are marked
     * changed.
     */
    public void remove(int positon) {
        mTList.remove(positon);
        notifyItemRemoved(positon);
        // Rows below shift up one; rebinding them refreshes the position their click listeners hold.
        notifyItemRangeChanged(positon, mTList.size() - positon);
    }

    public void setItemClickListener(ItemClickListener<T> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is used directly as a layout id. Passing parent supplies layout params, and
        // attachToRoot false leaves attaching to the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new BaseViewHolder(v);
    }


    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position, List<Object> payloads) {
        // The library's default for this overload calls the two-argument onBindViewHolder, so any
        // payloads are ignored and the row gets a full bind.
        super.onBindViewHolder(holder, position, payloads);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Skips binding entirely when the list is empty.
        if (mTList.isEmpty()) return;
        final T item = mTList.get(position);
        bindDataToView(holder, item, position);
        if (itemClickListener != null) {
            // Listeners are attached only when a listener exists at bind time. Rows bound before
            // setItemClickListener get them on their next bind.
            holder.getItemView().setOnClickListener(new ItemClickWrapper(holder, item, position));
            holder.getItemView().setOnLongClickListener(new ItemLongClickWrapper(holder, item, position));
        }
    }

    /**
     * Subclasses fill the row's views from item; position is the value RecyclerView passed to
     * onBindViewHolder.
     */
    protected abstract void bindDataToView(BaseViewHolder holder, T item, int position);

    @LayoutRes
    protected abstract int getItemType(int position);


    /**
     * Reports the holder, item and position captured at bind time, not the holder's current
     * position when the click happens.
     */
    private class ItemClickWrapper implements View.OnClickListener {

        private BaseViewHolder holder;
        private T item;
        private int position;

        public ItemClickWrapper(BaseViewHolder holder, T item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            itemClickListener.onClick(v, holder, item, position);
        }

    }

    private class ItemLongClickWrapper implements View.OnLongClickListener {
        BaseViewHolder holder;
        T item;
        int position;

        public ItemLongClickWrapper(BaseViewHolder holder, T item, int position) {
            this.holder = holder;
            this.item = item;
            this.position = position;
        }

        @Override
        public boolean onLongClick(View v) {
            itemClickListener.onLongClick(v, holder, item, position);
            // Returning true consumes the long press, so no ordinary click is also delivered for
            // it.
            return true;
        }
    }


    /**
     * Each setter returns this, so calls can be chained. Each one casts the looked-up view to the
     * widget type it needs.
     */
    public static class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
        }


        public BaseViewHolder setText(int viewId, CharSequence value) {
            TextView view = getView(viewId);
            view.setText(value);
            return this;
        }

        public View getItemView() {
            return this.itemView;
        }

        /**
         * Looks up a child view once per id and then serves it from a SparseArray stored as
         * itemView's tag. The cast is unchecked, so a wrong target type fails with
         * ClassCastException at the caller. Anything else setting itemView's tag would break the
         * cast below.
         */
        public <T extends View> T getView(int viewId) {

            SparseArray<View> viewsCache = (SparseArray) itemView.getTag();

            // The cache is created lazily on the first lookup for this row view.
            if (viewsCache == null) {
                viewsCache = new SparseArray<View>();
                itemView.setTag(viewsCache);
            }

            View childView = viewsCache.get(viewId);
            // A missing id caches null, which reads as a miss, so findViewById runs again on the
            // next call.
            if (childView == null) {
                childView = itemView.findViewById(viewId);
                viewsCache.put(viewId, childView);
            }

            return (T) childView;
        }

        public BaseViewHolder linkify(int viewId) {
            TextView view = getView(viewId);
            // Turns every link kind covered by Linkify.ALL in the view's current text into
            // clickable spans, so it should be called after setText.
            Linkify.addLinks(view, Linkify.ALL);
            return this;
        }

        public BaseViewHolder setChecked(int viewId, boolean checked) {
            View view = getView(viewId);
            // Views that are neither a CompoundButton nor a CheckedTextView are left unchanged.
            if (view instanceof CompoundButton) {
                ((CompoundButton) view).setChecked(checked);
            } else if (view instanceof CheckedTextView) {
                ((CheckedTextView) view).setChecked(checked);
            }

            return this;
        }

        public BaseViewHolder setImageBitmap(int viewId, Bitmap bitmap) {
            ImageView view = getView(viewId);
            view.setImageBitmap(bitmap);
            return this;
        }

        public BaseViewHolder setImageDrawable(int viewId, Drawable drawable) {
            ImageView view = getView(viewId);
            view.setImageDrawable(drawable);
            return this;
        }

        public BaseViewHolder setImageResource(int viewId, int resId) {
            ImageView view = getView(viewId);
            view.setImageResource(resId);
            return this;
        }


        public BaseViewHolder setMax(int viewId, int max) {
            ProgressBar view = getView(viewId);
            view.setMax(max);
            return this;
        }


        public BaseViewHolder setOnClickListener(int viewId, View.OnClickListener listener) {
            View view = getView(viewId);
            view.setOnClickListener(listener);
            return this;
        }

        public BaseViewHolder setOnLongClickListener(int viewId, View.OnLongClickListener listener) {
            View view = getView(viewId);
            view.setOnLongClickListener(listener);
            return this;
        }


        public BaseViewHolder setOnTouchListener(int viewId, View.OnTouchListener listener) {
            View view = getView(viewId);
            view.setOnTouchListener(listener);
            return this;
        }

        public BaseViewHolder setProgress(int viewId, int progress) {
            ProgressBar view = getView(viewId);
            view.setProgress(progress);
            return this;
        }

        public BaseViewHolder setRating(int viewId, float rating) {
            RatingBar view = getView(viewId);
            view.setRating(rating);
            return this;
        }

        public BaseViewHolder setTag(int viewId, Object tag) {
            View view = getView(viewId);
            view.setTag(tag);
            return this;
        }

        public BaseViewHolder setTextColor(int viewId, int textColor) {
            TextView view = getView(viewId);
            view.setTextColor(textColor);
            return this;
        }



        /**
         * Applies one typeface to every listed id. The subpixel flag is OR-ed in so existing paint
         * flags are kept.
         */
        public BaseViewHolder setTypeface(Typeface typeface, int... viewIds) {
            for (int viewId : viewIds) {
                TextView view = getView(viewId);
                view.setTypeface(typeface);
                view.setPaintFlags(view.getPaintFlags() | Paint.SUBPIXEL_TEXT_FLAG);
            }
            return this;
        }

        public BaseViewHolder setVisible(int viewId, boolean visible) {
            View view = getView(viewId);
            // false maps to GONE, so the view also gives up its layout space, rather than
            // INVISIBLE.
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
            return this;
        }


        /**
         * Single-view form of setTypeface, with the same subpixel flag handling.
         */
        public BaseViewHolder setTypeface2(int viewId, Typeface typeface) {
            TextView view = getView(viewId);
            view.setTypeface(typeface);
            view.setPaintFlags(view.getPaintFlags() |
                    Paint.SUBPIXEL_TEXT_FLAG);
            return this;
        }


        public BaseViewHolder setProgress(int viewId, int progress, int max) {
            ProgressBar view = getView(viewId);
            // The max is set before the progress, because ProgressBar clamps progress to the
            // current max. For example, progress 150 under the old max of 100 would be stored as
            // 100.
            view.setMax(max);
            view.setProgress(progress);
            return this;
        }

        public BaseViewHolder setRating(int viewId, float rating, int max) {
            RatingBar view = getView(viewId);
            // The same order as setProgress above, so the rating is not clamped by the old max.
            view.setMax(max);
            view.setRating(rating);
            return this;
        }


        public BaseViewHolder setTag(int viewId, int key, Object tag) {
            View view = getView(viewId);
            // View.setTag(int, Object) throws IllegalArgumentException unless key is an
            // application resource id.
            view.setTag(key, tag);
            return this;
        }

        public BaseViewHolder setOnItemClickListener2(@IdRes int viewId, AdapterView.OnItemClickListener listener) {
            // The view must be an AdapterView, otherwise the cast throws.
            AdapterView view = getView(viewId);
            view.setOnItemClickListener(listener);
            return this;
        }

        public BaseViewHolder setOnItemLongClickListener2(@IdRes int viewId, AdapterView.OnItemLongClickListener listener) {
            AdapterView view = getView(viewId);
            view.setOnItemLongClickListener(listener);
            return this;
        }

        public BaseViewHolder setOnItemSelectedListener2(@IdRes int viewId, AdapterView.OnItemSelectedListener listener) {
            AdapterView view = getView(viewId);
            view.setOnItemSelectedListener(listener);
            return this;
        }

        public BaseViewHolder setOnCheckedChangeListener2(@IdRes int viewId, CompoundButton.OnCheckedChangeListener listener) {
            CompoundButton view = getView(viewId);
            view.setOnCheckedChangeListener(listener);
            return this;
        }

    }


    /**
     * Implementers must handle both short and long clicks; the position they receive is the one
     * captured at bind time.
     */
    public interface ItemClickListener<T> {

        void onClick(View view, BaseViewHolder holder, T item, int position);

        void onLongClick(View view, BaseViewHolder holder, T item, int position);

    }

    /**
     * The name some screens use for ItemClickListener.
     */
    public interface OnItemClickListener<T> extends ItemClickListener<T> {
    }

}
