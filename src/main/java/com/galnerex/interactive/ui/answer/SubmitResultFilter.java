/*
 * RxJava predicate that lets a submit response pass downstream only when it is non-null; the
 * owning presenter is stored, but test looks only at the response.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.service.task.entity.XSSubmitResEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Predicate;

class SubmitResultFilter implements Predicate<BaseEntity<XSSubmitResEntity>> {
    final AnswerSubmitPresenter owner;

    SubmitResultFilter(AnswerSubmitPresenter owner) {
        this.owner = owner;
    }

    @Override
    public boolean test(BaseEntity<XSSubmitResEntity> d) throws Exception {
        return d != null;
    }
}
