/*
 * Keeps two pieces of static state: SHOWN, every dialog shown through this class, and shared, the
 * one cached dialog for a screen. The show methods add to SHOWN, dismiss() empties it and
 * dismiss(Activity) removes one screen's entries, so a dialog shown any other way is never closed
 * here. show calls init itself, so callers can use show alone. The aliases showLoading,
 * dismissLoading, hideLoading and getCurrentDialog behave exactly like the methods they call.
 */
package com.example.ui.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;

import com.example.ui.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's loading dialog. An instance (from DialogFactory.nonCancelableDialog) is shown by its
 * owner; the static methods show one shared dialog for a screen and close it from wherever a
 * request ends. dismiss() closes every loading dialog still on screen, so it also serves an
 * instance's owner.
 */
public class LoadingDialog {

    /** Loading dialogs shown and not yet closed through this class, oldest first. */
    private static final List<Dialog> SHOWN = new ArrayList<>();

    /** The shared dialog of the static methods, for the screen it was made for. */
    private static Dialog shared;

    private final Dialog dialog;

    public LoadingDialog(Context context, int theme) {
        // The dialog is recorded in SHOWN only by show(), so an instance that is built but never
        // shown is outside dismiss().
        dialog = new LoadingDialog3(context, theme, null);
    }

    public void show() {
        dialog.show();
        SHOWN.add(dialog);
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    private static Activity findActivity(Context context) {
        // Unwraps ContextWrapper layers until an Activity appears. A context chain with no
        // activity in it, such as the application, gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /**
     * Makes the shared dialog for the screen of context without showing it, so getDialog finds it.
     * A context that is no live screen (e.g. the application) gets none.
     */
    public static Dialog init(Context context) {
        Activity activity = findActivity(context);
        if (activity == null || activity.isFinishing()) {
            return null;
        }
        // The cached dialog is reused only for the same activity. A new screen gets a new dialog,
        // and the old one stays in SHOWN until a dismiss removes it.
        if (shared == null || shared.getOwnerActivity() != activity) {
            shared = new LoadingDialog3(activity, R.style.CustomDialog, null);
            shared.setOwnerActivity(activity);
            shared.setCancelable(false);
        }
        return shared;
    }

    /**
     * Shows the shared loading dialog over the screen of context; nothing when there is none.
     */
    public static void show(Context context) {
        Dialog dialog = init(context);
        // Checking isShowing first keeps the same dialog from being added to SHOWN twice.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
            SHOWN.add(dialog);
        }
    }

    public static void showLoading(Context context) {
        show(context);
    }

    /**
     * Closes every loading dialog on screen.
     */
    public static void dismiss() {
        // The loop walks a copy, so changes made to SHOWN while dialogs are dismissed cannot break
        // it.
        for (Dialog dialog : new ArrayList<>(SHOWN)) {
            if (dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (IllegalArgumentException ignored) {
                    // Its window is already gone with the screen that held it.
                }
            }
        }
        // Everything is cleared in one step after the loop, including dialogs that were no longer
        // showing.
        SHOWN.clear();
    }

    /**
     * Closes the loading dialogs of one screen.
     */
    public static void dismiss(Activity activity) {
        for (Dialog dialog : new ArrayList<>(SHOWN)) {
            // A dialog matches by its owner, which is set on shared dialogs, or by its context
            // chain, which covers instances built on that activity.
            if (dialog.getOwnerActivity() == activity || findActivity(dialog.getContext()) == activity) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                SHOWN.remove(dialog);
            }
        }
    }

    public static void dismissLoading() {
        dismiss();
    }

    public static void hideLoading() {
        dismiss();
    }

    /**
     * The shared dialog, or null before init or show.
     */
    public static Dialog getDialog() {
        return shared;
    }

    public static Dialog getCurrentDialog() {
        return shared;
    }

    /**
     * The shared dialog while it is on screen, else null.
     */
    public static Dialog getShowingDialog() {
        return shared != null && shared.isShowing() ? shared : null;
    }
}
