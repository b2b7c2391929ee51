/*
 * Throttled click handler that disables the fragment's submitText before calling onViewReady, so
 * the control stays disabled while that step proceeds.
 */
package com.fenvolio.im.v3.fragment;

import android.view.View;

import com.fenvolio.im.v3.utils.ThrottledClickListener;

class EditBaseClickHandler extends ThrottledClickListener {
    final EditBaseFragment fragment;

    EditBaseClickHandler(EditBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    protected void onThrottledClick(View view) {
        fragment.submitText.setEnabled(false);
        fragment.onViewReady();
    }
}
