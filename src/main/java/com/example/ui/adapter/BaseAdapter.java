/*
 * Adds the three refresh-state codes read by RefreshAppAdapter's dispatch methods, and replaces
 * the empty and error placeholders with EmptyStateView and NetworkStateView, each wrapping the
 * current empty view.
 */
package com.example.ui.adapter;

import android.content.Context;

import com.example.ui.widget.state.EmptyStateView;
import com.example.ui.widget.state.NetworkStateView;

import java.util.List;

public abstract class BaseAdapter<T> extends RefreshAppAdapter<T>{
    public static final int REFRESH_STATE_INIT = 1;   //初始状态
    public static final int REFRESH_STATE_REFRESH = 2;    //刷新状态
    public static final int REFRESH_STATE_LOAD = 3;       //加载状态

    public BaseAdapter(Context context, int layoutResId, List<T> data) {
        super(context, layoutResId, data);
    }

    @Override
    public void setEmptyDataView() {
        setEmptyView(new EmptyStateView(mBaseContext, getEmptyView()));
    }

    @Override
    public void setErrorDataView() {
        setEmptyView(new NetworkStateView(mBaseContext, getEmptyView()));
    }



}
