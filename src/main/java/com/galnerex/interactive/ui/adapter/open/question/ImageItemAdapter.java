/*
 * Binds the image answer row: shows the item's image path in the picture view, offers a change
 * button only once an image exists, and wires the picture to a full-screen preview.
 */
package com.galnerex.interactive.ui.adapter.open.question;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galnerex.interactive.R;

import java.util.List;

public class ImageItemAdapter implements ItemDelegate<ImageItem2> {

    Activity activity;

    public ImageItemAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemType(List dataList, int pos) {
        return R.layout.item_img;
    }

    @Override
    public void handlerWayForItem(ImageItem2 item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        TextView changePicTv = holder.getView(R.id.changePicTv);
        SimpleDraweeView picSdv = holder.getView(R.id.picSdv);
        String path = item.imagePath;
        picSdv.setImageURI(path);
        // An empty path hides the change button, so the button only appears after an image has
        // been set for this item.
        changePicTv.setVisibility(TextUtils.isEmpty(path) ? View.GONE : View.VISIBLE);
        // Listeners are rebuilt on every bind because recycled views would otherwise keep the
        // previous item and position.
        changePicTv.setOnClickListener(ChangePicClickListener.create(this, item, position));
        picSdv.setOnClickListener(PreviewClickListener.create(path));
    }
}
