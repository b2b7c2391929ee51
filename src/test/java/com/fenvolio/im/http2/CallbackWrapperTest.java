/*
 * Hands hand-built OkHttp responses and IOExceptions straight to CallbackWrapper, calling
 * onResponse and onFailure with a null Call. It records which HttpCallback method each one ends
 * in. Delivery happens on the main looper, so delivered() idles it and takes the newest outcome.
 * Errors arrive as text#code, which stripCode and parseCode split again. The last test registers a
 * current activity so the wrapper can show a dialog before the callback.
 */
package com.fenvolio.im.http2;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.marktask.CurrentActivityHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.ConnectException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * How the IM requests' replies reach the screens (CallbackWrapper, used by the task, class and
 * login requests): the server's result code decides success or error, and errors carry
 * "text#code".
 */
@RunWith(RobolectricTestRunner.class)
public class CallbackWrapperTest {

    /**
     * Each outcome is prefixed with its route, so one string shows both which method was called
     * and with what.
     */
    private final List<String> outcomes = new ArrayList<>();

    private final HttpCallback recorder = new HttpCallback() {
        @Override
        public void onSuccess(String body) {
            outcomes.add("success " + body);
        }

        @Override
        public void onError(String message) {
            outcomes.add("error " + message);
        }

        @Override
        public void onNetworkError(String message) {
            outcomes.add("network " + message);
        }
    };

    private String reply(int status, String body) throws Exception {
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/im.do").build())
                .protocol(Protocol.HTTP_1_1).code(status).message("status")
                .body(ResponseBody.create(MediaType.parse("application/json"), body)).build();
        // The Call is null; the tests passing shows these paths never use it.
        new CallbackWrapper(recorder).onResponse(null, response);
        return delivered();
    }

    private String failure(java.io.IOException error) {
        new CallbackWrapper(recorder).onFailure(null, error);
        return delivered();
    }

    private String delivered() {
        shadowOf(Looper.getMainLooper()).idle();
        // If nothing was delivered, remove throws, so a callback that never came fails the test.
        return outcomes.remove(outcomes.size() - 1);
    }

    @Test
    public void resultCodesDecideSuccessOrError() throws Exception {
        assertEquals("success {\"result\":1}", reply(200, "{\"result\":1}"));
        // -2999 to -2001 are answers the screens handle themselves.
        assertEquals("success {\"result\":-2500,\"msg\":\"choose\"}",
                reply(200, "{\"result\":-2500,\"msg\":\"choose\"}"));
        String error = reply(200, "{\"result\":0,\"msg\":\"no class\"}");
        assertEquals("error no class#0", error);
        // substring(6) drops the six characters of the "error " prefix, leaving no class#0 for the
        // two helpers to split.
        assertEquals("no class", CallbackWrapper.stripCode(error.substring(6)));
        assertEquals(0, CallbackWrapper.parseCode(error.substring(6)));
    }

    @Test
    public void httpAndParseFailuresCarryTheirCodes() throws Exception {
        // A 500 status becomes http500 with code 500, whatever the body; a 200 whose body is not
        // JSON ends with code 1.
        assertEquals("error http500#500", reply(500, "oops"));
        assertEquals("error response 解析错误#1", reply(200, "<html>"));
    }

    @Test
    public void networkFailuresAskToCheckTheNetwork() {
        // Connect and unknown-host failures go to onError with codes -10000 and -10002; only the
        // plain IOException goes to onNetworkError, with -9999.
        assertEquals("error 请检查网络后重试#-10000", failure(new ConnectException("refused")));
        assertEquals("error 请检查网络后重试#-10002", failure(new UnknownHostException("im")));
        assertEquals("network 请检查网络后重试#-9999", failure(new java.io.IOException("Canceled")));
    }

    @Test
    public void submitErrorsAreShownBeforeTheScreenHearsOfThem() throws Exception {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        CurrentActivityHolder.getInstance().setActivity(screen);
        // This code makes the wrapper show a dialog on the current activity before anything
        // reaches the callback.
        Response response = new Response.Builder()
                .request(new Request.Builder().url("http://127.0.0.1/im.do").build())
                .protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(MediaType.parse("application/json"),
                        "{\"result\":-200000001,\"msg\":\"answer closed\"}")).build();
        new CallbackWrapper(recorder).onResponse(null, response);
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing is delivered while the dialog is open.
        assertEquals(0, outcomes.size());

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("answer closed", ((TextView) dialog.findViewById(R.id.message)).getText().toString());
        dialog.findViewById(R.id.negativeButton).performClick();
        // Only after the negative button does the callback hear of it, through onError with an
        // empty message.
        assertEquals("error ", delivered());
    }
}
