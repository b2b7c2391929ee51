/*
 * Backs a ListView of play points with a private copy of the caller's list. Each row shows the
 * entry's name, a check icon only when its choice flag is 1, and a divider that is hidden on the
 * last row. setItems replaces the list and addItems extends it, and both refresh the view.
 * getItems hands out the live internal list, so callers that edit entries in place must call
 * notifyDataSetChanged themselves.
 */
package com.fenvolio.im.v3.setting.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.PlayPointBean;

import java.util.ArrayList;
import java.util.List;

public class PlayPointAdapter extends BaseAdapter {

    private LayoutInflater	inflater;
    private List<PlayPointBean.PlayPointItem> items;

    /**
     * Copies the entries one by one, so later changes to the caller's list do not reach the
     * adapter; a null list throws here.
     */
    public PlayPointAdapter(List<PlayPointBean.PlayPointItem> playPointBeans , Context context){
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();

        for(PlayPointBean.PlayPointItem item : playPointBeans){
            items.add(item);
        }
    }

    /**
     * Appends to the existing copy, so duplicate entries become separate rows.
     */
    public void addItems(List<PlayPointBean.PlayPointItem> playPointBeans){
        items.addAll(playPointBeans);
        notifyDataSetChanged();
    }

    public void setItems(List<PlayPointBean.PlayPointItem> playPointBeans){
        items = new ArrayList<>();
        for(PlayPointBean.PlayPointItem item : playPointBeans){
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if(items != null) return items.size();
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    /**
     * The position doubles as the id, so an id only stays with its entry while the list order is
     * unchanged.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {

        ViewHolder2 holder;

        // Recycled rows reuse the holder stored in the tag, so findViewById runs once per inflated
        // row.
        if(view == null){
            view = inflater.inflate(R.layout.adapter_list_pinot, null);
            holder = new ViewHolder2();
            holder.nameText = (TextView) view.findViewById(R.id.txt_item);
            holder.iconView = view.findViewById(R.id.img_item);
            holder.divider = view.findViewById(R.id.lineView);
            view.setTag(holder);
        }else{
            holder = (ViewHolder2) view.getTag();
        }

        PlayPointBean.PlayPointItem item = items.get(position);

        holder.nameText.setText(item.getPointName());

        if(item.getIsChoice() == 1){
            // 被选中
            holder.iconView.setVisibility(View.VISIBLE);
        }else{
            // 未被选中
            holder.iconView.setVisibility(View.GONE);
        }

        // For a list of 3 entries, rows 0 and 1 show a divider and row 2 does not.
        if(position == getCount() -1 ){
            holder.divider.setVisibility(View.GONE);
        }else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return view;
    }

    public List<PlayPointBean.PlayPointItem> getItems() {
        return items;
    }

    class ViewHolder2{
        public TextView nameText;
        public View iconView;
        public View divider;
    }
}
