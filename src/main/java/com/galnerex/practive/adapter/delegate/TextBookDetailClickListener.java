/*
 * Handles a tap on a book cell in the grid. It first restores the cell tapped last, stops if the
 * tapped book is already the version in use, and otherwise dims this cell as pending, records it
 * as the last cell, and asks the presenter to show the version dialog. The dialog gets a confirm
 * listener that sets the version and a cancel listener that restores this cell.
 */
package com.galnerex.practive.adapter.delegate;

import android.content.DialogInterface;
import android.view.View;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfoDetail;
import com.ixnevel.corelib.utils.XSScreenUtils;

final class TextBookDetailClickListener implements View.OnClickListener {
    private final TextBookGridDelegate owner;
    private final TextBookSelectInfoDetail detail;
    private final View cover;
    private final View checkedView;

    private TextBookDetailClickListener(TextBookGridDelegate owner,
                                        TextBookSelectInfoDetail detail,
                                        View cover,
                                        View checkedView) {
        this.owner = owner;
        this.detail = detail;
        this.cover = cover;
        this.checkedView = checkedView;
    }

    public static View.OnClickListener create(TextBookGridDelegate owner, TextBookSelectInfoDetail detail,
                                              View cover, View checkedView) {
        return new TextBookDetailClickListener(owner, detail, cover, checkedView);
    }

    @Override public void onClick(View v) {
        // Rapid repeat taps are ignored before any view state changes.
        if (XSScreenUtils.isFastClick()) {

            return;
        }


        // lastCover and lastChecked are null before the first tap; markUnselected skips null
        // views.
        owner.markUnselected(owner.lastCover, owner.lastChecked);

        // Tapping the current version only restores the previous pending cell; no dialog opens and
        // the last-cell fields keep their old views.
        if (owner.isSelected(detail)){
            return;
        }

        owner.markPending(cover, checkedView);

        owner.lastCover = cover;
        owner.lastChecked = checkedView;

        // One instance serves as the dialog's cancel action and is also handed to the confirm
        // listener.
        DialogInterface.OnClickListener cancel = CancelSelectionClickListener.create(owner, cover, checkedView);

        owner.selector.showVersionDialog(detail, ConfirmBookDialogListener.create(owner, detail, cancel), cancel);
    }
}
