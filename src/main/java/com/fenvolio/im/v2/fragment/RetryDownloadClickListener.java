/*
 * Dialog button handler that closes the current dialog, clears the fragment's dialog field and
 * calls queryApkInfo again with the same url. Clearing the field matters because DownloadCallback
 * builds a new progress dialog only while that field is null.
 */
package com.fenvolio.im.v2.fragment;

import android.content.DialogInterface;

class RetryDownloadClickListener implements DialogInterface.OnClickListener {
    final NetSchoolFragment fragment;
    final String url;

    RetryDownloadClickListener(NetSchoolFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        fragment.dialog = null;
        fragment.queryApkInfo(url);
    }
}
