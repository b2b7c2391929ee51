/*
 * Handles the menu's not-yet option: it closes the popup and submits status 1 (the adapter's
 * STATUS_NOT_YET value) for this row's resource at its click-time position.
 */
package com.fenvolio.im.v3.nschool.adapter;

import android.view.View;

class NotYetClickListener implements View.OnClickListener {
    final MenuClickListener menu;

    NotYetClickListener(MenuClickListener menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.holder.menuPopup.dismiss();
        menu.holder.submitStatus(menu.holder.adapter.context, (int) menu.resource.getPointId(),
                (int) menu.resource.getVideoId(), 1, menu.resource.getType(), 1, menu.holder.getAdapterPosition());
    }
}
