/*
 * Lists time slots, each row showing a start and end time formatted as year-month-day hour:minute
 * and, when the slot has a class id, the class name. Rows use a different layout when the context
 * is LessonCreateActivity. Each bind attaches new start and end click listeners built with this
 * adapter and the row index, so taps on recycled rows refer to the current slot. TimeSlot fills in
 * missing times lazily when they are read.
 */
package com.fenvolio.im.v2.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.ch.teacher.lesson.LessonCreateActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class ListController extends ArrayAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<TimeSlot> timeSlots;
    TimeSlotListener listener;

    public ListController(Context context,List<TimeSlot> items, TimeSlotListener listener) {
        super(context, 0, items);
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.timeSlots = items;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public int getCount() {
        return timeSlots.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the boxed index itself rather than the TimeSlot at that index.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView( int i, View convertView, ViewGroup viewGroup) {
        TimeViewHolder timeViewHolder;
        if (convertView == null) {
            // The context is fixed for the adapter, so every row uses the same one of the two
            // layouts.
            if(context instanceof LessonCreateActivity) {
                convertView = inflater.inflate(R.layout.v2_time_item_lesscon, null);
            }else {
                convertView = inflater.inflate(R.layout.v2_time_item, null);
            }
            timeViewHolder = new TimeViewHolder();
            timeViewHolder.startTimeView = (TextView) convertView.findViewById(R.id.start_time_et);
            timeViewHolder.endTimeView = (TextView) convertView.findViewById(R.id.end_time_et);
            timeViewHolder.classNameView = (TextView)convertView.findViewById(R.id.class_name);
            convertView.setTag(timeViewHolder);
        } else {
            timeViewHolder = (TimeViewHolder) convertView.getTag();
        }
        TimeSlot timeSlot = timeSlots.get(i);
        // getStartTime runs before getEndTime here, so an unset start is filled with the current
        // time before the end is derived from it.
        timeViewHolder.startTimeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timeSlot.getStartTime()));
        timeViewHolder.endTimeView.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm").format(timeSlot.getEndTime()));
        // The class name is shown only for slots with a non-null class id and is hidden otherwise,
        // including on recycled rows.
        if(timeSlot.getClassId() != null){
            timeViewHolder.classNameView.setVisibility(View.VISIBLE);
            timeViewHolder.classNameView.setText(timeSlot.getClassName());
        }else {
            timeViewHolder.classNameView.setVisibility(View.GONE);
        }
        timeViewHolder.startTimeView.setOnClickListener(new StartTimeClickListener(this, i));
        timeViewHolder.endTimeView.setOnClickListener(new EndTimeClickListener(this, i));
        return convertView;
    }

    class TimeViewHolder {
        TextView startTimeView;
        TextView endTimeView;
        TextView classNameView;
    }

    /**
     * A zero start or end time means unset; the getters replace it on first read and store the
     * result, so later reads return the same value.
     */
    public static class TimeSlot {
        long startTime;
        long endTime;
        String className, classId;

        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }

        public void setEndTime(long endTime) {
            this.endTime = endTime;
        }

        public long getEndTime() {
            if(endTime != 0) {
                return endTime;
            }else {
                // An unset end becomes one day after the stored start: 24*60*60*1000 is 86,400,000
                // ms, so a start of 1,000,000 gives an end of 87,400,000.
                this.endTime = new Date(startTime + 24 * 60 * 60 * 1000).getTime();
                return endTime;
            }
        }

        public long getStartTime() {
            if(startTime != 0) {
                return startTime;
            }else {
                // An unset start becomes the current wall-clock time at the moment of the first
                // read.
                this.startTime = System.currentTimeMillis();
                return startTime;
            }
        }

        public String getClassId() {
            return classId;
        }

        public String getClassName() {
            return className;
        }

        public void setClassId(String classId) {
            this.classId = classId;
        }

        public void setClassName(String className) {
            this.className = className;
        }
    }

    public interface TimeSlotListener {
        void onStartTimeClick(int position);
        void onEndTimeClick(int position);
    }
}
