package com.fenvolio.im.v3.widget.dialog;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Hosts any dialog built by a DialogFactory. The factory and cancel listener live only in fields,
 * not in arguments, so a fragment recreated by the system has a null factory and shows no dialog.
 */
public class CommonDialogFragment extends DialogFragment {

    private DialogFactory dialogFactory;
    private DismissListener cancelListener;

    public static CommonDialogFragment create(DialogFactory dialogFactory, boolean cancelable) {
        return createWithCancelListener(dialogFactory, cancelable, null);
    }

    /**
     * cancelListener may be null; it runs only on cancel, not on every dismiss.
     */
    public static CommonDialogFragment createWithCancelListener(DialogFactory dialogFactory, boolean cancelable, DismissListener cancelListener) {
        CommonDialogFragment dialog = new CommonDialogFragment();
        dialog.setCancelable(cancelable);
        dialog.cancelListener = cancelListener;
        dialog.dialogFactory = dialogFactory;
        return dialog;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // The super call must run so the fragment's own cancel handling still happens before the
        // listener.
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A recreated fragment reaches here with no factory, so it shows no dialog: what the
        // dialog was built from is gone.
        if (dialogFactory == null) {
            setShowsDialog(false);
            return super.onCreateDialog(savedInstanceState);
        }
        return dialogFactory.createDialog(getActivity());
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Only on API 19 and below, progress and date dialogs get a transparent window
            // background, color 0.
            if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.KITKAT) {
                if (dialog instanceof ProgressDialog
                        || dialog instanceof DatePickerDialog) {
                    getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
                }
            }
        }
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        // Showing after state is saved throws IllegalStateException; it is swallowed, so the
        // dialog just never appears and callers get no signal.
        try {
            super.show(manager, tag);
        } catch (IllegalStateException ignored) {
        }
    }

    public interface DismissListener {
        void onCancel();
    }

    public interface DialogFactory {
        Dialog createDialog(Context context);
    }
}
