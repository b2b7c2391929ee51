/*
 * Shows user names in single-text cells; ScoreGroupAdapter uses it to fill the grid inside each of
 * its rows. Each cell's background colour comes from its position, on a two-colour pattern that
 * repeats every five positions. The adapter copies the names it is given; addNames appends and
 * setNames replaces, and both redraw the list.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassData;

import java.util.ArrayList;
import java.util.List;

public class UserNameAdapter extends BaseAdapter {

    private List<ClassData.UserName> names;
    private LayoutInflater inflater;

    /**
     * Copies nameList so the caller's list stays separate; a null list throws.
     */
    public UserNameAdapter(List<ClassData.UserName> nameList, Context context) {
        inflater = LayoutInflater.from(context);
        names = new ArrayList<>();
        for ( ClassData.UserName item : nameList ) {
            names.add(item);
        }
    }

    public void addNames(List<ClassData.UserName> tree) {
        names.addAll(tree);
        notifyDataSetChanged();
    }

    public void setNames(List<ClassData.UserName> items) {
        names = new ArrayList<>();
        for (ClassData.UserName item : items) {
            names.add(item);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (names != null) {
            return names.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return names.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NameViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_item_list_test_form_item, null);
            holder = new NameViewHolder();
            holder.nameView = (TextView) convertView.findViewById(R.id.txt_1);

            convertView.setTag(holder);
        } else {
            holder = (NameViewHolder) convertView.getTag();
        }
        ClassData.UserName userName = names.get(position);
        // With r = position % 5, positions 1 and 3 of each five get #efeaea and positions 0, 2 and
        // 4 get #e5edfc. So positions 0 to 6 run e5edfc, efeaea, e5edfc, efeaea, e5edfc, e5edfc,
        // efeaea, because the pattern restarts at 5.
        int r = position % 5;
        if ( r == 1 || r == 3) {
            // The colour is set on every bind, so a recycled cell drops the previous position's
            // colour.
            holder.nameView.setBackgroundColor(Color.parseColor("#efeaea"));
        } else {
            holder.nameView.setBackgroundColor(Color.parseColor("#e5edfc"));
        }
        holder.nameView.setText(userName.getUserName());

        return convertView;
    }

    public List<ClassData.UserName> getNames() {
        return names;
    }

    class NameViewHolder {
        public TextView nameView;
    }
}
