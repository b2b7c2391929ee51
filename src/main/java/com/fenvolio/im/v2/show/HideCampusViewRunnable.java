/*
 * Runnable that hides the save button of the CampusShowPagerFragment it holds when run, and does
 * nothing else.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

class HideCampusViewRunnable implements Runnable{
    CampusShowPagerFragment fragment;
    HideCampusViewRunnable(CampusShowPagerFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void run() {
        fragment.saveButton.setVisibility(View.GONE);
    }
}
