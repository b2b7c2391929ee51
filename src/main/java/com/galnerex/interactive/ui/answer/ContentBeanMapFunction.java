/*
 * Casts each input to DataEntity.ContentBean, so any other type throws ClassCastException, and
 * returns the boxed Boolean from CollectionUtil.isNotEmpty on getOrder_time(); getInstance always
 * hands out the one static instance.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.service.task.entity.DataEntity;
import com.example.ui.util.CollectionUtil;

/**
 * Stateless shared mapper that tells whether a ContentBean carries an order time.
 */
final class ContentBeanMapFunction implements io.reactivex.functions.Function {
  private static final ContentBeanMapFunction instance = new ContentBeanMapFunction();

  private ContentBeanMapFunction() {
  }

  public static io.reactivex.functions.Function getInstance() {
    return instance;
  }

  @Override
  public Object apply(Object p1) throws Exception {
    return CollectionUtil.isNotEmpty(((DataEntity.ContentBean) p1).getOrder_time());
  }
}
