package com.fenvolio.im.v3.answer.refactor;

import java.util.ArrayList;

/**
 * Shows compressed image paths on the fragment as soon as compression reports success.
 */
class FillBlankUploadCallback implements FillBlankFragment.UploadCallback {
    final FillBlankFragment fragment;

    FillBlankUploadCallback(FillBlankFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCompressSuccess(ArrayList<String> paths) {//压缩成功的图片路径
        //展示图片
        fragment.showExtraImages(paths);

    }
}
