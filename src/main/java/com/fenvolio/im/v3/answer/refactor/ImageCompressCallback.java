/*
 * Collects compressed image paths into a shared list. It fires the upload callback once the number
 * of collected paths equals the shared expected count.
 */
package com.fenvolio.im.v3.answer.refactor;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.OnCompressListener;

class ImageCompressCallback implements OnCompressListener {
    final SubjectiveFragment fragment;
    final ArrayList files;
    // number of images still expected; a failed compression lowers it
    final int[] pendingCount;
    final SubjectiveFragment.UploadCallback callback;

    ImageCompressCallback(SubjectiveFragment fragment, ArrayList files, int[] pendingCount, SubjectiveFragment.UploadCallback callback) {
        this.fragment = fragment;
        this.files = files;
        this.pendingCount = pendingCount;
        this.callback = callback;
    }

    @Override
    public void onStart() {}

    @Override
    public void onError(Throwable e) {
        // A failure lowers the target. With three images, two successes and one failure in any
        // order, the list reaches size 2 when the count is 2, and the callback fires.
        pendingCount[0]--;
        // The isEmpty check stops a batch in which every image failed, where both sides reach 0,
        // from firing with no files.
        if (!files.isEmpty() && files.size() == pendingCount[0]) {
            callback.onUploaded(files);
        }
    }

    @Override
    public void onSuccess(File file) {
        files.add(file.getAbsolutePath());
        if (files.size() == pendingCount[0]) {
            callback.onUploaded(files);
        }
    }
}
