/*
 * Picks each row's layout from its item type: getDefItemViewType reads the type from the item, and
 * onCreateDefViewHolder maps it to a layout registered through addItemType. Subclasses must
 * register every type their items can report before rows are created.
 */
package com.example.ui.adapter;

import android.content.Context;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;

import com.galnerex.library.adapter.base.BaseViewHolder;
import com.galnerex.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * Description: 多布局处理
 */
public abstract class MultiItemAppAdapter<T extends MultiItemEntity> extends RefreshAppAdapter<T>{

    public MultiItemAppAdapter(Context context, List<T> data) {
        // Layout id 0 is passed because layouts come per view type from the registry rather than
        // from one resource.
        super(context, 0, data);
    }

    /**
     * layout资源id的集合SparseArray
     */
    private SparseArray<Integer> mLayoutIds;

    @Override
    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, getLayoutId(viewType));
    }

    private static final int INVALID_ITEM_TYPE = -255;

    @Override
    protected int getDefItemViewType(int position) {
        T item = mData.get(position);
        return null != item ? item.getItemType() : INVALID_ITEM_TYPE;
    }

    /**
     * 实例化
     */
    { mLayoutIds = new SparseArray<>();}

    /**
     * 通过item type找到对应的布局id{@link #addItemType(int, int)}
     *
     * @param viewType item类型
     * @return 布局资源id
     */
    private int getLayoutId(int viewType) {
        // An unregistered type, including -255 for null items, gives null here, and unboxing it
        // throws a NullPointerException.
        return mLayoutIds.get(viewType);
    }

    /**
     * 绑定条目类型和对应的布局资源id
     *
     * @param type  条目类型
     * @param layoutResId   布局资源id
     */
    protected void addItemType(int type, @LayoutRes int layoutResId) {
        // The field is still null if this runs from a superclass constructor, since instance
        // initializers run only after the superclass constructors return.
        if (mLayoutIds == null) {
            mLayoutIds = new SparseArray<>();
        }
        mLayoutIds.put(type, layoutResId);
    }
}
