package com.galnerex.interactive.ui.answer;

/**
 * Maps each emitted value to the target presenter's loadResultIndex result.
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
    return target.loadResultIndex((io.reactivex.observables.GroupedObservable) p1);
  }
}
