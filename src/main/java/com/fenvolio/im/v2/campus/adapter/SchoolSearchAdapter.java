/*
 * Shows schools as a list of names for a search screen. setSchools replaces the list and
 * refreshes; getCount turns a null list into an empty one, and getView inflates a row once, keeps
 * its name view in a tagged holder and reuses it for recycled rows.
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
import com.fenvolio.im.v2.campus.bean.SchoolBean;

import java.util.ArrayList;
import java.util.List;

public class SchoolSearchAdapter extends BaseAdapter {


    private LayoutInflater inflater;

    //学校列表数组
    private List<SchoolBean> schools;


    public void setSchools(List<SchoolBean> schools) {
        this.schools = schools;
        // The qualified this refers to this same adapter instance.
        SchoolSearchAdapter.this.notifyDataSetChanged();
    }

    public SchoolSearchAdapter(Context context) {
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        // getItem and getView index the list without a null check and rely on this replacement.
        if(schools == null) {
            schools = new ArrayList<SchoolBean>();
        }
        return schools.size();
    }

    @Override
    public Object getItem(int position) {
        return schools.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SchoolViewHolder holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_campus_activity_class_search_item, null);
            holder = new SchoolViewHolder();

            //学校名称
            holder.nameView = (TextView) convertView.findViewById(R.id.shool_search_item_text);
            convertView.setTag(holder);
        } else {
            holder = (SchoolViewHolder) convertView.getTag();
        }
        SchoolBean item = schools.get(position);

        // TextUtils.isEmpty treats null and an empty string alike, so neither is written to the
        // row.
        if (!TextUtils.isEmpty(item.getSchoolName())) {
            holder.nameView.setText(item.getSchoolName());
        }
        return convertView;
    }

    /**
     * Cache类，缓存ViewHolder用,保存要填充的View
     */
    static class SchoolViewHolder {
        //学校名称
        public TextView nameView;
    }


    /**
     * Returns the held list, empty rather than null once getCount has run.
     */
    public List<SchoolBean> getSchools() {
        return this.schools;
    }
}
