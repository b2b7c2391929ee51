/*
 * Drives an APK download for the net school fragment. Progress callbacks build and show a progress
 * dialog the first time they run. Success closes the dialog and installs the file at a path built
 * from the url, while failure closes it, clears the field and shows a toast. The fragment's dialog
 * and progressBar fields are shared with the dialog button listeners that clear or reopen that
 * dialog.
 */
package com.fenvolio.im.v2.fragment;

import java.io.File;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.callback.RequestCallback;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.ToastUtils2;

class DownloadCallback extends RequestCallback {
    final NetSchoolFragment fragment;
    final String url;

    DownloadCallback(NetSchoolFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void onSuccess(String result) {
        Log.d("AAA", result);
        if (fragment.dialog != null) {
            fragment.dialog.cancel();
        }

        // The install path is rebuilt from the same url through getPicturePathByName, so it has to
        // match the location the download was written to.
        FileUtils.installApkFile(fragment.getActivity(), new File(FileUtils.getPicturePathByName(url, (Context) fragment.getActivity())));
    }

    @Override
    public void onProgress(long total, long current, boolean isUploading) {
        Log.d("AAA", "cur:" + current + " total:" + total);
        // The dialog is built only when the field is null, on the first progress call. Its maximum
        // is fixed from that call's total, and later calls only move the bar.
        if (fragment.dialog == null) {
            View view = View.inflate(fragment.getActivity(), R.layout.v21_download_progress, null);
            fragment.progressBar = (ProgressBar) view
                    .findViewById(R.id.progress);
            // 设置进度条最大值
            fragment.progressBar.setMax((int) total);
            fragment.dialog = new CommonDialog.DialogBuilder(fragment.getActivity())
                    .setContentView(view).create();
            fragment.dialog.show();
        }
        fragment.progressBar.setProgress((int) current);
    }

    @Override
    public void onFailure(com.lidroid.xutils.exception.HttpException error, String s) {
        if (fragment.dialog != null) {
            fragment.dialog.cancel();
            fragment.dialog = null;
        }
        ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.tag_skin_down_fail);
    }
}
