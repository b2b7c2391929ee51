/*
 * Luban compression listener shared by one batch of images: each compressed file's path is added
 * to files, and once the count reaches pending[0] the whole list is handed to
 * PushShowFragment.uploadImages.
 */
package com.fenvolio.im.v3.classes.page;

import java.io.File;
import java.util.List;

import top.zibin.luban.OnCompressListener;

class CompressCallback implements OnCompressListener {
    final PushShowFragment fragment;
    final List files;
    /**
     * One-element array, so every callback in the batch reads the same expected count and an error
     * can lower it.
     */
    final int[] pending;

    CompressCallback(PushShowFragment fragment, List files, int[] pending) {
        this.fragment = fragment;
        this.files = files;
        this.pending = pending;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onSuccess(File file) {
        files.add(file.getAbsolutePath());
        // Example: pending[0] is 3, and after the third success files.size() is 3, so the upload
        // starts.
        if (pending[0] == files.size()) {
            fragment.uploadImages(files);
        }
    }

    @Override
    public void onError(Throwable e) {
        // a failed file is no longer waited for
        pending[0]--;
        // Example: 3 pending, 2 successes and 1 error gives 2 == 2, so the upload still starts.
        if (!files.isEmpty() && pending[0] == files.size()) {
            fragment.uploadImages(files);
        }
    }
}
