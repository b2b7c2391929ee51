/*
 * Adapts TaskDetailPresenter.appendDetail to an RxJava Function over strings, passing the captured
 * builder and observable along with each element.
 */
package com.galnerex.interactive.ui.answer;

import io.reactivex.functions.Function;

final class AppendToBuilderFunction implements Function {
    private final StringBuilder builder;
    private final io.reactivex.Observable target;

    private AppendToBuilderFunction(StringBuilder builder, io.reactivex.Observable target) {
        this.builder = builder;
        this.target = target;
    }

    public static Function create(StringBuilder builder, io.reactivex.Observable target) {
        return new AppendToBuilderFunction(builder, target);
    }

    @Override
    public Object apply(Object o) throws Exception {
        TaskDetailPresenter.appendDetail(builder, target, (String) o);
        // Every call yields the same captured observable, whatever string came in.
        return target;
    }
}
