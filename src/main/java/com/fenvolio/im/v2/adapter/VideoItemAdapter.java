/*
 * Lists videos with name, hint and a cached picture, showing the last_view child on every row but
 * the last. The constructor and setVideoItems copy the given videos into a private list, and
 * getVideoItems returns that list itself.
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
import com.fenvolio.im.frame.xhttp.bean.NetSchoolBean;

import java.util.ArrayList;
import java.util.List;

public class VideoItemAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<NetSchoolBean.VideoItem> videoItems;

    /**
     * Replaces the whole list; the argument is copied, so later changes to it do not show, and a
     * null argument throws in the loop.
     */
    public void setVideoItems(List<NetSchoolBean.VideoItem> videoItems){
        this.videoItems = new ArrayList<>();

        for(NetSchoolBean.VideoItem l:videoItems){
            this.videoItems.add(l);
        }

        notifyDataSetChanged();
    }

    public VideoItemAdapter(List<NetSchoolBean.VideoItem> videoItems, Context context) {

        inflater = LayoutInflater.from(context);
        this.videoItems = new ArrayList<>();

        for(NetSchoolBean.VideoItem l:videoItems){
            this.videoItems.add(l);
        }

    }

    @Override
    public int getCount() {
        if(videoItems != null) {
            return videoItems.size();
        }
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return videoItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder2 {

        public TextView hint;
        public TextView name;
        public ImageView picture;
        public View lastView;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 vh;

        if(convertView == null){

            convertView = inflater.inflate(R.layout.v2_item_list_video_item_2,null);
            vh = new ViewHolder2();

            vh.name = (TextView) convertView.findViewById(R.id.vl_name);
            vh.hint = (TextView) convertView.findViewById(R.id.vl_info);
            vh.picture = (ImageView) convertView.findViewById(R.id.vl_pic);
            vh.lastView = convertView.findViewById(R.id.last_view);
            convertView.setTag(vh);

        }else {
            vh = (ViewHolder2) convertView.getTag();
        }

        final  NetSchoolBean.VideoItem inf = videoItems.get(position);

        vh.name.setText(inf.getVideoName());
        vh.hint.setText(inf.getVideoHint());
        ImageLoaderHelper.displayCached(inf.getVideoPic(),vh.picture);

        // With 4 videos, positions 0 to 2 show last_view and position 3 hides it; both cases are
        // set because rows are recycled.
        if(position == getCount()-1){
            vh.lastView.setVisibility(View.GONE);
        }else {
            vh.lastView.setVisibility(View.VISIBLE);
        }



        return convertView;
    }

    public List<NetSchoolBean.VideoItem> getVideoItems() {
        return videoItems;
    }
}
