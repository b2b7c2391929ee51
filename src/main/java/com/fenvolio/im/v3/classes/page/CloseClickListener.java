/*
 * Click handler that calls backToClassMain on the PushShowFragment it holds; that method pops the
 * fragment only when the host is ClassMainActivity.
 */
package com.fenvolio.im.v3.classes.page;

import android.view.View;

class CloseClickListener implements View.OnClickListener {
    final PushShowFragment fragment;

    CloseClickListener(PushShowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.backToClassMain();
    }
}
