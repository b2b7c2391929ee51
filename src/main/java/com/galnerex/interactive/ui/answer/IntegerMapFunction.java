package com.galnerex.interactive.ui.answer;

/**
 * Maps each emitted Integer to the content beans of the target presenter's current question.
 */
final class IntegerMapFunction implements io.reactivex.functions.Function {
  private final OpenQuestionPresenter target;

  private IntegerMapFunction(OpenQuestionPresenter target) {
    this.target = target;
  }

  public static io.reactivex.functions.Function of(OpenQuestionPresenter target) {
    return new IntegerMapFunction(target);
  }

  @Override
  public Object apply(Object p1) throws Exception {
    // The emitted value is not read; the presenter's index picks the question.
    return io.reactivex.Observable.fromIterable(
        (java.util.List) ((java.util.List) target.dataEntity.getContent().get(target.index)).get(0));
  }
}
