/*
 * Shared single-instance Rx mapper that casts each emission to BaseEntity and passes on its data
 * field; any other input fails with ClassCastException.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

final class DataListFunction implements Function {
    private static final DataListFunction INSTANCE = new DataListFunction();

    private DataListFunction() {}

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return ((BaseEntity) o).data;
    }
}
