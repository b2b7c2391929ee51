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
    void showEmpty();

    /**
     * @param source   数据源 {@link NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean}
     */
    void showGrades(int versionPos, int gradePos, List<NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean> source);


    /**
     * @param source   数据源 {@link NewChooseBookEntity.VersionPeriodInfoBean}
     */
    void showVersions(List<NewChooseBookEntity.VersionPeriodInfoBean> source, List<NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean> optional);

    void showError();

    /**
     * show loaindg view
     */

    void showLoading();

    /**
     * hide loading view
     */

    void hideLoading();
}
