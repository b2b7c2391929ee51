/*
 * Multi-layout adapter base that only forwards its context and data to MultiItemAppAdapter, adding
 * no behaviour of its own.
 */
package com.example.ui.adapter;

import android.content.Context;

import com.galnerex.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

public abstract class BaseMultiItemAdapter<T extends MultiItemEntity> extends MultiItemAppAdapter<T>{

    public BaseMultiItemAdapter(Context context, List<T> data) {
        super(context, data);
    }
}
