/*
 * List adapter for knowledge-point videos. Each row shows a cover, school and teacher line, title,
 * praise count, done and watched icons, and a background highlight on one selected row. The list
 * is kept by reference and must be non-null. setSelectedPosition stores the row to highlight and
 * redraws, and getView compares each position against it.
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
import com.fenvolio.im.frame.xhttp.bean.KnowledgePointVideoBean;

import java.util.List;

public class VideoAdapter extends BaseAdapter {

    private Context context;
    private List<KnowledgePointVideoBean.DataEntity.VideoListEntity> list;
    /**
     * -1 matches no position, so no row starts highlighted. Any out-of-range value likewise
     * highlights nothing.
     */
    private int selectedPosition = -1;

    public VideoAdapter(Context context, List<KnowledgePointVideoBean.DataEntity.VideoListEntity> list) {
        this.list = list;
        this.context = context;
    }

    /**
     * Redrawing everything clears the old highlight and draws the new one in one pass.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        KnowledgePointVideoBean.DataEntity.VideoListEntity videoBean = list.get(position);

        VideoViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.v211_item_list_video_kpoint, null);
            holder = new VideoViewHolder();
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (VideoViewHolder) convertView.getTag();
        }

        ImageLoaderHelper.displayCached(videoBean.getVideoImg(), holder.coverView);

        // School "A" with teacher "B" gives "A B". A null school gives "B", a null teacher gives
        // "A " with a trailing space, and both null give an empty string.
        String schoolName = videoBean.getSchoolName() == null ? "" : videoBean.getSchoolName() + " ";
        String userName = videoBean.getTeacherName() == null ? "" : videoBean.getTeacherName();
        holder.schoolText.setText(schoolName + userName);
        holder.titleText.setText(videoBean.getVideoName());
        // Appending "" turns the count into text; setText with a bare int would be taken as a
        // string resource id.
        holder.praiseNumText.setText(videoBean.getPraiseNum() + "");

        // 是否已经回答了问题
        boolean finishAnswerQuestions = (videoBean.getIsDone() == 1);
        boolean videoContent = (videoBean.getIsWatched() == 1);
        // The info strip is shown only if at least one flag is 1, and then each icon is set on its
        // own. With done 0 and watched 1, the strip shows, the test icon is hidden and the video
        // icon is shown.
        if (finishAnswerQuestions || videoContent) {
            holder.infoLayout.setVisibility(View.VISIBLE);

            if (finishAnswerQuestions) {
                holder.finishTestIcon.setVisibility(View.VISIBLE);

            } else {
                holder.finishTestIcon.setVisibility(View.GONE);
            }

            // 是否已经看过视频
            if (videoContent) {
                holder.finishVideoIcon.setVisibility(View.VISIBLE);

            } else {
                holder.finishVideoIcon.setVisibility(View.GONE);
            }
        } else {
            holder.infoLayout.setVisibility(View.GONE);
        }

        /* 选中背景*/
        if (selectedPosition == position) {
            // Both branches set a background, so a recycled row never keeps a stale highlight.
            convertView.setBackgroundResource(R.color.c3);
        } else {
            convertView.setBackgroundResource(R.color.transparent);
        }
        return convertView;
    }

    private class VideoViewHolder {
        ImageView coverView;
        ImageView finishTestIcon;
        ImageView finishVideoIcon;
        View infoLayout;
        TextView titleText;
        TextView schoolText;
        ImageView praiseIcon;
        TextView praiseNumText;

        /**
         * Must run once before any field is used; getView calls it right after creating the
         * holder.
         */
        public void bindViews(View convertView) {
            coverView = (ImageView) convertView.findViewById(R.id.iv_pic);
            finishVideoIcon = (ImageView) convertView.findViewById(R.id.iv_finish_video);
            infoLayout = convertView.findViewById(R.id.ll_info);
            finishTestIcon = (ImageView) convertView.findViewById(R.id.iv_finish_test);

            praiseIcon = (ImageView) convertView.findViewById(R.id.iv_praise);

            titleText = (TextView) convertView.findViewById(R.id.tv_title);
            schoolText = (TextView) convertView.findViewById(R.id.tv_school);

            praiseNumText = (TextView) convertView.findViewById(R.id.tv_praise_num);
        }

    }
}
