/*
 * Shared stateless RxJava mapper that unwraps a BaseEntity response into its
 * XSUnFinishAppWorkListEntity data; it runs after NonNullDataPredicate, so null data never reaches
 * it, and a payload of another type throws ClassCastException into the stream.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishAppWorkListEntity;
import com.ixnevel.corelib.entity.BaseEntity;

final class UnFinishedDataExtractor implements io.reactivex.functions.Function {
    private static final UnFinishedDataExtractor INSTANCE = new UnFinishedDataExtractor();


    private UnFinishedDataExtractor() {

    }

    public static io.reactivex.functions.Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object entity) throws Exception {
        final BaseEntity baseEntity = (BaseEntity) entity;
        final Object data = baseEntity.data;
        return (XSUnFinishAppWorkListEntity) data;
    }
}
