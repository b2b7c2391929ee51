/*
 * Single shared RxJava Function that casts each element to BaseEntity and returns
 * TaskDetailPresenter.toTaskDetail's result; other element types throw ClassCastException.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

final class SubmitResultMapper implements Function {
    private static final SubmitResultMapper instance = new SubmitResultMapper();

    private SubmitResultMapper() {
    }

    @Override
    public Object apply(Object o) throws Exception {
        return TaskDetailPresenter.toTaskDetail((BaseEntity) o);
    }

    public static Function getInstance() {
        return instance;
    }
}
