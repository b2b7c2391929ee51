/*
 * Adapts SuperTaskAnswerHelp to ResultCallback<Integer>; onResult reads the delivered value's int
 * and changes no state.
 */
package com.fenvolio.im.v2.task;

import com.fenvolio.im.v3.widget.dialog.ResultCallback;

class IntegerResultListener implements ResultCallback<Integer> {
    final SuperTaskAnswerHelp helper;

    IntegerResultListener(SuperTaskAnswerHelp helper) {
        this.helper = helper;
    }

    @Override
    public void onResult(Integer ret) {
        ret.intValue();
    }
}
