/*
 * Shared stateless RxJava filter that lets through only BaseEntity responses with non-null data;
 * the unfinished-work request uses it so UnFinishedDataExtractor never unwraps null.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Predicate;

final class NonNullDataPredicate implements Predicate {

    private static final NonNullDataPredicate INSTANCE = new NonNullDataPredicate();

    private NonNullDataPredicate() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object entity) throws Exception {
        final BaseEntity baseEntity = (BaseEntity) entity;
        return baseEntity != null && baseEntity.data != null;
    }
}
