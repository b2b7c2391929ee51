/*
 * Uploads files on a background thread and reports the result through a Handler. run posts a
 * multipart request to the session's fileRoot joined with a signed taskfileupload.php query built
 * from params. It then sends message 1 carrying the response text, or empty message 0 if the
 * upload throws IOException.
 */
package com.fenvolio.im.frame.callback;

import app.codec.SignUtil;
import android.content.Context;
import android.os.Handler;

import com.fenvolio.im.frame.util.Logger;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

final class ActivityImgUploadThread extends Thread {
    final Context context;
    final HashMap params;
    final Map files;
    final Handler handler;

    ActivityImgUploadThread(Context context, HashMap params, Map files, Handler handler) {
        this.context = context;
        this.params = params;
        this.files = files;
        this.handler = handler;
    }

    @Override
    public void run() {
        String response = null;
        try {
            response = HttpRequests.postMultipart(SessionManager.getSession(context.getApplicationContext()).fileRoot +
                    SignUtil.signedQuery("taskfileupload.php", params), new HashMap(), this.files, this.handler);
        } catch (IOException e) {
            e.printStackTrace();
            // Returning right after this keeps the success message from also being sent for a
            // failed upload.
            this.handler.sendEmptyMessage(0);
            return;
        }
        Logger.debug("updateActivityImg " + response);
        handler.obtainMessage(1, response).sendToTarget();
    }
}
