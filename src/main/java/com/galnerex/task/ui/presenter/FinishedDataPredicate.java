/*
 * Shared stateless RxJava filter that passes only BaseEntity responses whose data is non-null, so
 * the following FinishedDataExtractor never unwraps null.
 */
package com.galnerex.task.ui.presenter;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Predicate;

final class FinishedDataPredicate implements Predicate {

    private static final FinishedDataPredicate INSTANCE = new FinishedDataPredicate();

    private FinishedDataPredicate() {

    }

    public static Predicate getInstance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object t) throws Exception {
        final BaseEntity entity = (BaseEntity) t;
        return entity != null && entity.data != null;
    }
}
