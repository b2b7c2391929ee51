/*
 * Opens or closes a role-play row when its title is tapped, toggling the button bar, the item's
 * sent flag, the player's selection and the background colour, then updating the three buttons.
 * Before toggling, it resets a playback circle that is still running, using the buttons the
 * adapter last remembered.
 */
package com.galnerex.interactive.ui.adapter.roleplay;

import android.view.View;

import com.example.ui.widget.RecordProgress2;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;

/**
 * 点击题目
 */
class RolePlayTitleClickListener implements View.OnClickListener {

    final RecordProgress2 recordProgress;
    final RecordProgress2 playProgress;
    final RecordProgress2 readProgress;
    final RolePlayItem item;
    final View buttonLayout;
    final RolePlayPreviewAdapter adapter;
    final View parentLayout;

    RolePlayTitleClickListener(RolePlayPreviewAdapter adapter, RolePlayItem item,
                               View buttonLayout, RecordProgress2 recordProgress,
                               RecordProgress2 playProgress, RecordProgress2 readProgress,
                               View parentLayout) {
        this.adapter = adapter;
        this.item = item;
        this.buttonLayout = buttonLayout;
        this.recordProgress = recordProgress;
        this.playProgress = playProgress;
        this.readProgress = readProgress;
        this.parentLayout = parentLayout;
    }

    @Override
    public void onClick(View v) {
        // A running playback circle is reset and the toggle goes on, but while the last record
        // button is still animating the tap is ignored, so a row cannot change state
        // mid-recording.
        if (item.player.isAutoPlay()) {
            if (adapter.playProgress != null && adapter.playProgress.isAnimating()) {
                adapter.playProgress.resetCircle();
            } else if (adapter.recordProgress != null && adapter.recordProgress.isAnimating()) {
                adapter.recordProgress.resetCircle();
            }
            if (adapter.activeProgress != null && adapter.activeProgress.isAnimating()) {
                return;
            }
        }
        item.player.stopPlaying();
        // The bar's visibility decides the direction: a hidden bar opens the row and selects the
        // item, a shown bar closes it and deselects the item.
        if (buttonLayout.getVisibility() != View.VISIBLE) {
            item.sent = true;
            buttonLayout.setVisibility(View.VISIBLE);
            item.player.selectItem(item, true);
        } else {
            item.sent = false;
            buttonLayout.setVisibility(View.GONE);
            item.player.selectItem(item, false);
        }
        item.player.refreshItem(item);
        // Uses the player's selection state after the toggle, so a newly opened row gets normal,
        // clickable buttons and a closed one gets reset circles.
        adapter.updateProgressState(recordProgress, playProgress, readProgress,
                item.player.isItemSelected());
        parentLayout.setBackgroundColor(
                XSResourceUtil.getColor(item.sent ? R.color.color_f9f9f9 : R.color.white));
    }
}
