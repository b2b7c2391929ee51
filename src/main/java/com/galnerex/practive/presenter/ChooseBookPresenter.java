/*
 * Loads the textbook versions for one period and tracks which version and grade the user has
 * chosen, then reports the final choice to the server. The constructor reads the starting period,
 * sync flag, version id and book id from the intent. loadVersionBooks hands the response to
 * VersionListObserver, which fills versionPeriods, marks the current choice and calls
 * renderVersions. After that, selectVersion moves the select flags within versionPeriods, and
 * setTextBookVersion posts the chosen grade. Every view call first checks isAttached, so results
 * that arrive after the view has detached are dropped.
 */
package com.galnerex.practive.presenter;

import android.content.Intent;
import android.text.TextUtils;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.network.Api;
import com.ixnevel.corelib.core.network.service.practice.entity.NewChooseBookEntity;
import com.galnerex.practive.adapter.delegate.ChooseTextBookEntity;
import com.galnerex.practive.ui.select.NewChooseTextBookView;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ChooseBookPresenter extends XSCommonPresenter<NewChooseTextBookView> {

    String periodId;
    boolean synClass;
    String versionId;
    String bookId;
    List<NewChooseBookEntity.VersionPeriodInfoBean> versionPeriods = new ArrayList<>();

    /**
     * The intent must carry a ChooseTextBookEntity under "practice_period" with a non-null
     * textBookInfo, since all four fields are read from it here.
     */
    public ChooseBookPresenter(Intent intent) {
        ChooseTextBookEntity chooseTextBookEntity = intent.getParcelableExtra("practice_period");
        periodId = chooseTextBookEntity.state;
        synClass = chooseTextBookEntity.selected;
        versionId = chooseTextBookEntity.textBookInfo.getVersion_id();
        bookId = chooseTextBookEntity.textBookInfo.getBook_id();
    }

    /**
     * Closes the page through the view's exitPage rather than showing any content.
     */
    final void showContent() {
        if (isAttached()) {
            mUIOption.exitPage();
        }
    }

    final void hideLoading() {
        if (isAttached()) {
            mUIOption.dismissLoadingDialog();
        }
    }

    final void showVersionError() {
        if (isAttached()) {
            mUIOption.showEmptyPage();
        }
    }

    final void showNetworkFailure() {
        if (isAttached()) {
            mUIOption.showNoNetPage();
        }
    }

    /**
     * 获取所有教材版本列表
     */
    public void loadVersionBooks() {
        // The fetch runs on the io scheduler and delivers on the main thread; DataListFunction
        // unwraps the BaseEntity data before VersionListObserver receives the list.
        Api.instance()
                .getPracticeService()
                .getVersionBook(periodId)
                .map(DataListFunction.getInstance())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new VersionListObserver(this));
    }

    /**
     * Shows the grades of the first bean whose select flag is set, or of the first bean if none is
     * set; an empty list shows nothing. For example, with beans [A, B selected], B's grades are
     * shown.
     */
    void renderVersions(List<NewChooseBookEntity.VersionPeriodInfoBean> versionPeriodInfoBeen) {
        if (isAttached()) {
            boolean hasSelected = false;
            for (NewChooseBookEntity.VersionPeriodInfoBean bean : versionPeriodInfoBeen) {
                if (bean.isSelect()) {
                    mUIOption.showVersionsAndGrades(versionPeriodInfoBeen, bean.getVersion_grades());
                    hasSelected = true;
                    break;
                }
            }
            if (!hasSelected && versionPeriodInfoBeen.size() > 0) {
                mUIOption.showVersionsAndGrades(versionPeriodInfoBeen, versionPeriodInfoBeen.get(0).getVersion_grades());
            }
        }
    }

    /**
     * 点击版本,初始化一下数据
     *
     * @param versionId
     */
    public void selectVersion(String versionId) {
        //如果已选中,则修改选中状态
        int oldPos = 0;
        // Both indexes default to 0, so versionPeriods must not be empty when this runs, and an id
        // that matches nothing refreshes the grades at index 0.
        int pos = 0;
        for (int i = 0; i < versionPeriods.size(); i++) {
            NewChooseBookEntity.VersionPeriodInfoBean bean = versionPeriods.get(i);
            // Ids are compared as strings. For example, if index 2 was selected and the id at
            // index 0 is clicked, index 2 is cleared and oldPos becomes 2, while index 0 is set
            // and pos becomes 0.
            if (bean.isSelect()
                    && !TextUtils.equals(versionId, String.valueOf(bean.getVersion_id()))) {
                bean.setSelect(false);
                oldPos = i;
            }

            if (TextUtils.equals(versionId, String.valueOf(bean.getVersion_id()))) {
                bean.setSelect(true);
                pos = i;
            }
        }
        if (isAttached()) {
            mUIOption.refreshGrades(oldPos, pos, versionPeriods.get(pos).getVersion_grades());
        }
    }

    /**
     * 设置教材版本
     */
    public void setTextBookVersion(NewChooseBookEntity.VersionPeriodInfoBean.VersionGradesBean gradesBean) {
        // All four values come from the grade bean as strings; version period and version id were
        // copied onto it from its parent by VersionListObserver. ChooseBookVersionObserver handles
        // the reply.
        Api.instance()
                .getPracticeService()
                .setUseTextBookVersion(
                        periodId,
                        String.valueOf(gradesBean.getVersion_period()),
                        String.valueOf(gradesBean.getVersion_id()),
                        String.valueOf(gradesBean.getContent_id()))
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ChooseBookVersionObserver(this));
    }
}
