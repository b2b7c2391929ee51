package com.galnerex.interactive.ui.answer;

/**
 * Maps each emitted value to the target presenter's loadResultIndex result.
 */
final class ResultMapFunction implements g.a.e.o {
  private final OpenQuestionPresenter target;

  private ResultMapFunction(OpenQuestionPresenter target) {
    this.target = target;
  }

  public static g.a.e.o of(OpenQuestionPresenter target) {
    return new ResultMapFunction(target);
  }

  @Override
  public Object apply(Object p1) throws Exception {
    // The input must be a g.a.g.b_2, otherwise the cast throws.
    return target.loadResultIndex((g.a.g.b_2) p1);
  }
}
