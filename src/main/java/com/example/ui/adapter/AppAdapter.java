/*
 * Base list adapter that keeps the Context for building placeholder views and, unless told
 * otherwise, starts with a loading placeholder as its empty view. The placeholders wrap whatever
 * getEmptyView returns, and that is never null here.
 */
package com.example.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.example.ui.provider.ViewProvider;
import com.example.ui.widget.placeholder.LoadingPlaceholder;
import com.galnerex.library.adapter.base.BaseQuickAdapter;

import java.util.List;

public abstract class AppAdapter<T> extends BaseQuickAdapter<T>{
    public Context mBaseContext;


    public AppAdapter(Context context, int layoutResId, List<T> data) {
        this(context, layoutResId, data, true);
    }

    public AppAdapter(Context context, int layoutResId, List<T> data, boolean isLoading) {
        super(layoutResId, data);
        mBaseContext = context;
        // The three-argument constructor passes true, so the loading placeholder is the default
        // first state.
        if(isLoading){
            setLoadingDataView();
        }
    }




    @Override
    public View getEmptyView() {
        View superView = super.getEmptyView();
        if(superView == null){
            // With no empty view set yet, a fresh match-parent FrameLayout (-1 is MATCH_PARENT)
            // serves as the container; this method does not store it.
            superView = new FrameLayout(mBaseContext);
            superView.setLayoutParams(new FrameLayout.LayoutParams(-1, -1));
        }
        return superView;
    }

    public void setEmptyView(ViewProvider viewProvider){
        setEmptyView(viewProvider.getView());
    }

    protected void setLoadingDataView(){
        setEmptyView(new LoadingPlaceholder(mBaseContext, getEmptyView()));
    }
}
