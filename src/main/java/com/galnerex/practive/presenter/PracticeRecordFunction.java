/*
 * Single shared Rx mapper that casts each emission to BaseEntity and forwards its data field; a
 * non-BaseEntity emission fails the stream.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

final class PracticeRecordFunction implements Function {
    private static final PracticeRecordFunction INSTANCE = new PracticeRecordFunction();

    private PracticeRecordFunction() {}

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return ((BaseEntity) o).data;
    }
}
