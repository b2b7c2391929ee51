/*
 * Reloads the fragment's web view at its pageUrl once the praise dialog reports a result; the
 * Integer value is not used.
 */
package com.fenvolio.im.v3.fragment;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class ReloadAfterDialogCallback implements ResultCallback<Integer> {
    final ObjectiveTaskResponseCallback outer;
    ReloadAfterDialogCallback(ObjectiveTaskResponseCallback outer) {
        this.outer = outer;
    }

    @Override
    public void onResult(Integer data) {
        outer.fragment.webView.loadUrl(outer.fragment.pageUrl);
    }
}
