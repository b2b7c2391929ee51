/*
 * Binds DubbingVideoData items to cards in a two-column grid. Each cover is half the screen width
 * minus side spacing, with a 16:9 height. The width is computed once in the constructor from the
 * default display. convert reuses it for both the layout params and the image load request, sets
 * margins that alternate by position, and fills in the duration, title, done marker and VIP lock.
 */
package com.ixnevel.dubbing.adapter;

import android.content.Context;
import android.view.ViewGroup;
import android.view.ViewGroup.MarginLayoutParams;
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

public class DubbingRecommendAdapter extends BaseAdapter<DubbingVideoData> {

    private int imageWidth = 0;

    public DubbingRecommendAdapter(Context context, List<DubbingVideoData> data) {
        super(context, R.layout.item_dubbing, data);
        WindowManager manager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        imageWidth = manager.getDefaultDisplay().getWidth() / 2;
        // 17.5dp is the 15dp outer margin plus the 2.5dp inner margin that convert gives each
        // card, so the cover width matches the card's share of the screen.
        imageWidth = imageWidth - DensityUtil2.dp2px(mBaseContext, 17.5f);
    }


    @Override
    protected void convert(BaseViewHolder helper, DubbingVideoData item) {
        int position = helper.getAdapterPosition();
        ViewGroup rela = helper.getView(R.id.base_layout);
        MarginLayoutParams linearLayoutParams = (MarginLayoutParams) rela.getLayoutParams();
        // Even positions get 15dp on the left and 2.5dp on the right, and odd positions the
        // reverse. Both margins are set every time, because recycled views keep their old params.
        if (position % 2 == 0) {
            linearLayoutParams.rightMargin = DensityUtil2.dp2px(mBaseContext, 2.5f);
            linearLayoutParams.leftMargin = DensityUtil2.dp2px(mBaseContext, 15);
        } else {
            linearLayoutParams.rightMargin = DensityUtil2.dp2px(mBaseContext, 15);
            linearLayoutParams.leftMargin = DensityUtil2.dp2px(mBaseContext, 2.5f);
        }
        rela.setLayoutParams(linearLayoutParams);

        // The height is an integer 16:9 ratio: a 500px width gives 9*500/16 = 281px.
        int imgH = 9 * imageWidth / 16;
        SimpleDraweeView sdv = helper.getView(R.id.img_grid);
        MarginLayoutParams layoutParams = (MarginLayoutParams) sdv.getLayoutParams();
        layoutParams.height = imgH;
        layoutParams.width = imageWidth;
        sdv.setLayoutParams(layoutParams);
        // duration is read as milliseconds and passed on as seconds; Double.parseDouble throws if
        // it is null or not numeric.
        helper.setText(R.id.duration, TimeUtil.timeFormat(Double.parseDouble(item.duration) / 1000));
        helper.setText(R.id.title, item.title);
        ImageLoaderUtils.loadImage(mBaseContext, sdv, item.imgpath, imageWidth, imgH);

        // The dubbing marker shows only when doneMark is exactly 1.
        helper.setVisible(R.id.ic_dubbing_point, item.doneMark == 1);
        //1表示免费
        if (item.free == 1) {
            helper.setVisible(R.id.vip_lock_point, false);
        } else {
            // Paid items show the lock only while the user's VIP status is 0.
            helper.setVisible(R.id.vip_lock_point, UserInfo2.getInstance().getVipStatus() == 0);
        }
    }
}
