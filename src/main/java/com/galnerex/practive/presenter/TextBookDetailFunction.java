package com.galnerex.practive.presenter;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

/**
 * Shared stateless mapper that hands the response to a PracticePresenter helper.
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
        // The input must be a BaseEntity; the conversion itself is done by PracticePresenter.
        return PracticePresenter.access$4900((BaseEntity) o);
    }
}
