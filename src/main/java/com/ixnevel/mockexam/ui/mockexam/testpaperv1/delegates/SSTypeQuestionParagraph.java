/*
 * Binds an article paragraph row and renders the entity's title as HTML. When the entity has a
 * picture, the picture view is shown, loaded, given a width derived from the screen, and made
 * clickable to open a one-picture preview. Without a picture the view is hidden. The text color
 * follows the reading flag on every bind.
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
 * 文章段落
 */
public class SSTypeQuestionParagraph implements ItemDelegate<SSTypeQuestionParagraphEntity> {
	@Override
	public int getItemType(List list, int position) {
		return R.layout.view_test_pager_v1_question_paragraph;
	}

	@Override
	public void handlerWayForItem(SSTypeQuestionParagraphEntity entity, BaseRecyclerAdapter.BaseViewHolder viewHolder,
			int position) {
		viewHolder.setText(R.id.id_tv_tp_question_paragraph, Html.fromHtml(entity.title));
		Context context = viewHolder.itemView.getContext();
		// pic is final so the click listener can capture it. A new listener is set on each bind,
		// so a recycled view previews the current item's picture.
		final String pic = entity.pic;
		SimpleDraweeView draweeView = (SimpleDraweeView) viewHolder.getView(R.id.id_tv_tp_question_paragraph_pic);
		// TextUtils.isEmpty treats both null and "" as having no picture.
		if (!TextUtils.isEmpty(pic)) {
			draweeView.setVisibility(View.VISIBLE);
			viewHolder.itemView.setBackgroundColor(ContextCompat.getColor(context, R.color.white));
			ImageLoaderUtils.loadImage(draweeView, pic);
			int displayWidth = DeviceUtil.getDisplayWidth(context);
			// The width argument is the display width minus the pixel value DensityUtil2.dp2px
			// returns for 40dp.
			TPViewController.setControllerListener(draweeView, pic, displayWidth - DensityUtil2.dp2px(context, 40.0F));
			draweeView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// The preview receives a fresh one-element list holding only this picture.
					ArrayList<String> mList = new ArrayList<String>();
					mList.add(pic);
					CoreRouter.getInstance().openPreview(mList);
				}
			});
		} else {
			// No picture: hide the picture view. The picture branch sets it back to VISIBLE
			// for a recycled row hidden by an earlier item.
			draweeView.setVisibility(View.GONE);

		}
		// The color is set on every bind, so a recycled row never keeps the previous item's
		// reading color.
		viewHolder.setTextColor(R.id.id_tv_tp_question_paragraph, ContextCompat.getColor(viewHolder.getItemView()
				.getContext(),
				entity.isReading ? R.color.colorMockExamReading : R.color.colorMockExamDefault));
	}
}
