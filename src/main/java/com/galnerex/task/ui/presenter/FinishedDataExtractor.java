/*
 * Shared stateless RxJava mapper that unwraps a BaseEntity response to its data, cast to
 * XSFinishWorkList; in loadFinishedList it runs after FinishedDataPredicate, so data is non-null
 * here.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.core.network.service.task.entity.XSFinishWorkList;
import com.ixnevel.corelib.entity.BaseEntity;

final class FinishedDataExtractor implements io.reactivex.functions.Function {
    private static final FinishedDataExtractor INSTANCE = new FinishedDataExtractor();

    private FinishedDataExtractor() {

    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object entity) throws Exception {
        final BaseEntity baseEntity = (BaseEntity) entity;
        final Object data = baseEntity.data;
        // A payload of another type fails this cast with ClassCastException, which enters the
        // stream as an error.
        return (XSFinishWorkList) data;
    }
}
