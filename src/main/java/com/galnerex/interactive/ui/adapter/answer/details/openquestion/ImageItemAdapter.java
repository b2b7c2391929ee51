/*
 * Binds an ImageItem2 to an image row in the open-question detail list. A non-empty path is loaded
 * into a Fresco SimpleDraweeView, and the view gets an ImagePreviewClickListener so a tap opens
 * that single image in the router's preview.
 */
package com.galnerex.interactive.ui.adapter.answer.details.openquestion;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.open.question.ImageItem2;

import java.util.List;

public class ImageItemAdapter implements ItemDelegate<ImageItem2> {
    @Override
    public void handlerWayForItem(ImageItem2 item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        View base_layout = holder.getView(R.id.base_layout);
        Drawable background = base_layout.getBackground();
        XSResourceUtil.setDrawablesTint(background, R.color.color_f9f9f9);
        base_layout.setBackgroundDrawable(background);
        // Applies the same light-grey tint to the row background as the other detail rows.
        String imagePath = item.imagePath;
        SimpleDraweeView imageView = holder.getView(R.id.id_tp_paper_title_pic_content);
        // With a null or empty path, neither the image nor the click listener is touched, so the
        // view keeps whatever it already had.
        if (!TextUtils.isEmpty(imagePath)) {
            // The path is parsed as given, so its scheme decides how Fresco fetches it.
            imageView.setImageURI(Uri.parse(imagePath));
            imageView.setOnClickListener(new ImagePreviewClickListener(this, imagePath));
        }
    }

    /**
     * The layout resource id serves as the view type for every image row.
     */
    @Override
    public int getItemType(List list, int position) {
        //获取类型
        return R.layout.item_open_question_detail_img;
    }
}
