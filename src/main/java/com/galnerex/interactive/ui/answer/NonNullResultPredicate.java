/*
 * RxJava filter that lets through only non-null submit responses, so later steps that read data
 * from the wrapper get an object; the inner data may still be null.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.core.network.service.task.entity.XSSubmitResEntity;
import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Predicate;

class NonNullResultPredicate implements Predicate<BaseEntity<XSSubmitResEntity>> {
    final RolePlayPresenter2 presenter;

    NonNullResultPredicate(RolePlayPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public boolean test(BaseEntity<XSSubmitResEntity> entityBaseEntity) throws Exception {
        return entityBaseEntity != null;
    }
}
