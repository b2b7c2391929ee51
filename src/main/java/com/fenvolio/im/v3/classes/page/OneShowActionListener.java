/*
 * Click handler that calls OneShowFragment.scrollToTop on every click and has no other effect.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

class OneShowActionListener implements View.OnClickListener {
    final OneShowFragment fragment;

    OneShowActionListener(OneShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.scrollToTop();
    }
}
