/*
 * Button listener that cancels rather than dismisses, so any cancel listener set on the dialog
 * also runs.
 */
package com.fenvolio.im.v2.task;

/**
 * Closes the alert dialog that TestPaperChromeClient2 opens. The owner reference is stored but
 * never read here.
 */
class TestPaperAlertCancelListener implements android.content.DialogInterface.OnClickListener {
    final TestPaperChromeClient2 owner;

    TestPaperAlertCancelListener(TestPaperChromeClient2 tcc) {
        owner = tcc;
    }

    public void onClick(android.content.DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
