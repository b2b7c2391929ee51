/*
 * A single shared RxJava Function that maps each BaseEntity to its data field, so a stream of
 * wrapped responses becomes a stream of payloads.
 */
package com.galnerex.interactive.ui.answer;

import com.ixnevel.corelib.entity.BaseEntity;

import io.reactivex.functions.Function;

final class EntityUnwrapper implements Function {
    private static final EntityUnwrapper INSTANCE = new EntityUnwrapper();

    private EntityUnwrapper() {
    }

    public static Function getInstance() {
        return INSTANCE;
    }

    @Override
    public Object apply(Object entity) throws Exception {
        // The cast throws ClassCastException when the input is not a BaseEntity.
        return ((BaseEntity) entity).data;
    }
}
