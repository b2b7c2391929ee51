/*
 * Lists saved search keywords from SearchColumns records, one text row each. setItems stores the
 * list and refreshes. getView then reuses each row's cached text view to show the keyword at that
 * position.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.db.SearchColumns;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园——播客——搜索历史适配器
 *
 */
public class SearchHistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<SearchColumns> items;

    public SearchHistoryAdapter(Context context) {

        this.inflater = LayoutInflater.from(context);
    }

    public void setItems(List<SearchColumns> items) {

        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list becomes empty, so the list shows no rows before setItems is called.
        if (items == null) {

            this.items = new ArrayList<>();
        }

        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        SearchHistoryViewHolder holder;
        if (view == null) {

            // Inflated with no parent. The text view is looked up once here and kept in the holder
            // for later binds.
            view = this.inflater.inflate(R.layout.v2_podcast_activity_history_search_item, null);
            holder = new SearchHistoryViewHolder();
            holder.text = (TextView) view.findViewById(R.id.school_search_item_text);
            view.setTag(holder);

        } else {

            holder = (SearchHistoryViewHolder) view.getTag();
        }

        SearchColumns item = items.get(position);

        // The text is written only when the keyword is non-empty.
        if (!TextUtils.isEmpty(item.getKeyword())) {

            holder.text.setText(item.getKeyword());
        }

        return view;
    }

    /**
     * Stored as the row's tag, so the text view is found once per inflated row.
     */
    static class SearchHistoryViewHolder {

        public TextView text;
    }
}
