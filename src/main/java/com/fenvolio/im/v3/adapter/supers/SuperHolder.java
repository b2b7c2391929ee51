/*
 * Base row holder; both base adapters hand it only the adapter position through bindPosition, from
 * which subclasses render the row.
 */
package com.fenvolio.im.v3.adapter.supers;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * holder基类
 */
public abstract class SuperHolder extends RecyclerView.ViewHolder {
    public SuperHolder(View itemView) {
        super(itemView);
    }

    public abstract void bindPosition(int position);

}
