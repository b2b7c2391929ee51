/*
 * Shows selected pictures in a RecyclerView and reports taps with the tapped position. The adapter
 * keeps a copy of the image list, which setItems replaces and redraws. Each holder loads its image
 * path with Glide and remembers the position it was last bound to, so clicks report that position.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.fenvolio.im.R;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter extends RecyclerView.Adapter<ImagePickerAdapter.SelectedPicViewHolder> {

    private Context context;
    private LayoutInflater inflater;
    private int maxCount;
    private List<ImageItem> images;

    /**
     * Optional; when it is null, taps on an image are ignored.
     */
    private OnItemClickListener listener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * dataList must not be null, because setItems copies it through the ArrayList copy
     * constructor.
     */
    public ImagePickerAdapter(Context context, List<ImageItem> dataList, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(dataList);
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen from the image count at the time the holder is created: a list with
        // exactly one image uses the single-image layout. Holders that already exist keep their
        // layout when the count changes.
        int id = images.size() == 1 ? R.layout.list_item_image_one : R.layout.list_item_image;
        return new SelectedPicViewHolder(inflater.inflate(id, parent, false));
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }

    public void setItems(List<ImageItem> images) {
        // Copies the list, so later changes to the caller's list do not affect the adapter.
        this.images = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<ImageItem> getItems() {
        return images;
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView image;
        private int position;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        /**
         * Sets the click handler again on each bind and stores the position, so a recycled holder
         * reports its current row.
         */
        public void bind(int position) {
            itemView.setOnClickListener(this);
            ImageItem imgItem = images.get(position);
            Glide.with(context).load(imgItem.path).into(image);
            this.position = position;

        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onItemClick(v, position);
            }
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }
}
