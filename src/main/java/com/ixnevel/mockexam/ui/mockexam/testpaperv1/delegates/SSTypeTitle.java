/*
 * Binds a section title row. The flag and title are joined with a space and rendered as HTML: flag
 * "A" and title "Listening" show "A Listening". A non-empty picture is shown, loaded, sized from
 * the display width, and opens a one-item preview when clicked. The title color follows the
 * reading flag.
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

/**
 * 标题
 */
public class SSTypeTitle implements ItemDelegate<SSTypeTitleEntity> {
	@Override
	public int getItemType(List list, int position) {
		return R.layout.view_test_pager_v1_title;
	}

	@Override
	public void handlerWayForItem(SSTypeTitleEntity entity, BaseRecyclerAdapter.BaseViewHolder viewHolder,
			int position) {
		viewHolder.setText(R.id.id_tp_paper_title, Html.fromHtml(entity.flag + " " + entity.title));
		Context context = viewHolder.itemView.getContext();
		final String pic = entity.pic;
		SimpleDraweeView draweeView = (SimpleDraweeView) viewHolder.getView(R.id.id_tp_paper_title_pic_content);
		// An empty or null pic counts as no picture.
		if (!TextUtils.isEmpty(pic)) {
			draweeView.setVisibility(View.VISIBLE);
			viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
			ImageLoaderUtils.loadImage(draweeView, pic);
			int displayWidth = DeviceUtil.getDisplayWidth(context);
			// The width argument is the display width minus the pixel value DensityUtil2.dp2px
			// returns for 40dp.
			TPViewController.setControllerListener(draweeView, pic, displayWidth - DensityUtil2.dp2px(context, 40.0F));
			// The listener is replaced on each bind and captures this item's pic, so a recycled
			// view opens the current picture.
			draweeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					ArrayList<String> mList = new ArrayList<String>();
					mList.add(pic);
					CoreRouter.getInstance().openPreview(mList);
				}
			});
		} else {
			// Hiding the view here also undoes a VISIBLE state left on a recycled row by an
			// earlier item that had a picture.
			draweeView.setVisibility(View.GONE);
		}

		viewHolder.setTextColor(R.id.id_tp_paper_title, ContextCompat.getColor(viewHolder.getItemView()
				.getContext(),
				entity.isReading ? R.color.colorMockExamReading : R.color.colorMockExamDefault));
	}
}
