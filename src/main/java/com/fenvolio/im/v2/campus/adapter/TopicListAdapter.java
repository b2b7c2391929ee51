/*
 * Lists topics as rows with a title, an unfinished dot and a divider. getView reuses rows through
 * a tagged holder and chooses the divider by position: every row but the last shows line1, the
 * last shows line2. setTopics replaces the list and refreshes, and getCount turns a null list into
 * an empty one.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.campus.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends BaseAdapter {


    private LayoutInflater inflater;

    //专题数组
    private List<TopicBean> topics;

    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
        this.notifyDataSetChanged();
    }


    public TopicListAdapter(Context context) {
        inflater = LayoutInflater.from(context);

    }

    @Override
    public int getCount() {
        // getItem and getView index the list without a null check and rely on this replacement.
        if (topics == null) {
            topics = new ArrayList<TopicBean>();
        }
        return topics.size();
    }

    @Override
    public Object getItem(int position) {
        return topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TopicViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.v2_campus_activity_topic_list_item, null);
            holder = new TopicViewHolder();


            //未完成图标
            holder.redDot = (ImageView) convertView.findViewById(R.id.study_topic_item_icon_red);
            //专题名称
            holder.titleView = (TextView) convertView.findViewById(R.id.study_topic_item_text_title);
            //线条
            holder.line1 = convertView.findViewById(R.id.topic_list_line1);
            holder.line2 = convertView.findViewById(R.id.topic_list_line2);

            convertView.setTag(holder);
        } else {
            holder = (TopicViewHolder) convertView.getTag();
        }
        TopicBean topic =  topics.get(position);
        if (!TextUtils.isEmpty(topic.getTitle())) {
            holder.titleView.setText(topic.getTitle());
        }

       // INVISIBLE keeps the dot's space, unlike GONE, so the row's layout does not shift between
       // finished and unfinished topics.
       if(topic.isUnfinished()) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.INVISIBLE);
        }

        // E.g. with 4 topics, position 3 gets line2 and positions 0 to 2 get line1; both lines are
        // set each time because rows are recycled.
        if(position == topics.size() - 1) {
            holder.line1.setVisibility(View.GONE);
            holder.line2.setVisibility(View.VISIBLE);
        } else {
            holder.line1.setVisibility(View.VISIBLE);
            holder.line2.setVisibility(View.GONE);
        }

        return convertView;
    }



    static class TopicViewHolder {

        //未完成图标
        public ImageView redDot;

        //专题名
        public TextView titleView;

        View line1;
        View line2;

    }

}
