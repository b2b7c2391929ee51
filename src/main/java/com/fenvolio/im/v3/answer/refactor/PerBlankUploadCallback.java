/*
 * Completes FillBlankFragment's compress-then-upload step: when compression reports its finished
 * paths, they go unchanged to the same fragment's uploadFiles.
 */
package com.fenvolio.im.v3.answer.refactor;

import java.util.ArrayList;

/**
 * Same behaviour as FillBlankUploadCallback: the compressed paths are passed straight to
 * uploadFiles.
 */
class PerBlankUploadCallback implements FillBlankFragment.UploadCallback {
    final FillBlankFragment fragment;

    PerBlankUploadCallback(FillBlankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploaded(ArrayList<String> paths) {//压缩成功的图片路径
        fragment.uploadFiles(paths);
    }
}
