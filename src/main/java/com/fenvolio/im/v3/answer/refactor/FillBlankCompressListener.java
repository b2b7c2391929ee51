/*
 * Collects the compressed image paths of one batch and hands the whole list to the upload callback
 * once every image that has not failed is done.
 */
package com.fenvolio.im.v3.answer.refactor;

import java.io.File;
import java.util.ArrayList;

import top.zibin.luban.OnCompressListener;

class FillBlankCompressListener implements OnCompressListener {
    final FillBlankFragment fragment;
    final ArrayList files;
    /**
     * One-element array holding the number of images still expected; because it is an array, a
     * decrement here is seen by every holder of the same array.
     */
    final int[] pendingCount;
    final FillBlankFragment.UploadCallback callback;

    FillBlankCompressListener(FillBlankFragment fragment, ArrayList files, int[] pendingCount, FillBlankFragment.UploadCallback callback) {
        this.fragment = fragment;
        this.files = files;
        this.pendingCount = pendingCount;
        this.callback = callback;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        files.add(file.getAbsolutePath());
        // With 3 images expected, the third success makes the size 3 and triggers delivery.
        if (files.size() == pendingCount[0]) {
            callback.onUploaded(files);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Example: 3 expected, 2 already succeeded, then one fails, so the count drops to 2 and
        // the batch is delivered; if every image fails, files stays empty and nothing is
        // delivered.
        pendingCount[0]--;
        // the failed image no longer counts; deliver if all others are already done
        if (!files.isEmpty() && files.size() == pendingCount[0]) {
            callback.onUploaded(files);
        }
    }
}
