/*
 * Connects VersionListDelegate's selection callback to NewChooseTextBookActivity: the activity is
 * bound at creation, and each selected version id is handed unchanged to its
 * mCoreHandler.selectVersion.
 */
package com.galnerex.practive.ui;

import com.galnerex.practive.adapter.delegate.VersionListDelegate;

/**
 * Passes the chosen version id to the held activity's presenter.
 */
final class NewTextBookSelectListener implements VersionListDelegate.OnVersionSelectedListener {
    private final NewChooseTextBookActivity activity;

    private NewTextBookSelectListener(NewChooseTextBookActivity activity) {
        this.activity = activity;
    }

    public static VersionListDelegate.OnVersionSelectedListener create(NewChooseTextBookActivity activity) {
        return new NewTextBookSelectListener(activity);
    }

    @Override
    public void onVersionSelected(String versionId) {
        // mCoreHandler is read at selection time, not at creation.
        activity.mCoreHandler.selectVersion(versionId);
    }
}
