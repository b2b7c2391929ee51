/*
 * Replaces the WebView's built-in JavaScript alert for JspActivity2 pages with the app's
 * CommonDialog, which shows the alert text and one button that cancels it.
 */
package com.fenvolio.im.v3.nschool;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.dialog.CommonDialog;
import com.fenvolio.im.frame.util.Logger;

class Jsp2ChromeClient extends WebChromeClient {

    /**
     * Reference to host activity.
     */
    final JspActivity2 activity;


    /**
     * Constructs the client.
     *
     * @param activity host activity.
     */
    Jsp2ChromeClient(final JspActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        // Confirming at once lets the page's script continue without waiting for the user to close
        // the dialog.
        result.confirm();
        Logger.debug(message);
        CommonDialog dialog = new CommonDialog.DialogBuilder(activity.getActivity()).setMessage(message).setNegativeButton(R.string.dialog_choice_y, new CancelClickListener(this)).create();
        dialog.show();
        // Returning true marks the alert as handled, so the WebView shows no dialog of its own.
        return true;
    }


}
