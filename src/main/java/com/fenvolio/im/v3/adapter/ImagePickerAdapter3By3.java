/*
 * Shows picked images in a grid that can end with one extra "add" tile. The tile appears only
 * while the list is non-empty, holds fewer than maxSize images and adding is not disabled.
 * getItemCount and bind both use canAddMore, so the tile is always the last position. Images load
 * through the ImagePicker image loader, and taps go to PickerActionListener through a per-position
 * click handler. Items can be replaced with setItems or added with addItem and addItems.
 */
package com.fenvolio.im.v3.adapter;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerAdapter3By3 extends RecyclerView.Adapter<ImagePickerAdapter3By3.SelectedPicViewHolder> {

    PickerActionListener listener;
    private LayoutInflater inflater;
    private int maxCount;
    private List<ImageItem> images;
    private boolean addDisabled;
    /**
     * Defaults to 9. canAddMore compares the image count against this limit.
     */
    private int maxSize = 9;
    private Context context;
    /**
     * Returns false for a null or empty list, so an empty adapter shows no add tile either.
     */
    final boolean canAddMore() {
        return images != null && images.size() > 0 && images.size() < maxSize && !addDisabled;
    }

    @Override
    public int getItemCount() {
        // Example with maxSize 9: three images give 4 items, with the add tile at position 3. Nine
        // images give 9 items and no tile. An empty list gives 0.
        return images == null || images.size() == 0 ? 0 : (canAddMore() ? images.size() + 1 : images.size());
    }

    /**
     * Uses Integer.MAX_VALUE as maxCount.
     */
    public ImagePickerAdapter3By3(Context context, List<ImageItem> dataList) {
        this(context, dataList, Integer.MAX_VALUE);
    }

    public ImagePickerAdapter3By3(Context context, List<ImageItem> dataList, int maxCount) {
        this.context = context;
        this.maxCount = maxCount;
        inflater = LayoutInflater.from(context);
        setItems(dataList);
    }

    /**
     * Does not call notifyDataSetChanged, so the tile appears or disappears only when the list is
     * next redrawn.
     */
    public void setAddDisabled(boolean addDisabled) {
        this.addDisabled = addDisabled;
    }

    public void setPickerListener(PickerActionListener listener) {
        this.listener = listener;
    }

    /**
     * The number of real images, which excludes the add tile.
     */
    public int getImageCount() {
        return images == null || images.size() == 0 ? 0 : images.size();
    }

    public boolean isAddDisabled() {
        return addDisabled;
    }

    @Override
    public SelectedPicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int id;
        // Uses the plain layout only when ScreenUtils reports a large screen that is not a notch
        // screen; every other case uses the vertical layout.
        if (ScreenUtils.isLargeScreen(context) && !ScreenUtils.isNotchScreen()) {

            id = R.layout.list_item_image;
            return new SelectedPicViewHolder(inflater.inflate(id, parent, false));
        }
        id = R.layout.list_item_image_ver;
        return new SelectedPicViewHolder(inflater.inflate(id, parent, false));

    }

    public void setMaxSize(int size) {
        maxSize = size;
    }

    public void setItems(List<ImageItem> images) {
        // dataList must not be null, because the ArrayList copy constructor is used.
        this.images = new ArrayList<>(images);
        notifyDataSetChanged();
    }

    public interface PickerActionListener {
        void onItemClick(View view, int position);
        void onAddClick();
    }
    public int getMaxSize() {
        return maxSize;
    }

    public void setOnItemClickListener(PickerActionListener listener) {
        this.listener = listener;
    }

    public List<ImageItem> getSelectedItems() {
        // While the add tile is showing, this returns a copy of all the images; otherwise it
        // returns the adapter's own list.
        return canAddMore() ? new ArrayList<>(images.subList(0, images.size())) : images;
    }

    /**
     * Neither addItem nor addItems checks maxSize. They only create the list if it is missing and
     * then redraw.
     */
    public void addItem(ImageItem image) {
        if (images == null) {
            images = new ArrayList<>();
        }
        images.add(image);
        notifyDataSetChanged();
    }

    public void addItems(List<ImageItem> image) {
        if (images == null) {
            images = new ArrayList<>();
        }
        images.addAll(image);
        notifyDataSetChanged();
    }

    public class SelectedPicViewHolder extends RecyclerView.ViewHolder {
        final ImagePickerAdapter3By3 adapter = ImagePickerAdapter3By3.this;
        private ImageView image;

        public SelectedPicViewHolder(View itemView) {
            super(itemView);
            image = (ImageView) itemView.findViewById(R.id.iv_img);
        }

        public void bind(int position) {
            itemView.setOnClickListener(new PickerItemClickListener(this, position));
            // The last position is the add tile only while canAddMore is true; every other
            // position maps directly to an index in images.
            if (canAddMore() && position == getItemCount() - 1) {
                image.setImageResource(R.drawable.answer_add);
            } else {
                ImageItem imgItem = images.get(position);
                // context must be an Activity here, because of the cast.
                ImagePicker.getInstance().getImageLoader().displayImage((Activity) context, imgItem.path, image, 0, 0);
            }
        }
    }

    @Override
    public void onBindViewHolder(SelectedPicViewHolder holder, int position) {
        holder.bind(position);
    }
}
