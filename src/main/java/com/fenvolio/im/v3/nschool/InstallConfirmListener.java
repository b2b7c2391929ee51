/*
 * Confirms an install. It closes the clicked dialog and clears the activity's shared dialog
 * reference. Then it installs the APK found in the download location under the activity's static
 * wordsApkName, so that file must already exist there.
 */
package com.fenvolio.im.v3.nschool;

import android.content.DialogInterface;

import com.fenvolio.im.frame.util.FileUtils;

class InstallConfirmListener implements DialogInterface.OnClickListener {

    /**
     * Reference to host activity.
     */
    final NetSchoolActivity activity;


    /**
     * Constructs the listener.
     *
     * @param activity host activity.
     */
    InstallConfirmListener(final NetSchoolActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
        activity.dialog = null;
        FileUtils.installApkFile(activity, FileUtils.getDownloadFile(NetSchoolActivity.wordsApkName));
    }
}
