/*
 * Binds a tips row: HTML text built from the entity's flag followed by its title, and an optional
 * picture. When a picture URL is present, the row background is set to white and the picture is
 * loaded with the display width minus 40dp passed as its target width. Tapping the picture opens a
 * one-picture preview. The text colour switches between reading and default colours by the
 * isReading flag.
 */
package com.ixnevel.mockexam.ui.mockexam.testpaperv1.delegates;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.util.DensityUtil2;
import com.example.ui.util.DeviceUtil;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.utils.ImageLoaderUtils;
import com.ixnevel.mockexam.R;
import com.ixnevel.mockexam.ui.mockexam.testpaper.TPViewController;
import com.galnerex.mrouter.CoreRouter;

import java.util.ArrayList;
import java.util.List;

public class SSTypeDryTips implements ItemDelegate<SSTypeDryTipsEntity> {

    @Override
    public int getItemType(List list, int position) {
        return R.layout.view_test_pager_v1_title_dry_tips;
    }

    @Override
    public void handlerWayForItem(SSTypeDryTipsEntity item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        //字体内容
        holder.setText(R.id.id_tv_tp_paper_content, Html.fromHtml(item.flag + item.title));
        Context context = holder.itemView.getContext();
        final String imageUrl = item.imageUrl;
        SimpleDraweeView imageView = (SimpleDraweeView) holder.getView(R.id.id_tv_tp_paper_pic_content);
        if (!TextUtils.isEmpty(imageUrl)) {
            imageView.setVisibility(View.VISIBLE);
            // The white background is set only when there is a picture, so rows without one keep
            // whatever background they already have.
            holder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
            ImageLoaderUtils.loadImage(imageView, imageUrl);
            // The width passed is the screen width less 40dp, for example a 1080px display minus
            // the pixel value of 40dp.
            TPViewController.setControllerListener(imageView, imageUrl, DeviceUtil.getDisplayWidth(context) - DensityUtil2.dp2px(context, 40));
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ArrayList<String> list = new ArrayList<>();
                    list.add(imageUrl);
                    CoreRouter.getInstance().openPreview(list);
                }
            });
        } else {
            // A missing or empty URL hides the image view and attaches no click listener.
            imageView.setVisibility(View.GONE);
        }
        // isReading picks the highlight colour, so the text colour can change with it on each
        // bind.
        holder.setTextColor(R.id.id_tv_tp_paper_content, ContextCompat.getColor(holder.getItemView().getContext(), item.isReading ? R.color.colorMockExamReading : R.color.colorMockExamDefault));
    }
}
