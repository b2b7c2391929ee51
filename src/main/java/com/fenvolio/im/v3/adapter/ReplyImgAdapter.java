/*
 * Shows a flat list of ResourcesData images, loading each resource URL through Glide into an
 * ImageView item. Each item gets a preview click listener built from the holder and its position.
 * ReplyAppendAdapter creates one of these for each image reply row.
 */
package com.fenvolio.im.v3.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.xhttp.bean.ResourcesData;
import com.fenvolio.im.v3.adapter.supers.SuperAdapterSimple;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;

/**
 * 问答追加图片
 */

public class ReplyImgAdapter extends SuperAdapterSimple<ResourcesData> {

    final Context context;

    public ReplyImgAdapter(Context context) {
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.v3_item_reply_img, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends SuperHolder {

        final ReplyImgAdapter adapter = ReplyImgAdapter.this;

        public ImageView imageView;

        public ViewHolder(View view) {
            super(view);
            // The inflated item's root view is cast directly, so v3_item_reply_img must have an
            // ImageView as its root.
            this.imageView = (ImageView) view;
        }

        @Override
        public void bindPosition(int position) {
            // The loading drawable shows until Glide delivers the image. Loading into the same
            // view again on rebind replaces the earlier request for that view.
            Glide.with(context).load(items.get(position).getResourceUrl())
                    .apply(new RequestOptions().placeholder(R.drawable.v3_common_loading))
                    .into(imageView);
            imageView.setOnClickListener(new ImagePreviewClickListener(this, position));
        }
    }
}
