/*
 * Opens a small popup menu beside a recommendation row's menu icon and wires its three buttons to
 * listeners that submit feedback for that row's resource. The popup is stored on the row's view
 * holder, where the button listeners later find it to dismiss it. A static lock on
 * RecommendAdapter can stop the menu from opening at all.
 */
package com.fenvolio.im.v2.adapter;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.frame.xhttp.bean.RecommendBean;

class RecommendMorePopupListener implements View.OnClickListener {
    final RecommendAdapter.RecommendViewHolder viewHolder;
    final RecommendBean.DataBean.ResourceListBean resource;

    RecommendMorePopupListener(RecommendAdapter.RecommendViewHolder viewHolder, RecommendBean.DataBean.ResourceListBean resource) {
        this.viewHolder = viewHolder;
        this.resource = resource;
    }

    @Override
    public void onClick(View v) {
        // While RecommendAdapter.isClickLocked is set, taps are ignored and no popup is built.
        if (RecommendAdapter.isClickLocked) {
            return;
        }
        View view = View.inflate(viewHolder.adapter.context, R.layout.v214_tj_layout_menu, null);

        Button ntbtn = (Button) view.findViewById(R.id.bt_not_yet);
        Button alrdbtn = (Button) view.findViewById(R.id.bt_already);
        Button ntcarbtn = (Button) view.findViewById(R.id.bt_not_care);
        Drawable menu = view.getBackground();

        // A popup still showing for this row is closed before its field is overwritten, so each
        // holder has at most one popup on screen.
        if (viewHolder.popupWindow != null && viewHolder.popupWindow.isShowing()) {
            viewHolder.popupWindow.dismiss();
        }
        // The width is fixed at 100 dp converted to pixels and the height wraps the content. The
        // true argument makes the popup focusable, so it receives touches and key events.
        viewHolder.popupWindow = new PopupWindow(view, DensityUtil2.dpToPx(viewHolder.adapter.context, 100.0F), ViewGroup.LayoutParams.WRAP_CONTENT, true);
        int[] backLocation = new int[2];
        viewHolder.menuIcon.getLocationOnScreen(backLocation);
        viewHolder.popupWindow.setAnimationStyle(R.style.mypopwindow_anim_style);
        // Below API 23, outside taps dismiss the popup and the background moves from the content
        // view to the window. Elevation is set only from API 21 upward, so it applies on API 21
        // and 22 only.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            viewHolder.popupWindow.setOutsideTouchable(true);
            viewHolder.popupWindow.setBackgroundDrawable(menu);
            view.setBackground(null);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                viewHolder.popupWindow.setElevation(DensityUtil2.dpToPx(viewHolder.adapter.context, 4.0F));
            }
        }
        // Adding the icon's height puts the popup's top edge at the icon's bottom edge; with
        // Gravity END, the 15 dp x offset is measured inward from the end edge of the screen.
        backLocation[1] += viewHolder.menuIcon.getHeight();
        viewHolder.popupWindow.showAtLocation(viewHolder.menuIcon, Gravity.TOP | Gravity.END, DensityUtil2.dpToPx(viewHolder.adapter.context, 15.0F), backLocation[1]);
        // Each button listener receives this object, so it can reach the holder and the resource
        // captured when this listener was created.
        ntbtn.setOnClickListener(new RecommendNotYetListener(this));
        alrdbtn.setOnClickListener(new RecommendAlreadyListener(this));
        ntcarbtn.setOnClickListener(new RecommendNotCareListener(this));
    }
}
