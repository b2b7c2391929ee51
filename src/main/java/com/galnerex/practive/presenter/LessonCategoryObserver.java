/*
 * Receives a lesson's category list and wraps it in a TaskDetail under the given textbook and
 * stage names. It then looks for the category whose value equals the presenter's pageNo. Only that
 * item is passed to downloadFiles, together with its preload data; if no category matches, nothing
 * further happens.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.practice.entity.TextBookDetail;
import com.galnerex.interactive.ui.adapter.InteractiveItem;
import com.galnerex.interactive.ui.adapter.TaskDetail;
import com.galnerex.practive.adapter.delegate.PracticeDetailItem;

import java.util.List;

import io.reactivex.disposables.Disposable;

class LessonCategoryObserver extends XSObserver<List<TextBookDetail.LessonsBean.CategorysBean>> {
    final PracticePresenter presenter;
    final String textbookName;
    final String stageName;
    final PracticeDetailItem detailItem;

    LessonCategoryObserver(PracticePresenter presenter, String textbookName, String stageName, PracticeDetailItem detailItem) {
        this.presenter = presenter;
        this.textbookName = textbookName;
        this.stageName = stageName;
        this.detailItem = detailItem;
    }

    @Override
    public void onSubscribe(Disposable d) {

    }

    @Override
    public void onNext(List<TextBookDetail.LessonsBean.CategorysBean> categorysBeanList) {
        TaskDetail taskDetail = TaskDetail.fromTextBook(textbookName, stageName, categorysBeanList);
        List<InteractiveItem> categories = taskDetail.categories;
        // The loop stops at the first match, so at most one download is started per response.
        for (InteractiveItem currentItem : categories) {
            if (currentItem.category == presenter.pageNo) {//如果相等,则开始下载文件
                //下载文件且开启作业
                presenter.downloadFiles(detailItem, currentItem, currentItem.preload);
                break;
            }
        }
    }

    @Override
    public void onError(Throwable e) {
        // Errors get only the base observer handling; no view state is changed here.
        super.onError(e);
    }

    @Override
    public void onComplete() {
    }
}
