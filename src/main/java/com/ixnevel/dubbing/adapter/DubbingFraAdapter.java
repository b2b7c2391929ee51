/*
 * Binds video entries into the same two-column card grid, with the card width fixed once in the
 * constructor and the cover kept at 16:9. Side margins are mirrored by parity: even positions sit
 * on the right of the gap, odd positions on the left. Each card also shows a lock badge. Whether
 * the badge appears depends on the item's free flag and the current user's VIP status, read from
 * `UserInfo2` on every bind.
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
import com.galnerex.mrouter.account.UserInfo2;

import java.util.List;

public class DubbingFraAdapter extends BaseAdapter<DubbingVideoData> {
    /**
     * Half the screen width minus 17.5dp, the 15dp outer margin plus the 2.5dp inner margin
     * applied in `convert`.
     */
    private int itemWidth = 0;

    public DubbingFraAdapter(Context context, List data) {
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
        // Even positions take 15dp right and 2.5dp left, and odd positions the reverse, so the gap
        // between columns is 5dp.
        if (holder.getAdapterPosition() % 2 == 0) {
            marginLayout.rightMargin = DensityUtil2.dpToPx(mBaseContext, 15f);
            marginLayout.leftMargin = DensityUtil2.dpToPx(mBaseContext, 2.5f);
        } else {
            marginLayout.rightMargin = DensityUtil2.dpToPx(mBaseContext, 2.5f);
            marginLayout.leftMargin = DensityUtil2.dpToPx(mBaseContext, 15f);
        }
        baseLayout.setLayoutParams(marginLayout);

        int width = itemWidth;
        // Height is width * 9 / 16 with integer division, so a width of 505 gives 284.
        int height = (width * 9) / 16;
        SimpleDraweeView imgGrid = holder.getView(R.id.img_grid);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imgGrid.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        imgGrid.setLayoutParams(layoutParams);
        holder.setText(R.id.duration, TimeUtil.timeFormat(Double.parseDouble(itemEntity.duration) / 1000));
        holder.setText(R.id.title, itemEntity.title);
        ImageLoaderUtils.loadImage(mBaseContext, imgGrid, itemEntity.imgpath, width, height);
        holder.setVisible(R.id.ic_dubbing_point, itemEntity.doneMark == 1);
        // Items with `free == 1` never show the lock. Every other item shows it only while
        // `UserInfo2` reports a VIP status of 0. Because the status is re-read on each bind, a
        // status change shows up only as rows are rebound.
        if (itemEntity.free == 1) {
            holder.setVisible(R.id.vip_lock_point, false);
        } else {
            boolean isVip = UserInfo2.getInstance().getVipStatus() == 0;
            holder.setVisible(R.id.vip_lock_point, isVip);
        }
    }

}
