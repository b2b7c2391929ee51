/*
 * Applies the result of submitWork's save request on the main thread. A response moves to the next
 * page when onNextClick set submitPending, and otherwise opens the result screen. Error and
 * completion both dismiss the loading state and clear saving. An error also sets saveFailed, so
 * the next click saves again even though the snapshots were already refreshed.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.LogUtils;

import java.util.List;

    class SaveAnswerObserver extends XSObserver<BaseEntity<List<String>>> {
  final OpenQuestionPresenter presenter;

  SaveAnswerObserver(OpenQuestionPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {

  }

  @Override public void onError(Throwable e) {
    LogUtils.debug("保存失败,请重试");
    presenter.dismissLoading();
    presenter.saving = false;
    presenter.saveFailed = true;
  }

  /**
   * The saving flag is cleared here and in onError, so further saves are allowed once the
   * request ends.
   */
  @Override public void onComplete() {
    presenter.dismissLoading();
    presenter.saving = false;
  }

  @Override public void onNext(BaseEntity<List<String>> listBaseEntity) {
    LogUtils.debug("保存成功");
    if (presenter.submitPending) {
      presenter.moveToNext();
    } else {
      presenter.jumpToResult();
    }
  }
}
