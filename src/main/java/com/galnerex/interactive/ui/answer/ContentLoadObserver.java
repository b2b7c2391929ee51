/*
 * Turns a DataEntity response into display items through presenter.parseOpenQuestion and shows
 * them with showAnswerItems. onSubscribe and onComplete do nothing, and onError is not overridden,
 * so failures get XSObserver's own handling.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.DataEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import java.util.ArrayList;

   class ContentLoadObserver extends XSObserver<BaseEntity<DataEntity>> {
  final AnswerDetailPresenter presenter;

  ContentLoadObserver(AnswerDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {

  }

  /**
   * Parses the open-question answers from the response and shows them straight away; onComplete does
   * nothing.
   */
  @Override public void onNext(BaseEntity<DataEntity> dataEntityBaseEntity) {
    ArrayList items =
        presenter.parseOpenQuestion(dataEntityBaseEntity);
    presenter.showAnswerItems(items);
  }

  @Override public void onComplete() {

  }
}
