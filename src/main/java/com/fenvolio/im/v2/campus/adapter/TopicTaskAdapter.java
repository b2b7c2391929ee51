/*
 * Lists topics as tappable task rows with a title, an unfinished dot and a to-be-corrected tag.
 * Each bind attaches a TopicTaskClickListener holding the row's position; a tap calls
 * openTopicTaskList, which looks the topic up in the current list and starts TopicTaskListActivity
 * with it and the adapter's type. type is read at tap time and is 0 until setType is called.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.campus.activity.TopicTaskListActivity;
import com.fenvolio.im.v2.campus.bean.TopicBean;

import java.util.ArrayList;
import java.util.List;

public class TopicTaskAdapter extends BaseAdapter {


    private LayoutInflater inflater;
    private Context context;

    //专题数组
    private List<TopicBean> topics;
    /**
     * Sent as the "type" extra; setType does not refresh the list because rows do not display it.
     */
    private int type;


    public void setTopics(List<TopicBean> topics) {
        this.topics = topics;
        this.notifyDataSetChanged();
    }

    public void setType(int type) {
        this.type = type;
    }

    public TopicTaskAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);

    }


    @Override
    public int getCount() {
        // getItem, getView and openTopicTaskList index the list without a null check and rely on
        // this replacement.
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
        TopicTaskViewHolder holder;

        if (convertView == null) {

            convertView = inflater.inflate(R.layout.v205_item_list_class_student, null);
            holder = new TopicTaskViewHolder();


            //未完成图标
            holder.redDot = (ImageView) convertView.findViewById(R.id.img_new_task_red_dot);
            //专题名称
            holder.titleView = (TextView) convertView.findViewById(R.id.text_topic_name);
            //待批改标记
            holder.tagView = (TextView) convertView.findViewById(R.id.tex_flag);
            //点击区域
            holder.clickArea = convertView.findViewById(R.id.rel_view);

            convertView.setTag(holder);
        } else {
            holder = (TopicTaskViewHolder) convertView.getTag();
        }
        TopicBean topic =  topics.get(position);
        if (!TextUtils.isEmpty(topic.getTitle())) {
            holder.titleView.setText(topic.getTitle());
        }

        if(topic.isUnfinished()) {
            holder.redDot.setVisibility(View.VISIBLE);
        } else {
            holder.redDot.setVisibility(View.INVISIBLE);
        }

        // Any positive count shows the tag, while 0 or a negative value hides it; INVISIBLE keeps
        // its space in the row.
        if(topic.getIsToCorrected() > 0) {
            holder.tagView.setVisibility(View.VISIBLE);
        } else {
            holder.tagView.setVisibility(View.INVISIBLE);
        }

        // A new listener replaces the previous one on each bind, so a recycled row opens the topic
        // at the position it now shows.
        holder.clickArea.setOnClickListener(new TopicTaskClickListener(this, position));
        return convertView;
    }

    /**
     * The topic is looked up when tapped, not when bound, so it comes from the list most recently
     * passed to setTopics.
     */
    public void openTopicTaskList(int position){
        Intent intent = new Intent(context, TopicTaskListActivity.class);
        intent.putExtra("topicBean", topics.get(position));
        intent.putExtra("type", this.type);
        context.startActivity(intent);
    }

    static class TopicTaskViewHolder {

        //未完成图标
        public ImageView redDot;

        //专题名
        public TextView titleView;

        //待批改标记
        public TextView tagView;

        //整体区域
        private View clickArea;

    }

}
