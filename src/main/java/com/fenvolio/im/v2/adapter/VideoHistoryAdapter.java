/*
 * List adapter for the video watch history: each row shows a lesson's title, teacher, cover
 * picture and how far it was watched. The lessons are a private copy made by the constructor and
 * by setLessons, which also redraws, and getLessons returns that copy by reference.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.frame.xhttp.bean.LessonList;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频观看记录适配器
 *
 */
public class VideoHistoryAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<LessonList> lessons;

    /**
     * Copies the given lessons item by item; a null list throws here.
     */
    public VideoHistoryAdapter(List<LessonList> originData, Context context) {
        inflater = LayoutInflater.from(context);
        lessons = new ArrayList<LessonList>();
        for (LessonList data : originData) {
            lessons.add(data);
        }
    }

    /**
     * Builds a new list and redraws, so a list taken earlier through getLessons no longer tracks
     * the adapter.
     */
    public void setLessons(List<LessonList> data) {
        this.lessons = new ArrayList<LessonList>();
        for (LessonList newData : data) {
            lessons.add(newData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        if (lessons != null) {
            return lessons.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {

        return lessons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final HistoryViewHolder viewHolder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.v2_item_list_video_history, null);
            viewHolder = new HistoryViewHolder();
            viewHolder.nameView = (TextView) convertView.findViewById(R.id.vl_name);
            viewHolder.teacherView = (TextView) convertView.findViewById(R.id.vl_teacher);
            viewHolder.recordView = (TextView) convertView.findViewById(R.id.vl_record);
            viewHolder.picView = (ImageView) convertView.findViewById(R.id.vl_pic);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (HistoryViewHolder) convertView.getTag();
        }

        final LessonList data = lessons.get(position);

        viewHolder.nameView.setText(data.getTargetTitle());
        viewHolder.teacherView.setText(data.getTeacher());
        // The progress value is cast to int and treated as milliseconds by formatWatchTime.
        viewHolder.recordView.setText(formatWatchTime((int)data.getProgress()));// 观看记录

        ImageLoaderHelper.displayCached(data.getPic(),
                viewHolder.picView);
        
		// The background is set in both branches, so a recycled row never keeps the previous
		// lesson's background. Target type 1 gets the homepage item drawable; every other type
		// gets white.
		if (data.getTargetType() == 1) {
			viewHolder.picView.setBackgroundResource(R.drawable.v2_podcast_homepage_item_bg);
		} else {
			viewHolder.picView.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.white));
		}

        return convertView;
    }

    public List<LessonList> getLessons() {
        return lessons;
    }

    class HistoryViewHolder {
        public TextView nameView;
        public TextView teacherView;
        public TextView recordView;
        public ImageView picView;
    }
    
    /**
     * 毫秒格式化成分钟，不足一分钟按一分钟计
     */
    private String formatWatchTime(int time) {
    	// Integer division turns milliseconds into whole minutes, dropping any remainder: 150000
    	// gives 150 seconds, then 2 minutes.
    	time = time / 1000;
    	time = time / 60;
    	// Anything under a minute, including 0 and 59999, is shown as 1 minute.
    	if (time < 1) {
    		time = 1;
    	}
       return "观看至" + time + "分钟";
    }

}
