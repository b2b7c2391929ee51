/*
 * Per-row click handler that keeps the row's icon, entity and position from bind time and passes
 * them to PopupAdapter.selectItem; only when that reports a change, and a listener is set, is the
 * adapter's listener called with the adapter's tag.
 */
package com.example.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.example.ui.entity.PopupEntity;

final class PopupItemClickListener implements View.OnClickListener {
    private final PopupAdapter adapter;
    private final ImageView imageView;
    private final PopupEntity entity;
    private final int position;

    private PopupItemClickListener (PopupAdapter adapter, ImageView view, PopupEntity entity, int position){
        this.adapter = adapter;
        this.imageView = view;
        this.entity = entity;
        this.position = position;
    }

    public static View.OnClickListener create(PopupAdapter adapter, ImageView view, PopupEntity entity, int position){
        return new PopupItemClickListener(adapter, view, entity, position);
    }

    @Override
    public void onClick(View v) {
        if(adapter.selectItem(imageView, entity, position) && adapter.listener != null){
            adapter.listener.onItemClick(v, adapter.mTag, entity, position);
        }
    }
}
