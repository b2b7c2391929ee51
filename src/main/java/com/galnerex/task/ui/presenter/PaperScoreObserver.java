/*
 * Applies a batch of paper score states to FinishedListPresenter's pending items. Each returned
 * result id that is still pending gets its score, status and countdown copied onto the list item,
 * the view redraws that item, and the entry leaves pendingScores once its status is anything other
 * than "0". Errors fall to XSObserver's inherited handling.
 */
package com.galnerex.task.ui.presenter;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishWorkList;
import com.ixnevel.corelib.core.network.service.task.entity.XSTaskPaperStateEntity;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;

import java.util.List;

class PaperScoreObserver extends XSObserver<BaseEntity<List<XSTaskPaperStateEntity>>> {

    final FinishedListPresenter presenter;

    PaperScoreObserver(FinishedListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSubscribe(io.reactivex.disposables.Disposable d) {

    }

    @Override
    public void onNext(BaseEntity<List<XSTaskPaperStateEntity>> t) {
        List<XSTaskPaperStateEntity> data = t.data;
        if (data != null) {
            for (XSTaskPaperStateEntity entity : data) {
                String resultId = entity.getResult_id();
                XSFinishWorkList.DataBean dataBean = presenter.pendingScores.get(resultId);
                // Ids not in the map, such as ones already removed, are skipped without a view
                // update.
                if (dataBean != null) {
                    dataBean.score = entity.getScore();
                    String scoreStatus = dataBean.scoreStatus = entity.getScore_status();
                    // The countdown arrives as a string and is converted to an int with
                    // XSNumberFormatUtils.
                    dataBean.countDown = XSNumberFormatUtils.stringFormatInt(entity.getCount_down());
                    presenter.showScoreUpdate(dataBean);

                    // Status "0" keeps the entry so the next timer tick queries it again; any
                    // other value removes it, and an empty map makes PollTimerTask cancel the
                    // timer.
                    if (!TextUtils.equals(scoreStatus, "0")) {
                        presenter.pendingScores.remove(resultId);
                    }
                }
            }
        }
    }

    @Override
    public void onComplete() {
    }
}
