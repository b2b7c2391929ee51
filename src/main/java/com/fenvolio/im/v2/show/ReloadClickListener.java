/*
 * Retry handler for the fragment. It shows the loading indicator over the content view before
 * calling loadData, so the indicator is already up while the load runs.
 */
package com.fenvolio.im.v2.show;

import android.view.View;

import com.fenvolio.im.frame.media.LoadingProgressHelper;

class ReloadClickListener implements View.OnClickListener{
    CampusShowPagerFragment fragment;
    ReloadClickListener(CampusShowPagerFragment fragment) {
        super();
        this.fragment=fragment;
    }

    @Override
    public void onClick(View v) {
        LoadingProgressHelper.startLoading(fragment.contentView, fragment.getActivity());
        fragment.loadData();
    }
}
