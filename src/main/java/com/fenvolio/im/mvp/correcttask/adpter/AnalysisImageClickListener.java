/*
 * Click handler for one image in an analysis row: on tap it sends the URL at its stored index in
 * the row's URL list to the owning adapter's image preview callback.
 */
package com.fenvolio.im.mvp.correcttask.adpter;

import android.view.View;

import java.util.List;

class AnalysisImageClickListener implements View.OnClickListener {
    final SingleAnalysisAdapter adapter;

    final List urls;

    final int position;

    AnalysisImageClickListener(SingleAnalysisAdapter singleAnalysisAdapter, List list, int p) {
        this.adapter = singleAnalysisAdapter;
        this.urls = list;
        this.position = p;
    }

    @Override
    public void onClick(View view) {

        adapter.callback.showImage((String) this.urls.get(this.position));
    }
}
