/*
 * Lets RxJava filter steps share one predicate instance; each element is cast to String, so
 * non-string elements throw ClassCastException instead of being filtered out.
 */
package com.galnerex.interactive.ui.answer;

import io.reactivex.functions.Predicate;

/**
 * Singleton filter that keeps only the strings accepted by TaskDetailPresenter.isNotEmpty.
 */
final class TextFilterPredicate implements Predicate {
    private static final TextFilterPredicate INSTANCE = new TextFilterPredicate();

    private TextFilterPredicate() {
    }

    public static Predicate instance() {
        return INSTANCE;
    }

    @Override
    public boolean test(Object o) throws Exception {
        return TaskDetailPresenter.isNotEmpty((String) o);
    }
}
