package com.galnerex.interactive.ui.answer;

/**
 * Maps each group of content beans to its audio steps: timed beans through OrderTimeConsumer, the
 * others through PlayTimeConsumer.
 */
final class ResultMapFunction implements io.reactivex.functions.Function {
  private final OpenQuestionPresenter target;

  private ResultMapFunction(OpenQuestionPresenter target) {
    this.target = target;
  }

  public static io.reactivex.functions.Function of(OpenQuestionPresenter target) {
    return new ResultMapFunction(target);
  }

  @Override
  public Object apply(Object p1) throws Exception {
    // The input must be a io.reactivex.observables.GroupedObservable, otherwise the cast throws.
    io.reactivex.observables.GroupedObservable group = (io.reactivex.observables.GroupedObservable) p1;
    return ((Boolean) group.getKey()).booleanValue()
        ? group.doOnNext(OrderTimeConsumer.create(target))
        : group.doOnNext(PlayTimeConsumer.create(target));
  }
}
