/*
 * Binds play-history PodcastBean entries to rows showing a cover, title, teacher, time, grade name
 * and subtitle. setPodcasts stores the list and refreshes. getView inflates a row only when none
 * is handed in for reuse, keeps its views in a holder tag and refills every field from the entry
 * at that position. Covers load through ImageLoaderHelper.displayCached, and an empty picture URL
 * clears the image instead.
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
 * 校园——播客——播放历史适配器
 *
 */
public class PodcastHistoryAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<PodcastBean> podcasts;

    public PodcastHistoryAdapter(Context context) {

        this.inflater = LayoutInflater.from(context);
    }

    public void setPodcasts(List<PodcastBean> podcasts) {
        this.podcasts = podcasts;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {

        // Null becomes an empty list, so a list view that asks before setPodcasts gets zero rows
        // rather than a null dereference.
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
        // Ids are just positions, so an entry's id changes when entries before it shift.
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {

        PodcastHistoryViewHolder holder;

        if (view == null) {

            // The layout is inflated with no parent, so layout attributes on its root element are
            // not applied to the row.
            view = this.inflater.inflate(R.layout.v2_podcast_activity_history_play_item,null);

            holder = new PodcastHistoryViewHolder();
            holder.title = (TextView) view.findViewById(R.id.podcast_content_item_tv_title);
            holder.teacher = (TextView) view.findViewById(R.id.podcast_content_item_tv_teacher);
            holder.subTitle = (TextView) view.findViewById(R.id.podcast_content_item_tv_subTitle);
            holder.className = (TextView) view.findViewById(R.id.podcast_content_item_tv_class);
            holder.historyTitle = (TextView) view.findViewById(R.id.podcast_content_item_tv_history_title);
            holder.image = (ImageView) view.findViewById(R.id.podcast_content_item_img);
            view.setTag(holder);
        }else {

            holder = (PodcastHistoryViewHolder) view.getTag();
        }

        // Empty fields are cleared, so a recycled row never keeps the previous entry's picture or
        // text.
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

        if (!TextUtils.isEmpty(item.getTime())) {

            // The entry's time is shown in the view held as historyTitle.
            holder.historyTitle.setText(item.getTime());
        } else {
            holder.historyTitle.setText("");
        }


        // As in the search and content lists, the grade id is shown as its grade name.
        holder.className.setText(GradeSubjectUtils.gradeName(item.getGradeId()));

        if (!TextUtils.isEmpty(item.getSubTitle())) {

            holder.subTitle.setText(item.getSubTitle());
        } else {
            holder.subTitle.setText("");
        }

        return view;
    }

    /**
     * Held as each row's tag, so a recycled row finds its six child views without a new lookup.
     */
    static class PodcastHistoryViewHolder {

        TextView title;
        TextView teacher;
        TextView subTitle;
        TextView className;
        ImageView image;
        TextView historyTitle;
    }
}
