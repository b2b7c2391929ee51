/*
 * Binds video entries into a two-column grid of cards. The constructor derives one card width from
 * the screen width. `convert` then sets each card's side margins by position parity, sizes the
 * cover to 16:9 at that width, and fills in the duration and title. It also loads the cover image
 * at the computed size and shows a marker for finished items.
 */
package com.ixnevel.dubbing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.ui.adapter.BaseAdapter;
import com.example.ui.util.DensityUtil2;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.entity.data.DubbingVideoData;
import com.ixnevel.corelib.utils.ImageLoaderUtils;
import com.ixnevel.corelib.utils.TimeUtil;
import com.ixnevel.mod_dub.R;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DubbingActAdapter extends BaseAdapter<DubbingVideoData> {

    /**
     * Half the screen width minus 17.5dp, computed once in the constructor. For example, on a
     * 1080px screen where 17.5dp converts to 35px, this is 540 - 35 = 505.
     */
    private int itemWidth = 0;

    public DubbingActAdapter(Context context, List data) {
        super(context, R.layout.item_dubbing, data);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        itemWidth = width / 2;
        itemWidth = itemWidth - DensityUtil2.dpToPx(mBaseContext, 17.5f);
    }

    @Override
    protected void convert(BaseViewHolder holder, DubbingVideoData itemEntity) {
        ViewGroup baseLayout = holder.getView(R.id.base_layout);
        ViewGroup.MarginLayoutParams marginLayout = (ViewGroup.MarginLayoutParams) baseLayout.getLayoutParams();
        // Even positions get 15dp on the left and 2.5dp on the right, and odd positions the
        // reverse. This leaves 15dp at each outer edge and 5dp between the columns. Per card that
        // is 15 + 2.5 = 17.5dp, the amount subtracted from the half width.
        if (holder.getAdapterPosition() % 2 == 0) {
            marginLayout.rightMargin = DensityUtil2.dpToPx(mBaseContext, 2.5f);
            marginLayout.leftMargin = DensityUtil2.dpToPx(mBaseContext, 15f);
        } else {
            marginLayout.rightMargin = DensityUtil2.dpToPx(mBaseContext, 15f);
            marginLayout.leftMargin = DensityUtil2.dpToPx(mBaseContext, 2.5f);
        }
        baseLayout.setLayoutParams(marginLayout);

        int width = itemWidth;
        // Integer 16:9 height, so a width of 505 gives 505 * 9 / 16 = 284.
        int height = (width * 9) / 16;
        SimpleDraweeView imgGrid = holder.getView(R.id.img_grid);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imgGrid.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        imgGrid.setLayoutParams(layoutParams);
        // The duration string is parsed as a number and divided by 1000 before formatting. A null
        // or non-numeric value throws here.
        holder.setText(R.id.duration, TimeUtil.timeFormat(Double.parseDouble(itemEntity.duration) / 1000));
        holder.setText(R.id.title, itemEntity.title);
        ImageLoaderUtils.loadImage(mBaseContext, imgGrid, itemEntity.imgpath, width, height);
        holder.setVisible(R.id.ic_dubbing_point, itemEntity.doneMark == 1);
    }

}
