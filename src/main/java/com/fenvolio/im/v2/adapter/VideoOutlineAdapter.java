/*
 * Shows lesson points as a list of title rows, keeping a private copy of the point list that
 * setItems replaces and that getCount, getItem and getView read. Each row's holder is created once
 * at inflation and stored in the view's tag.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class VideoOutlineAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<TopicBean.TopicData.LessonData.PointData> items;

    /**
     * Copies the elements so later changes to the caller's list do not show up here; a null list
     * throws in the loop.
     */
    public VideoOutlineAdapter(List<TopicBean.TopicData.LessonData.PointData> mPointDataList, Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
        for (TopicBean.TopicData.LessonData.PointData pointData : mPointDataList) {
            items.add(pointData);
        }
    }

    public void setItems(List<TopicBean.TopicData.LessonData.PointData> mPointDataList) {
        // Builds a new list instead of clearing the old one, so a list previously returned by
        // getItems keeps its old contents.
        items = new ArrayList<>();
        for (TopicBean.TopicData.LessonData.PointData pointData : mPointDataList) {
            items.add(pointData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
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
        OutlineHolder holder;
        if (convertView == null) {
            // Inflated without a parent, so the root layout params of the item layout are ignored.
            convertView = inflater.inflate(R.layout.v2_item_list_video_outline, null);
            holder = new OutlineHolder();
            holder.titleText = (TextView) convertView.findViewById(R.id.outline_title);
            convertView.setTag(holder);
        } else {
            holder = (OutlineHolder) convertView.getTag();
        }
        TopicBean.TopicData.LessonData.PointData outlineData = items.get(position);

        holder.titleText.setText(outlineData.getTitle());
        return convertView;
    }

    /**
     * Returns the live list, so changes made through it show after the next notifyDataSetChanged.
     */
    public List<TopicBean.TopicData.LessonData.PointData> getItems() {
        return items;
    }

    class OutlineHolder {
        public TextView titleText;
    }
}
