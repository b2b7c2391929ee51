/*
 * Lists lesson entries with a title, hint and cached picture, highlighting each entry whose
 * isChoice flag is set. The constructor and setLessons copy the given entries into a private list;
 * getLessons returns that live list, so a caller that toggles a choice flag through it must then
 * call notifyDataSetChanged to recolor rows. Each bind sets the background and both text colors in
 * either branch, so a recycled row does not keep another entry's highlight.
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
import com.fenvolio.im.frame.xhttp.bean.LessonBean;

import java.util.ArrayList;
import java.util.List;

public class LessonDataAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    /**
     * Each assignment builds a new ArrayList, so this is not null after construction.
     */
    private List<LessonBean.LessonData> lessons;

    /**
     * Copies element by element, so later changes to the argument do not affect the adapter; a
     * null argument throws in the loop.
     */
    public void setLessons(List<LessonBean.LessonData> lessons){
        this.lessons = new ArrayList<>();

        for(LessonBean.LessonData l:lessons){
            this.lessons.add(l);
        }

        notifyDataSetChanged();
    }

    public LessonDataAdapter( List<LessonBean.LessonData> lessons,Context context) {

        inflater = LayoutInflater.from(context);
        this.lessons = new ArrayList<>();

        for(LessonBean.LessonData l:lessons){
            this.lessons.add(l);
        }

    }

    @Override
    public int getCount() {
        if(lessons != null) {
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

    class ViewHolder2 {

        public TextView hint;
        public TextView name;
        public ImageView picture;
        public View itemView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 vh;

        if(convertView == null){

            convertView = inflater.inflate(R.layout.v2_item_list_video_lesson,null);
            vh = new ViewHolder2();

            vh.itemView = convertView.findViewById(R.id.item_view);
            vh.name = (TextView) convertView.findViewById(R.id.vl_name);
            vh.hint = (TextView) convertView.findViewById(R.id.vl_hint);
            vh.picture = (ImageView) convertView.findViewById(R.id.vl_pic);


            convertView.setTag(vh);

        }else {
            vh = (ViewHolder2) convertView.getTag();
        }

        // Indexes the copied list directly, so position must be below getCount.
        final  LessonBean.LessonData inf = lessons.get(position);

        vh.name.setText(inf.getTargetTitle());
        vh.hint.setText(inf.getTargetHint());
        ImageLoaderHelper.displayCached(inf.getPic(),vh.picture);

        // Chosen entries get the v2_4aacee background with white text; the rest get the
        // white-to-gray selector drawable with a black title and gray hint.
        if(inf.isChoice()){
            vh.itemView.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.v2_4aacee));
            vh.name.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
            vh.hint.setTextColor(inflater.getContext().getResources().getColor(R.color.white));
        }else {
            vh.itemView.setBackgroundResource(R.drawable.btn_selector_white_to_gray);
            vh.name.setTextColor(inflater.getContext().getResources().getColor(R.color.main_text_black));
            vh.hint.setTextColor(inflater.getContext().getResources().getColor(R.color.main_text_gray));
        }

        return convertView;
    }

    public List<LessonBean.LessonData> getLessons() {
        return lessons;
    }
}
