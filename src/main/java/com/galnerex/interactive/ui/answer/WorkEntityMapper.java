/*
 * Shared RxJava Function that casts each element to BaseEntity and returns
 * TaskDetailPresenter.toCategoryList's result; other element types throw ClassCastException.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

final class WorkEntityMapper implements Function {
    private static final WorkEntityMapper INSTANCE = new WorkEntityMapper();

    private WorkEntityMapper() {
    }

    public static Function instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return TaskDetailPresenter.toCategoryList((BaseEntity) o);
    }
}
