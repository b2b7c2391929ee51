/*
 * Shows a list of history strings as rows. One entry equal to AddFriendActivity.clearHistoryTag is
 * drawn as a clear row instead of a name. The adapter keeps its own copy of the strings and
 * replaces it in setData, which then asks the list view to redraw.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.ch.activities.AddFriendActivity;

import java.util.ArrayList;
import java.util.List;

public class HistoryListAdapter extends BaseAdapter {

    private List<String> historyList;

    private LayoutInflater inflater;

    /**
     * Copies the strings so later changes to the caller's list are not shown. A null list throws
     * NullPointerException.
     */
    public HistoryListAdapter(List<String> historyList,Context context) {
        inflater = LayoutInflater.from(context);
        this.historyList = new ArrayList<>();
        for (String data:historyList)
            this.historyList.add(data);
    }

    /**
     * Assigns a new list, so a list obtained earlier from getHistoryList no longer matches the
     * rows shown.
     */
    public void setData(List<String> data) {
        historyList = new ArrayList<>();
        for (String ddata:data)
            historyList.add(ddata);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return historyList != null ? historyList.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return historyList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        HistoryViewHolder holder;
        if(view == null) {
            view = inflater.inflate(R.layout.v2_item_list_history,null);
            holder = new HistoryViewHolder();
            holder.nameText = (TextView) view.findViewById(R.id.text_name);
            holder.clearText = (TextView) view.findViewById(R.id.text_clear);
            holder.lineView = view.findViewById(R.id.line_view);
            view.setTag(holder);
        } else {
            holder = (HistoryViewHolder) view.getTag();
        }
        String data = historyList.get(position);
        // Each entry is compared to the marker with equals. The marker row hides the name and
        // divider and shows the clear text; other rows show their text with a divider. A null
        // entry throws here, because equals is called on it.
        if(!data.equals(AddFriendActivity.clearHistoryTag)) {
            holder.nameText.setVisibility(View.VISIBLE);
            holder.clearText.setVisibility(View.GONE);
            holder.lineView.setVisibility(View.VISIBLE);
            holder.nameText.setText(data);
        } else {
            holder.nameText.setVisibility(View.GONE);
            holder.clearText.setVisibility(View.VISIBLE);
            holder.lineView.setVisibility(View.GONE);
        }

        return view;
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<String> getHistoryList() {
        return historyList;
    }

    class HistoryViewHolder {
        public TextView nameText;
        public TextView clearText;
        public View lineView;
    }
}
