package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.service.task.entity.DataEntity;

/**
 * Stateless shared mapper that formats each ContentBean through
 * OpenQuestionPresenter.textFormatter.
 */
final class ContentBeanMapFunction implements g.a.e.o {
  private static final ContentBeanMapFunction instance = new ContentBeanMapFunction();

  private ContentBeanMapFunction() {
  }

  public static g.a.e.o getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object p1) throws Exception {
    // Values that are not a ContentBean make the cast throw.
    return OpenQuestionPresenter.textFormatter((DataEntity.ContentBean) p1);
  }
}
