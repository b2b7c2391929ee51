/*
 * Runs on the main thread after SaveAnswerThread finishes and carries out the step named by the
 * fragment's pendingStep. Step 1 hands localQuestion to the callback, step 2 finishes loading and
 * stores the bean in the activity, and step 3 stores it and unregisters the login receiver. Any
 * other value does nothing.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.bean.LocalQuestionBean;

class PostSubmitTask implements Runnable {
    final SaveAnswerThread owner;

    PostSubmitTask(SaveAnswerThread owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.fragment.pendingStep == 1) {
            owner.fragment.callback.saveQuestion(owner.fragment.localQuestion);
        } else if (owner.fragment.pendingStep == 2) {
            owner.fragment.onDataLoaded();
            if (owner.fragment.localQuestion == null) {
                owner.fragment.localQuestion = new LocalQuestionBean();
            }
            // A save type of 0 is replaced with 1 before the bean is stored, and any other value
            // is kept.
            if (owner.fragment.localQuestion.getSaveType() == 0) {
                owner.fragment.localQuestion.setSaveType(1);
            }
            ((AnswerSheetNewActivity) owner.fragment.getActivity()).saveLocalQuestion(owner.fragment.localQuestion);
        } else if (owner.fragment.pendingStep == 3) {
            // Same as step 2 but without onDataLoaded, and it also requires an
            // AnswerSheetNewActivity host.
            if (owner.fragment.localQuestion == null) {
                owner.fragment.localQuestion = new LocalQuestionBean();
            }
            if (owner.fragment.localQuestion.getSaveType() == 0) {
                owner.fragment.localQuestion.setSaveType(1);
            }
            ((AnswerSheetNewActivity) owner.fragment.getActivity()).saveLocalQuestion(owner.fragment.localQuestion);
            ((AnswerSheetNewActivity) owner.fragment.getActivity()).unregisterLoginReceiver();
        }

    }
}
