/*
 * Handles content beans without an order_time list in startAudioLoading's stream. Each bean goes
 * straight to presenter.playContentAudio on that stream's background thread.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.service.task.entity.DataEntity;

/**
 * 内容播放
 */
final class PlayTimeConsumer implements io.reactivex.functions.Consumer {

  private final OpenQuestionPresenter presenter;

  private PlayTimeConsumer(OpenQuestionPresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(
      OpenQuestionPresenter presenter) {
    return new PlayTimeConsumer(presenter);
  }

  @Override public void accept(Object it) throws Exception {
    DataEntity.ContentBean item = (DataEntity.ContentBean) it;
    presenter.playContentAudio(item);
  }
}
