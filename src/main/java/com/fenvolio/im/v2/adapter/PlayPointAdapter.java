/*
 * Shows a list of play points, where each row has the point name and a check icon that is visible
 * only for items marked as chosen. The adapter owns a copied list: setItems replaces it, addItems
 * extends it, and each call refreshes the view. getItems exposes that same list to callers.
 */
package com.fenvolio.im.v2.adapter;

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

    private List<PlayPointBean.PlayPointItem> items;
    private LayoutInflater inflater;

    class PlayPointViewHolder {
        public TextView nameText;
        public View checkIcon;
    }

    /**
     * Copies the items, so the caller's list and the adapter's list can change independently; a
     * null list is not accepted.
     */
    public PlayPointAdapter(List<PlayPointBean.PlayPointItem> lst, Context cont) {
        this.inflater = LayoutInflater.from(cont);
        items = new ArrayList<>();
        for(PlayPointBean.PlayPointItem item:lst){
            items.add(item);
        }
    }

    /**
     * Appends to the current list in place, whereas setItems builds a new list.
     */
    public void addItems(List<PlayPointBean.PlayPointItem> lst){
        items.addAll(lst);
        notifyDataSetChanged();
    }

    public void setItems(List<PlayPointBean.PlayPointItem> lst){
        items = new ArrayList<>();
        for(PlayPointBean.PlayPointItem item:lst){
            items.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PlayPointViewHolder holder;
        if (convertView == null) {
            // The row is inflated without a parent, so the root layout params from the XML are not
            // used.
            convertView = inflater.inflate(R.layout.v2_item_list_pinot, null);
            holder = new PlayPointViewHolder();
            holder.nameText = (TextView) convertView.findViewById(R.id.txt_item);
            holder.checkIcon = convertView.findViewById(R.id.img_item);
            convertView.setTag(holder);
        } else {
            holder = (PlayPointViewHolder) convertView.getTag();
        }
        PlayPointBean.PlayPointItem item = items.get(position);
        holder.nameText.setText(item.getPointName());
        // Only an isChoice value of exactly 1 shows the icon. Values such as 0 or 2 hide it, which
        // also clears an icon left visible by a recycled row.
        if(item.getIsChoice()==1){
            holder.checkIcon.setVisibility(View.VISIBLE);
        }else{
            holder.checkIcon.setVisibility(View.GONE);
        }
        return convertView;
    }

    /**
     * Returns the live internal list; edits made through it need notifyDataSetChanged before they
     * appear.
     */
    public List<PlayPointBean.PlayPointItem> getItems() { return this.items; }

}
