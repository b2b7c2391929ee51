/*
 * Handles content beans that carry an order_time list in startAudioLoading's stream, on that
 * stream's background thread. Each entry is logged and matched against the presenter's key
 * constants. A play_time entry plays the content audio through presenter.playContentAudio, while
 * wait_time and answer_time entries only parse their values into local variables. Other strings
 * match no case.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.service.task.entity.DataEntity;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;

import java.util.List;

/**
 * 按 order_time 的顺序处理内容
 */
final class OrderTimeConsumer implements io.reactivex.functions.Consumer {

  private final OpenQuestionPresenter presenter;

  private OrderTimeConsumer(
      OpenQuestionPresenter presenter) {
    this.presenter = presenter;
  }

  public static io.reactivex.functions.Consumer create(
      OpenQuestionPresenter presenter) {
    return new OrderTimeConsumer(presenter);
  }

  @Override public void accept(Object it) throws Exception {
    DataEntity.ContentBean contentBean = (DataEntity.ContentBean) it;
    List<String> arrayOrder = contentBean.getOrder_time();
    // Entries are handled in list order, so [wait_time, play_time, play_time] plays the content
    // twice.
    for (String s : arrayOrder) {
      LogUtils.debug(s);
      switch (s) {
        case OpenQuestionPresenter.WAIT_TIME_KEY:
          double waitTime = XSNumberFormatUtils.stringFormatDouble(contentBean.getWait_time());
          break;
        case OpenQuestionPresenter.PLAY_TIME_KEY:
          presenter.playContentAudio(contentBean);
          break;
        case OpenQuestionPresenter.ANSWER_TIME_KEY:
          double answerTime = XSNumberFormatUtils.stringFormatDouble(contentBean.getAnswer_time());
          break;
      }
    }
  }
}
