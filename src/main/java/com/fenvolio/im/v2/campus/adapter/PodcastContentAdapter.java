/*
 * Binds PodcastBean entries to content cards with a cover image, grade name, teacher, subtitle and
 * title. getView sizes each cover from the screen width and loads it through Glide. It then fills
 * the text fields and picks the title area's background from the target type. The list arrives
 * through setPodcasts. getScreenWidth reads the width from the display metrics of the context
 * passed to the constructor.
 */
package com.fenvolio.im.v2.campus.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.grade.GradeSubjectUtils;
import com.fenvolio.im.v2.campus.bean.PodcastBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园——播客——内容适配器
 *
 */
public class PodcastContentAdapter extends BaseAdapter {

    private Context context;
    private LayoutInflater inflater;
    private List<PodcastBean> podcasts;

    public PodcastContentAdapter(Context context) {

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

            // A null list is swapped for an empty one, so the list view sees zero cards and the
            // position lookups below find a list.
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

        PodcastContentViewHolder holder;

        if (view == null) {

            view = this.inflater.inflate(R.layout.v2_podcast_fragment_content_item, null);

            holder = new PodcastContentViewHolder();
            holder.image = (ImageView) view.findViewById(R.id.podcast_frgment_content_item_img);
            holder.title = (TextView) view.findViewById(R.id.podcast_frgment_content_item_tv_title);
            holder.className = (TextView) view.findViewById(R.id.podcast_frgment_content_item_tv_class);
            holder.teacher = (TextView) view.findViewById(R.id.podcast_frgment_content_item_tv_teacher);
            holder.subTitle = (TextView) view.findViewById(R.id.podcast_frgment_content_item_tv_subTitle);
            holder.linearLayout = (LinearLayout) view.findViewById(R.id.pod_lin_title);
            view.setTag(holder);
        } else {

            holder = (PodcastContentViewHolder) view.getTag();
        }

        // The cover height is 9/16 of half the screen width after 88 pixels are taken off. On a
        // 1080-pixel screen, (1080 - 88) / 2 = 496 and 496 * 9 / 16 = 279 pixels. The height is
        // written into the existing layout params on every bind.
        int width = (this.getScreenWidth() - 88) / 2;
        holder.image.getLayoutParams().height = width * 9 / 16;

        PodcastBean item = podcasts.get(position);

        // An empty picture URL clears the image, so a recycled cell does not show the earlier one.
        if (!TextUtils.isEmpty(item.getPic())) {

            // Glide is bound to this adapter's context, and each call replaces the request the
            // image view had before.
            Glide.with(context).load(item.getPic()).into(holder.image);

        } else {

            Glide.with(context).load((String) null).into(holder.image);
        }

        // The grade name is set on every bind without an empty check, unlike the text fields
        // below.
        holder.className.setText(GradeSubjectUtils.gradeName(item.getGradeId()));

        if (!TextUtils.isEmpty(item.getTeacher())) {

            holder.teacher.setText(item.getTeacher());
        } else {

            holder.teacher.setText("");
        }

        if (!TextUtils.isEmpty(item.getSubTitle())) {

            holder.subTitle.setText(item.getSubTitle());
        } else {

            holder.subTitle.setText("");
        }

        if (!TextUtils.isEmpty(item.getTargetTitle())) {

            holder.title.setText(item.getTargetTitle());
        } else {

            holder.title.setText("");
        }

        // 背景
        if (item.getTargetType() == 1) {

            // Target type 1 gets the drawable background and every other type gets plain white.
            // Both branches set a background, so a recycled card does not keep the other look.
            holder.linearLayout.setBackgroundResource(R.drawable.v2_podcast_homepage_item_bg);

        } else {

            holder.linearLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }

        return view;
    }

    /**
     * Stored as each card's tag, so a recycled card reuses its six looked-up views.
     */
    class PodcastContentViewHolder {

        ImageView image;
        TextView className;
        TextView teacher;
        TextView subTitle;
        TextView title;
        LinearLayout linearLayout;

    }

    /**
     * Returns the display width in pixels from the context's resources, read afresh on each call.
     */
    public int getScreenWidth() {

        DisplayMetrics dm = this.context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }
}
