/*
 * Binds video entries into cards for a horizontal list sized so that two cards fill the screen
 * width. The constructor computes the shared card width. `convert` applies that width to each
 * card, adjusts the margins of the last card, sizes the cover to 16:9, and loads the title,
 * duration and image. On load failure, `setErrorDataView` shows a network-state view whose retry
 * passes code 1 to the host context.
 */
package com.ixnevel.dubbing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.example.ui.adapter.BaseAdapter;
import com.example.ui.util.DensityUtil2;
import com.example.ui.widget.state.NetworkStateView;
import com.facebook.drawee.view.SimpleDraweeView;
import com.ixnevel.corelib.callback.ExceptionViewCallBack;
import com.ixnevel.corelib.entity.dub.VideoEntity;
import com.ixnevel.corelib.utils.ImageLoaderUtils;
import com.ixnevel.corelib.utils.TimeUtil;
import com.ixnevel.mod_dub.R;
import com.galnerex.library.adapter.base.BaseViewHolder;

import java.util.List;

public class DubbingInfoBottomAdapter extends BaseAdapter<VideoEntity> {

    /**
     * Set in the constructor to (screen width - 45dp) / 2, leaving room for three 15dp gaps. For
     * example, on a 1080px screen where 45dp converts to 135px, this is (1080 - 135) / 2 = 472.
     */
    private int itemWidth = 0;

    public DubbingInfoBottomAdapter(Context context, List<VideoEntity> data) {
        super(context, R.layout.item_dubbing_hor, data);
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        int width = wm.getDefaultDisplay().getWidth();
        itemWidth = width;
        itemWidth = (itemWidth - DensityUtil2.dpToPx(mBaseContext, 15 * 3f)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder holder, VideoEntity itemEntity) {
        ViewGroup baseLayout = holder.getView(R.id.base_layout);

        ViewGroup.MarginLayoutParams marginLayout = (ViewGroup.MarginLayoutParams) baseLayout.getLayoutParams();
        // Only the last item is changed here: its right margin becomes 0 and its left margin 15dp.
        // Every other position keeps whatever margins its layout params already hold.
        if (holder.getAdapterPosition() == this.getData().size() - 1) {
            marginLayout.rightMargin = 0;
            marginLayout.leftMargin = DensityUtil2.dpToPx(mBaseContext, 15f);
        }
        marginLayout.width = itemWidth;
        baseLayout.setLayoutParams(marginLayout);

        int width = itemWidth;
        // Integer 16:9 height, so a width of 472 gives 472 * 9 / 16 = 265. The same width and
        // height are passed to the image loader below.
        int height = (width * 9) / 16;
        SimpleDraweeView imgGrid = holder.getView(R.id.img_grid);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) imgGrid.getLayoutParams();
        layoutParams.height = height;
        layoutParams.width = width;
        // The duration is parsed as a number and divided by 1000 before formatting. A null or
        // non-numeric value throws.
        holder.setText(R.id.duration, TimeUtil.timeFormat(Double.parseDouble(itemEntity.duration) / 1000));
        holder.setText(R.id.title, itemEntity.title);
        ImageLoaderUtils.loadImage(mBaseContext, imgGrid, itemEntity.imgpath, width, height);
    }

    @Override
    public void setErrorDataView() {
        // Shares the empty-view container with other state views. The retry click reaches the host
        // only when the context implements `ExceptionViewCallBack`, and it passes code 1.
        NetworkStateView stateView = new NetworkStateView(mBaseContext, getEmptyView());
        stateView.retryListener = v -> {
            if (mBaseContext instanceof ExceptionViewCallBack) {
                ((ExceptionViewCallBack) mBaseContext).exceptionViewCallBack(v, 1);
            }
        };
        setEmptyView(stateView);
    }

}
