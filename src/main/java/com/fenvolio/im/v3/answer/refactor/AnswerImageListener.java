/*
 * Routes image events from the answer list to the fragment's image preview. An answer change looks
 * up that question's images of the given type and previews them with suffix "_1" and editing off.
 * Hide and show events both pass the bean's position, items, suffix and edit flag through
 * unchanged.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.bean.ShowImgEventBusBean;

class AnswerImageListener implements StuAnsAdapter.AnswerListener {
    final DatikaBaseFragment fragment;

    AnswerImageListener(DatikaBaseFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnswerChanged(int questionIndex, int imageIndex, int imageType) {
        fragment.openImagePreview(imageIndex,
                fragment.stuAnsAdapter.getAnswerImages(questionIndex, imageType),
                "_1", false);
    }

    @Override
    public void onImageHide(ShowImgEventBusBean bean) {
        fragment.openImagePreview(bean.getPos(), bean.getImageItems(),
                bean.getSuffix(), bean.isAllowEdit());
    }

    @Override
    public void onImageShow(ShowImgEventBusBean bean) {
        fragment.openImagePreview(bean.getPos(), bean.getImageItems(),
                bean.getSuffix(), bean.isAllowEdit());
    }
}
