/*
 * Shows each resource's image in a list or grid row. getView inflates or reuses a row, loads the
 * resource URL into its image view with Glide and paints the frame with a fixed color. The
 * constructors and setResources keep a private copy of the caller's list, which getResources2
 * exposes directly.
 */
package com.fenvolio.im.v3.classes.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;

import java.util.ArrayList;
import java.util.List;

/**
 * 资源列表的 图片 显示
 */

public class ResourceImageAdapter extends BaseAdapter {

    private List<ResourcesData> resources;

    private LayoutInflater inflater;
    private boolean multiSelect = false;

    class ResourceImageViewHolder {
        public View frameView;
        public ImageView imageView;

    }

    /**
     * Copies the given list, so later changes to the caller's list are not seen; the list must be
     * non-null because it is iterated.
     */
    public void setResources(List<ResourcesData> resources) {
        this.resources = new ArrayList<ResourcesData>();
        for (ResourcesData data : resources) {
            this.resources.add(data);
        }
        this.notifyDataSetChanged();
    }


    @Override
    public int getCount() {
        if (resources != null) {
            return resources.size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getItem(int position) {
        return resources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public ResourceImageAdapter(List<ResourcesData> resources, Context context, boolean multiSelect) {
        this.multiSelect = multiSelect;
        inflater = LayoutInflater.from(context);
        this.resources = new ArrayList<ResourcesData>();
        for (ResourcesData data : resources) {
            this.resources.add(data);
        }

    }

    public ResourceImageAdapter(List<ResourcesData> resources, Context context) {
        inflater = LayoutInflater.from(context);
        this.resources = new ArrayList<ResourcesData>();
        for (ResourcesData data : resources) {
            this.resources.add(data);
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ResourceImageViewHolder holder;
        // The holder is stored in the tag so a recycled row skips the view lookups.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.adapter_show_img, null);
            holder = new ResourceImageViewHolder();
            holder.frameView = convertView.findViewById(R.id.frame_view);
            holder.imageView = (ImageView) convertView.findViewById(R.id.img_view);
            convertView.setTag(holder);
        } else {
            holder = (ResourceImageViewHolder) convertView.getTag();
        }

        final ResourcesData resource = resources.get(position);

        holder.frameView.setVisibility(View.VISIBLE);
        holder.imageView.setVisibility(View.VISIBLE);

        // Glide ties the load to the inflater's context. For a recycled view, it replaces any
        // earlier request on the same ImageView, so an old image does not land in the new row.
        Glide.with(inflater.getContext())
                .load(resource.getResourceUrl())
                .into(holder.imageView);


        holder.frameView.setBackgroundColor(inflater.getContext().getResources().getColor(R.color.v2_line_d9));


        return convertView;
    }

    /**
     * Returns the internal list, not a copy.
     */
    public List<ResourcesData> getResources2() {
        return resources;
    }

}
