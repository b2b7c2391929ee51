package com.galnerex.interactive.ui.answer;

/**
 * Maps each emitted Integer to the target presenter's loadTaskContent result.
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
    // The cast throws when the stream emits anything other than an Integer.
    return target.loadTaskContent((Integer) p1);
  }
}
