/*
 * Declares the callbacks a screen supplies for answer details: showing correct-answer and result
 * lists and per-item detail entities, reporting an audio load failure, and switching loading
 * indicators, a loading dialog and whether the content may scroll.
 */
package com.galnerex.interactive.ui.view;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案详情
 */
public interface AnswerDetailView extends IUIOption {
    /**
     * 显示正确的答案列表
     * @param answerItemList 答案列表
     */
    void showAnswerList(ArrayList<Object> answerItemList);
    /**
     * 显示结果列表列表
     * @param resultItemList 结果列表
     */
    void showResultList(ArrayList<Object> resultItemList);


    void showLoading();

    void showAudioLoadError();

    void showDetailList(List<XSAnswerDetailEntity> detailList);

    void makeCanScrollable();

    void makeUnScrollable();

    void showLoadingDialog();

    void dismissLoadingDialog();
}
