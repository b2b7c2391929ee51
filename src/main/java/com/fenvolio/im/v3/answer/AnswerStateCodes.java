/*
 * Integer status codes for answers, shared as constants; their values aren't contiguous (1, 2, 3,
 * 6, 8).
 */
package com.fenvolio.im.v3.answer;

public interface AnswerStateCodes {

    int STATE_ALL = 1;

    int STATE_PENDING = 2;

    int STATE_WRONG = 3;

    int STATE_SUBMITTED = 6;

    int STATE_GRADED = 8;
}
