/*
 * Click listener for a sub-textbook title that keeps the item bound at draw time and, on click,
 * asks the owning delegate's presenter to load version information for that item.
 */
package com.galnerex.practive.adapter.delegate;

import android.view.View;

import com.ixnevel.corelib.core.network.service.practice.entity.TextBookSelectInfo;

final class ChooseSubTextBookClickListener implements View.OnClickListener {
    private final ChooseSubTextBookDelegate owner;
    private final TextBookSelectInfo info;

    private ChooseSubTextBookClickListener(ChooseSubTextBookDelegate owner, TextBookSelectInfo info) {
        this.owner = owner;
        this.info = info;
    }

    public static View.OnClickListener create(ChooseSubTextBookDelegate owner, TextBookSelectInfo info) {
        return new ChooseSubTextBookClickListener(owner, info);
    }

    @Override public void onClick(View v) {
        // Reads the delegate's package-private selector field directly, so both classes must stay
        // in this package.
        owner.selector.loadVersionInfo(info);
    }
}
