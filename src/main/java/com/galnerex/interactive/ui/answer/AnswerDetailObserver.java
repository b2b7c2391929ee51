/*
 * Turns a raw JSON answer-detail response into display items for AnswerDetailPresenter. onNext
 * picks a parser by presenter.jobCache.type. Type 4 parses role-play detail and asks the presenter
 * for its answer items, while types 2 and 1 parse the same word-answer list and pass it to
 * appendSentenceItems or appendWordItems. The filled list always goes to showAnswerItems.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.observer.XSObserver;
import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayAnswerDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSWordsAnswerDetailEntity;
import com.ixnevel.corelib.entity.BaseEntity;
import com.galnerex.interactive.ui.parser.ResultJsonUtils;

import java.util.ArrayList;
import java.util.List;

   class AnswerDetailObserver extends XSObserver<String> {
  final AnswerDetailPresenter presenter;

  AnswerDetailObserver(AnswerDetailPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSubscribe(io.reactivex.disposables.Disposable d) {

  }

  @Override public void onNext(String resultJson) {
    ArrayList items = new ArrayList<>();
    // Any other type matches no case, so showAnswerItems receives an empty list.
    switch (presenter.jobCache.type) {
      case 4: {
        BaseEntity<XSRolePlayAnswerDetailEntity> result =
            ResultJsonUtils.parseRolePlayDetail(resultJson);
        items.addAll(presenter.parseRolePlayAnswer(result));
      }
      break;
      // Types 2 and 1 parse the response the same way; only the presenter method that appends the
      // items differs.
      case 2:
        List<XSWordsAnswerDetailEntity.ContentBean> data =
            ResultJsonUtils.parseWordAnswerList(resultJson);
        presenter.appendSentenceItems(items, data);
        break;
      case 1:
        List<XSWordsAnswerDetailEntity.ContentBean> list =
            ResultJsonUtils.parseWordAnswerList(resultJson);
        presenter.appendWordItems(items, list);
        break;
    }
    presenter.showAnswerItems(items);
  }

  @Override public void onError(Throwable e) {
    // Runs the base error handling first, then calls showLoading.
    super.onError(e);
    presenter.showLoading();
  }

  @Override public void onComplete() {

  }
}
