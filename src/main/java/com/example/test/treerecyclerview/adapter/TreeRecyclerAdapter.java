/*
 * Owns a flat list of TreeItem rows but lets ItemManager edit it. getDatas() hands out the live
 * list, and ItemManager inserts and removes rows and sends the matching notify calls. Binding,
 * taps and grid span sizes are all delegated to the TreeItem at the position. A row's layout id
 * doubles as its view type, so onCreateViewHolder inflates straight from it.
 */
package com.example.test.treerecyclerview.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.test.treerecyclerview.base.TreeItem;
import com.example.test.treerecyclerview.base.TreeRecyclerType;
import com.example.test.treerecyclerview.base.ViewHolder;
import com.example.test.treerecyclerview.manager.ItemManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists tree rows flat: each group followed by the rows shown under it. The view type of a row is
 * its layout; a tap goes to the row's onClick.
 */
public class TreeRecyclerAdapter extends RecyclerView.Adapter<ViewHolder> {

    private final TreeRecyclerType type;
    /**
     * The live list returned by getDatas; every change must be followed by a notify call, as
     * ItemManager does.
     */
    private final List<TreeItem> items = new ArrayList<>();
    /**
     * Made with this adapter, so every row it attaches reaches back to this list.
     */
    private final ItemManager itemManager = new ItemManager(this);

    public TreeRecyclerAdapter(TreeRecyclerType type) {
        this.type = type;
    }

    public ItemManager getItemManager() {
        return itemManager;
    }

    /**
     * The listed rows, in order.
     */
    @SuppressWarnings("rawtypes")
    public List getDatas() {
        // Not a copy: editing it changes what the adapter shows.
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getLayoutId();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int layoutId) {
        // attachToRoot is false because RecyclerView adds the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);
        ViewHolder holder = new ViewHolder(view);
        view.setOnClickListener(v -> {
            // The position is read at tap time because the holder is reused for other rows.
            int position = holder.getAdapterPosition();
            // NO_POSITION comes when the row was removed and the list has not laid out again; the
            // tap is then dropped.
            if (position != RecyclerView.NO_POSITION) {
                items.get(position).onClick(holder);
            }
        });
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        items.get(position).onBindViewHolder(holder, position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // The lookup is installed only if the layout manager is already set when the adapter is
        // attached; if it is set later, each row takes one span.
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) manager;
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int size = items.get(position).getSpanSize(grid.getSpanCount());
                    // A size of 0 means the whole width: with 4 spans, 0 gives 4 and 2 gives 2.
                    return size == 0 ? grid.getSpanCount() : size;
                }
            });
        }
    }
}
