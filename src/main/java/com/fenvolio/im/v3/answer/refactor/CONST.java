package com.fenvolio.im.v3.answer.refactor;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Marks the meaning of the answer sheet's int and string values.
 */
public interface CONST {

    /**
     * State of a paper for the student: 0 correcting wrong answers, 1 answering, 2 being marked,
     * 3 marked.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface QUES_STATUS {
    }

    /**
     * Kind of question: 8 and 10 single choice, 9 multiple choice, 11 subjective, 12 fill in the
     * blanks, 13 spoken answer.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface QUES_TYPE {
    }

    /**
     * How an answer is submitted.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface SUBMIT_TYPE {
    }

    /**
     * Which answers are asked for.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ANS_TYPE {
    }

    /**
     * Whether only the wrong answers or all of them are asked for.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ERROR_OR_ALL {
    }

    /**
     * The business code of an attachment upload.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface UOLOAD_ATTACH_TYPE {
    }

    /**
     * What the textbook popup chooses.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface POPChooseType {
    }
}
