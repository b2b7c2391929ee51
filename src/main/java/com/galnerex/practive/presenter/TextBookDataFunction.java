/*
 * Kept as one stateless instance; casting makes any emission that is not a BaseEntity fail the
 * stream with ClassCastException.
 */
package com.galnerex.practive.presenter;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

/**
 * Shared mapper that unwraps the data of a BaseEntity response.
 */
final class TextBookDataFunction implements Function {
    private static final TextBookDataFunction INSTANCE = new TextBookDataFunction();

    private TextBookDataFunction() {}

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return ((BaseEntity) o).data;
    }
}
