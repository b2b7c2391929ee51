/*
 * Closes the dialog that DeleteUserCallback shows when the server rejects a member deletion. Its
 * button does nothing but cancel that dialog.
 */
package com.fenvolio.im.v2.ch.teacher.fragment;

import android.content.DialogInterface;

final class ChoiceCancelListener implements DialogInterface.OnClickListener {
        private final DeleteUserCallback callback;

        ChoiceCancelListener(DeleteUserCallback deleteUserCallback) {
            this.callback = deleteUserCallback;
        }

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dialog.cancel();
        }
    }
