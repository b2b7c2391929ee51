/*
 * Base RecyclerView adapter that keeps its rows in a list and passes each bind to the holder's
 * bindPosition. setItems copies the given list into a new one, with null giving an empty list,
 * while appendItems adds to the current list; both refresh the whole list.
 */
package com.fenvolio.im.v3.adapter.supers;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * adapter轻量版，通常用于可以肯定没有loadMore等多种类型的列表数据
 */
public abstract class SuperAdapterSimple<T> extends RecyclerView.Adapter<SuperHolder> {

    public List<T> items;

    public void appendItems(List<T> dataSource) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        // A null dataSource throws here, unlike in setItems.
        items.addAll(dataSource);
        notifyDataSetChanged();
    }

    public void setItems(List<T> dataSource) {
        items = new ArrayList<>();
        if (dataSource != null) {
            items.addAll(dataSource);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(SuperHolder holder, int position) {
        holder.bindPosition(position);
    }
}
