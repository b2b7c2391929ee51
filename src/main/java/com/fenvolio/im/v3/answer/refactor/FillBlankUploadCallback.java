package com.fenvolio.im.v3.answer.refactor;

import java.util.ArrayList;

/**
 * Uploads the compressed image paths as soon as compression reports success.
 */
class FillBlankUploadCallback implements FillBlankFragment.UploadCallback {
    final FillBlankFragment fragment;

    FillBlankUploadCallback(FillBlankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onUploaded(ArrayList<String> paths) {//压缩成功的图片路径
        fragment.uploadFiles(paths);

    }
}
