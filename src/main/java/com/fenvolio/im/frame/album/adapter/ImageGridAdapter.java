/*
 * Shows one folder's images as a grid of thumbnails with checkboxes, keeping each checked state by
 * position in a list parallel to paths. Taps go through ImageClickListener to ImgCardListActivity,
 * whose answer comes back through setChecked, so a row scrolled out and back shows its saved
 * state.
 */
package com.fenvolio.im.frame.album.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片单个文件夹选择。
 */
public class ImageGridAdapter extends BaseAdapter {

    /**
     * 上下文
     */
    Activity context = null;

    /**
     * inflater
     */
    private LayoutInflater inflater = null;

    /**
     * 文件选中状态记录
     */
    private List<Boolean> checkedStates = null;

    /**
     * 图片列表
     */
    private List<String> paths = null;


    @Override
    public long getItemId(int position) {
        // Items have no ids or objects here; rows are addressed only by position.
        return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return paths.size();
    }

    /**
     * init.
     * @param context Activity
     * @param paths paths
     */
    public ImageGridAdapter(Activity context, List<String> paths) {
        this.context = context;
        this.paths = paths;
        inflater = LayoutInflater.from(context);
        // One false per path, sized once here, so paths must keep its size afterwards or positions
        // fall out of range.
        checkedStates = new ArrayList<Boolean>();
        for (String str : paths) {
            checkedStates.add(false);
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder2 holder;
        if (convertView == null) {
            holder = new ViewHolder2();
            convertView = inflater.inflate(R.layout.base_frame_item_grid_album_sdl,
                    null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.sdl_img);
            holder.checkBox = (CheckBox) convertView.findViewById(R.id.sdl_box);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder2) convertView.getTag();
        }

        // 复选框
        holder.checkBox.setChecked(checkedStates.get(position));
        // The box was reset from checkedStates because a recycled row keeps its last state; a new
        // listener per bind captures the current position.
        holder.thumbnail.setOnClickListener(new ImageClickListener(this, holder, position));

        ImageLoaderHelper.displayFileSized(paths.get(position), 
                holder.thumbnail, R.drawable.base_frame_img_loading_icon_2);
        return convertView;
    }

    /**
     * 设置选择
     * @param position postition
     * @param isChecked isChecked
     *
     * @return boolean
     */
    public boolean setChecked(int position, boolean isChecked) {
        // Records and echoes the value so the caller can pass it straight to CheckBox.setChecked.
        checkedStates.set(position, isChecked);
        return isChecked;
    }


    /**
     * viewholder.
     */
    public static class ViewHolder2 {
        /**
         * Fields are package-private so ImageClickListener can reach the checkbox.
         */
        ImageView thumbnail;
        CheckBox checkBox;
    }

}
