/*
 * Binds the folder display maps built by FolderLoadThread to list rows, each showing a folder
 * name, a bracketed image count and a thumbnail loaded from the first image path. The three key
 * constants are the contract between that thread and this adapter. The adapter keeps the list it
 * is given, so changes to it show after notifyDataSetChanged.
 */
package com.fenvolio.im.frame.album.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ImageLoaderHelper;

import java.util.HashMap;
import java.util.List;

/**
 * 图片文件夹列表
 */
public class FolderListAdapter extends BaseAdapter {

    /**
     * 文件夹名字/文件夹内文件数量/文件路径 -> map s
     * folder name / count in folder / file path -> map s
     */
    public static final String FILE_NAME = "file_name";

    /**
     * FILE_COUNT - string s.
     */
    public static final String FILE_COUNT = "file_count";

    /**
     * IMG_PATH - string s.
     */
    public static final String IMG_PATH = "img_path";

    /**
     * 文件夹数据
     */
    List<HashMap<String, String>> folderData;

    /**
     * getView上下文
     */
    Context context;


    /**
     * FolderListAdapter.
     * @param context context
     * @param folderData folderData
     */
    public FolderListAdapter(Context context, List<HashMap<String, String>> folderData) {
        this.context = context;
        this.folderData = folderData;
    }


    @Override
    public int getCount() {
        // folderData must be non-null; FolderLoadThread creates it before posting the message that
        // builds this adapter.
        return folderData.size();
    }

    @Override
    public Object getItem(int position) {
        return folderData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id.
        return position;
    }

    /**
     * 界面刷新用
     */
    FolderViewHolder holder;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        if (convertView == null) {
            // A new holder caches the row's three views in the tag so recycled rows skip
            // findViewById.
            holder = new FolderViewHolder();
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.base_frame_item_list_album_ifl, null);
            holder.thumbnail = (ImageView) convertView.findViewById(R.id.ifl_img);
            holder.countView = (TextView) convertView.findViewById(R.id.ifl_count);
            holder.nameView = (TextView) convertView.findViewById(R.id.ifl_name);
            convertView.setTag(holder);
        } else {
            holder = (FolderViewHolder) convertView.getTag();
        }


        // Each row's text is set every time, so a recycled row never shows the previous folder's
        // name or count.
        holder.nameView.setText(folderData.get(position).get(FILE_NAME));
        holder.countView.setText(folderData.get(position).get(FILE_COUNT));

        ImageLoaderHelper.displayCachedFile(folderData.get(position).get(IMG_PATH), 
                holder.thumbnail);

        return convertView;

    }

    /**
     * 列表图片加载
     */
    class FolderViewHolder {
        /**
         * Filled once when the row is inflated and reused while the row is recycled.
         */
        public ImageView thumbnail;
        public TextView countView;
        public TextView nameView;

    }
}
