package com.galnerex.practive.presenter;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

/**
 * Shared stateless mapper that unwraps the data of a BaseEntity response.
 */
final class TextBookDetailFunction implements Function {
    private static final TextBookDetailFunction INSTANCE = new TextBookDetailFunction();

    private TextBookDetailFunction() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // The input must be a BaseEntity; its data is passed on unchanged.
        return ((BaseEntity) o).data;
    }
}
