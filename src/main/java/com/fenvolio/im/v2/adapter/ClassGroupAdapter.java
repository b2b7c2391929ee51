/*
 * Shows a list of class groups, marking each item whose isChoice flag is set with a visible image
 * and a highlight colour. The selection lives in the items themselves, so a caller changes it by
 * updating the items and notifying the adapter.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ClassGroupBean;

import java.util.List;

public class ClassGroupAdapter extends ArrayAdapter {
    List<ClassGroupBean.ClassGroupItem> groups;

    public ClassGroupAdapter(Context context, List<ClassGroupBean.ClassGroupItem> items) {
        super(context, 0, items);
        this.groups = items;
    }
    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Inflates only when there is no recycled row; the views are looked up again on every bind
        // because no holder is cached.
        if(convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(R.layout.v2_item_list_dialog_class_group, parent, false);
        }
        ClassGroupBean.ClassGroupItem item = groups.get(position);
        ImageView imageView = (ImageView)convertView.findViewById(R.id.img_item);
        TextView textView = (TextView)convertView.findViewById(R.id.txt_item);
        textView.setText(item.getGroupName());
        // Both branches set colour and visibility so a reused row drops any highlight left from
        // its earlier item.
        if(item.isChoice()){
            textView.setTextColor(convertView.getResources().getColor(R.color.f6));
            imageView.setVisibility(View.VISIBLE);
        }else {
            textView.setTextColor(convertView.getResources().getColor(R.color.f2));
            imageView.setVisibility(View.GONE);
        }
        return convertView;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


}
