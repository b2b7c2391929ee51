package com.galnerex.practive.ui.select;

import com.ixnevel.corelib.core.base.uioption.IUIOption;
import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;

import java.util.List;

/**
 * Screen contract for picking a textbook version and grade; the presenter drives it through these
 * calls.
 */
public interface NewChooseTextBookView extends IUIOption {
    /**
     * show empty view
     */
    void showEmptyPage();

    /**
     * @param source   数据源 {@link NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean}
     */
    void refreshGrades(int oldVersionPos, int newVersionPos, List<NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean> source);


    /**
     * @param source   数据源 {@link NewChooseBookEntity.VersionPeriodInfoBean}
     */
    void showVersionsAndGrades(List<NewChooseBookEntity.VersionPeriodInfoBean> source, List<NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean> optional);

    void showNoNetPage();

    /**
     * close the page once the textbook is set
     */

    void exitPage();

    /**
     * hide loading view
     */

    void dismissLoadingDialog();
}
