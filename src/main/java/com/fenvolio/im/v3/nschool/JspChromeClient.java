/*
 * Shows JavaScript alerts from JspActivity pages in the app's CommonDialog instead of the
 * WebView's built-in alert. The dialog has one button whose listener is a DialogCancelListener
 * built on this client.
 */
package com.fenvolio.im.v3.nschool;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.Logger;

class JspChromeClient extends WebChromeClient {

    /**
     * Reference to host activity.
     */
    final JspActivity activity;


    /**
     * Constructs the client.
     *
     * @param activity host activity.
     */
    JspChromeClient(final JspActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming first lets the script resume immediately, so the dialog only informs and
        // cannot block the page.
        result.confirm();
        Logger.debug(message);
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity.getActivity()).setMessage(message)
                .setNegativeButton(R.string.dialog_choice_y, new DialogCancelListener(this)).create();
        dialog.show();
        // True tells the WebView the alert was handled, suppressing its default dialog.
        return true;
    }
}
