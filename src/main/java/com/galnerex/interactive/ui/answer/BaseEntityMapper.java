package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.entity.BaseEntity;

/**
 * Stateless mapper shared as one instance; the cast expects every element to be a BaseEntity.
 */
final class BaseEntityMapper implements g.a.e.o {
    private static final BaseEntityMapper INSTANCE = new BaseEntityMapper();

    private BaseEntityMapper() {
    }

    public static g.a.e.o instance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object o) throws Exception {
        return PracticePresenter.mapEntity((BaseEntity) o);
    }
}
