/*
 * List adapter for notice rows showing title, time and author name. It keeps its own list, filled
 * by copying in the constructor and in setNotices and extended by addNotices. Each change calls
 * notifyDataSetChanged so the list redraws. Row views are reused through a NoticeViewHolder kept
 * in the view tag.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.NoticeBean.NoticeData.NoticeListData;

import java.util.ArrayList;
import java.util.List;

public class NoticeAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<NoticeListData> notices;

    public NoticeAdapter(List<NoticeListData> notices, Context context) {
        this.inflater = LayoutInflater.from(context);
        this.notices = new ArrayList<NoticeListData>();
        for (NoticeListData notice : notices) {
            this.notices.add(notice);
        }
    }

    /**
     * Appends to the end of the current rows in the order given, then refreshes.
     */
    public void addNotices(List<NoticeListData> notices) {
        this.notices.addAll(notices);
        this.notifyDataSetChanged();
    }

    /**
     * Discards the current rows and takes a copy of the new list, so later changes to the caller's
     * list do not show.
     */
    public void setNotices(List<NoticeListData> notices) {
        this.notices = new ArrayList<NoticeListData>();
        for (NoticeListData notice : notices) {
            this.notices.add(notice);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (notices != null) {
            return notices.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return notices.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        NoticeViewHolder holder = null;
        // Only a fresh view is inflated and given a holder; a recycled view already carries one in
        // its tag.
        if (view == null) {
            view = inflater.inflate(R.layout.v2_item_list_notice, null);
            holder = new NoticeViewHolder();
            holder.titleText = (TextView) view.findViewById(R.id.txt_title);
            holder.timeText = (TextView) view.findViewById(R.id.txt_time);
            holder.nameText = (TextView) view.findViewById(R.id.txt_name);
            view.setTag(holder);
        } else {
            holder = (NoticeViewHolder) view.getTag();
        }
        NoticeListData noticeListData = notices.get(position);
        // All three fields are set on every bind, so a recycled row never shows text from its
        // previous notice.
        holder.timeText.setText(noticeListData.getNoticeTime());
        holder.titleText.setText(noticeListData.getNoticeTitle());
        holder.nameText.setText(noticeListData.getUserName());
        return view;
    }


    class NoticeViewHolder {
        public TextView titleText;
        public TextView timeText;
        public TextView nameText;
    }

    /**
     * Returns the live internal list, not a copy.
     */
    public List<NoticeListData> getNotices(){
        return notices;
    }

}
