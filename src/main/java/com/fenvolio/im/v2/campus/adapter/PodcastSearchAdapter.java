/*
 * Binds podcast search results to rows showing a cover, title, teacher, grade name and subtitle.
 * After setPodcasts stores the list and refreshes, the list view calls getView for each visible
 * position. A row's views are found once, kept in a holder tag and refilled on every bind. The
 * cover loads through ImageLoaderHelper.displayCached when the entry has a picture URL.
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
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.frame.util.ImageLoaderHelper;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园——播客——搜索结果适配器
 *
 */
public class PodcastSearchAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<PodcastBean> podcasts;

    public PodcastSearchAdapter(Context context) {

        this.inflater = LayoutInflater.from(context);
    }

    public void setPodcasts(List<PodcastBean> podcasts) {
        this.podcasts = podcasts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // A null list becomes an empty one here, so the lookups by position have a list to read.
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
        // The position doubles as the id, so ids are not stable when results change.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        PodcastSearchViewHolder holder;

        if (view == null) {

            // The row layout is inflated without a parent, and the holder then caches its five
            // child views.
            view = this.inflater.inflate(R.layout.v2_podcast_activity_search_result_item,null);

            holder = new PodcastSearchViewHolder();
            holder.title = (TextView) view.findViewById(R.id.podcast_content_item_tv_title);
            holder.teacher = (TextView) view.findViewById(R.id.podcast_content_item_tv_teacher);
            holder.subTitle = (TextView) view.findViewById(R.id.podcast_content_item_tv_subTitle);
            holder.className = (TextView) view.findViewById(R.id.podcast_content_item_tv_class);
            holder.image = (ImageView) view.findViewById(R.id.podcast_content_item_img);
            view.setTag(holder);
        }else {

            holder = (PodcastSearchViewHolder) view.getTag();
        }

        // Empty fields are cleared, so a recycled row never keeps the previous podcast's image
        // or text.
        PodcastBean item = podcasts.get(position);

        if (!TextUtils.isEmpty(item.getPic())) {

            ImageLoaderHelper.displayCached(item.getPic(),holder.image);

        } else {
            holder.image.setImageDrawable(null);
        }

        if ( !TextUtils.isEmpty(item.getTargetTitle())) {

            holder.title.setText(item.getTargetTitle());
        } else {
            holder.title.setText("");
        }

        if (!TextUtils.isEmpty(item.getTeacher())) {

            holder.teacher.setText(item.getTeacher());
        } else {
            holder.teacher.setText("");
        }

        // The grade name is derived from the grade id with no empty check, unlike the other text
        // fields.
        holder.className.setText(GradeSubjectUtils.gradeName(item.getGradeId()));

        if (!TextUtils.isEmpty(item.getSubTitle())) {

            holder.subTitle.setText(item.getSubTitle());
        } else {
            holder.subTitle.setText("");
        }

        return view;
    }

    /**
     * Attached as the row's tag, so a recycled row reuses its looked-up views.
     */
    static class PodcastSearchViewHolder {

        TextView title;
        TextView teacher;
        TextView subTitle;
        TextView className;
        ImageView image;
    }
}
