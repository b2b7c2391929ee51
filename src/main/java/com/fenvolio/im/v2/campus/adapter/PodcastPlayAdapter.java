/*
 * Binds a podcast play list in which each row shows a cover, a title and a second text line, with
 * one row highlighted. getView picks the row's colours by comparing its position with
 * selectedPosition, then fills the image and both texts from the entry. setSelectedPosition
 * changes the highlighted index and setPodcasts changes the list. The context is kept for reading
 * colour resources.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园——播客——播放列表适配器
 *
 */
public class PodcastPlayAdapter extends BaseAdapter{

    private Context context;
    private LayoutInflater inflater;
    private List<PodcastBean> podcasts;
    /**
     * Index of the highlighted row. It starts at 0, so the first row is highlighted until another
     * index is set.
     */
    private int selectedPosition;

    public PodcastPlayAdapter(Context context) {

        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    public void setPodcasts(List<PodcastBean> podcasts) {
        this.podcasts = podcasts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        if (podcasts == null) {

            this.podcasts = new ArrayList<>();
        }

        return podcasts.size();
    }

    @Override
    public Object getItem(int i) {
        return podcasts.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        PodcastPlayViewHolder holder;

        if (view == null) {

            view = this.inflater.inflate(R.layout.v2_podcast_activity_play_item,null);

            holder = new PodcastPlayViewHolder();
            holder.title = (TextView) view.findViewById(R.id.podcast_play_item_tv_title);
            holder.number = (TextView) view.findViewById(R.id.podcast_play_item_tv_number);
            holder.background = (LinearLayout) view.findViewById(R.id.podcast_play_item_rel_bg);
            holder.image = (ImageView) view.findViewById(R.id.podcast_play_item_img);
            view.setTag(holder);
        }else {

            holder = (PodcastPlayViewHolder) view.getTag();
        }

        // 背景
        if (selectedPosition == position) {

            // The selected row gets a blue background resource and white title and number text.
            // Every other row gets a white background and grey text. Both branches set all three
            // values, so a recycled row drops the look of the position it showed before.
            holder.background.setBackgroundResource(R.color.campus_add2class_btn_blue);

            holder.title.setTextColor(0xffffffff);
            holder.number.setTextColor(0xffffffff);

        } else {

            holder.background.setBackgroundColor(0xffffffff);
            holder.title.setTextColor(this.context.getResources().getColor(R.color.color_666666));
            holder.number.setTextColor(this.context.getResources().getColor(R.color.color_666666));
        }

        PodcastBean item = podcasts.get(position);

        // The cover is loaded only for a non-empty URL and cleared otherwise, so a reused row does
        // not keep another entry's image.
        if (!TextUtils.isEmpty(item.getPic())) {

            ImageLoaderHelper.displayCached(item.getPic(), holder.image);
        } else {

            holder.image.setImageDrawable(null);
        }

        if ( !TextUtils.isEmpty(item.getTargetTitle())) {

            holder.title.setText(item.getTargetTitle());
        } else {

            holder.title.setText("");
        }

        if (!TextUtils.isEmpty(item.getTeacher())) {

            // The number view is filled from the entry's teacher value.
            holder.number.setText(item.getTeacher());
        } else {

            holder.number.setText("");
        }

        return view;
    }

    /**
     * Only stores the index. Rows already on screen repaint only after the adapter is refreshed,
     * for example through notifyDataSetChanged.
     */
    public void setSelectedPosition(int selectedPosition) {

        this.selectedPosition = selectedPosition;
    }

    static class PodcastPlayViewHolder {

        TextView title;
        TextView number;
        LinearLayout background;
        ImageView image;
    }
}
