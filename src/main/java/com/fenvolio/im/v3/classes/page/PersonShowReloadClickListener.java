/*
 * Click handler that ignores the clicked view and calls the person show fragment's initData, so
 * any retry logic lives in that method.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

class PersonShowReloadClickListener implements View.OnClickListener {
    final PersonShowFragment fragment;

    PersonShowReloadClickListener(PersonShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Reloads the next page, because initData requests the page after pageIndex.
        fragment.initData();
    }
}
