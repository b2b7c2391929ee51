/*
 * Dialog button handler that closes the dialog and clears the fragment's dialog field. It then
 * starts installing the downloaded file named by NetSchoolFragment.wordsApkName, which is taken
 * from the download location.
 */
package com.fenvolio.im.v2.fragment;

import android.content.DialogInterface;

import com.fenvolio.im.frame.util.FileUtils;

class ClearCacheConfirmListener implements DialogInterface.OnClickListener {
    final NetSchoolFragment fragment;
    ClearCacheConfirmListener(NetSchoolFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        fragment.dialog = null;
        FileUtils.installApkFile(fragment.getActivity(), FileUtils.getDownloadFile(NetSchoolFragment.wordsApkName));
    }
}
