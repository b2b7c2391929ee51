/*
 * Shared, stateless RxJava mapping function that casts each item to BaseEntity and converts it
 * with PracticePresenter.toPracticeSubmitEntity.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.entity.BaseEntity;

final class BaseEntityMapper implements io.reactivex.functions.Function {
    private static final BaseEntityMapper INSTANCE = new BaseEntityMapper();

    private BaseEntityMapper() {
    }

    public static io.reactivex.functions.Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        // An item that is not a BaseEntity throws ClassCastException here, which ends the stream
        // with an error.
        return PracticePresenter.toPracticeSubmitEntity((BaseEntity) o);
    }
}
