/*
 * Opens a focusable feedback popup, 172 dp wide, under a row's menu button and wires its three
 * options to listeners that submit a status. The popup is kept on the holder so those listeners
 * can dismiss it.
 */
package com.fenvolio.im.v3.nschool.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;

class MenuClickListener implements View.OnClickListener {
    final RecommendAdapter.RecommendViewHolder holder;
    final RecommendBean.DataBean.ResourceListBean resource;

    MenuClickListener(RecommendAdapter.RecommendViewHolder holder, RecommendBean.DataBean.ResourceListBean resource) {
        this.holder = holder;
        this.resource = resource;
    }

    @Override
    public void onClick(View v) {
        // Taps are ignored while a feedback request is in flight or within 500 ms after its reply.
        if (RecommendAdapter.submitting)
            return;
        View view = View.inflate(holder.adapter.context, R.layout.v300_tj_layout_menu,
                null);
        View bt_not_yet = view.findViewById(R.id.bt_not_yet);
        View bt_already = view.findViewById(R.id.bt_already);
        View bt_not_care = view.findViewById(R.id.bt_not_care);
        Drawable drawable = view.getBackground();
        // An already open popup for this holder is closed before its reference is replaced.
        if (holder.menuPopup != null && holder.menuPopup.isShowing())
            holder.menuPopup.dismiss();
        PopupWindow menuPopup;
        int pw = DensityUtil2.dpToPx(holder.adapter.context, 172.0F);
        menuPopup = new PopupWindow(view, pw, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        holder.menuPopup = menuPopup;
        int[] location = new int[2];
        holder.menuButton.getLocationOnScreen(location);
        menuPopup.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Below Marshmallow, the layout's background moves onto the popup window and outside
        // touches are enabled; setElevation needs Lollipop.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            menuPopup.setOutsideTouchable(true);
            menuPopup.setBackgroundDrawable(drawable);
            view.setBackground(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                menuPopup.setElevation(DensityUtil2.dpToPx(holder.adapter.context, 4.0F));
            }
        }
        // The popup's top edge sits at the button's bottom, and its right edge lands 32 dp right
        // of the button's left edge, e.g. at density 2 with the button at x 500 px, x is 500 - 344
        // + 64 = 220.
        location[1] = location[1] + holder.menuButton.getHeight();
        menuPopup.showAtLocation(holder.menuButton,
                Gravity.NO_GRAVITY, location[0] - pw + DensityUtil2.dpToPx(holder.adapter.context, 32.0F),
                location[1]/*这里是菜单底部的绝对位置*/);

        bt_not_yet.setOnClickListener(new NotYetClickListener(this));
        bt_already.setOnClickListener(new AlreadyClickListener(this));
        bt_not_care.setOnClickListener(new NotCareClickListener(this));

    }
}
