package com.fenvolio.im.campus.api;

import android.content.Context;

import com.fenvolio.im.event.Event;
import com.fenvolio.im.event.EventBus2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.http2.CallbackWrapper;
import com.fenvolio.im.http2.HttpCallback;
import com.fenvolio.im.http2.HttpManager;
import com.fenvolio.im.v3.utils.SignedParamsBuilder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A signed campus request of the user (jid) whose reply "data" is handed on as one bus event; a
 * failed request dispatches nothing.
 */
abstract class CampusRequest implements HttpCallback {

    private final int eventType;

    CampusRequest(int eventType) {
        this.eventType = eventType;
    }

    /**
     * Sends the request; params are the name/value pairs after jid.
     */
    final void send(Context context, String url, String path, Object... params) {
        Object[] all = new Object[params.length + 2];
        all[0] = "jid";
        all[1] = UserInfoUtil.getJid(context);
        System.arraycopy(params, 0, all, 2, params.length);
        new HttpManager.RequestBuilder().setBaseUrl(url)
                .setUrlFactory(SignedParamsBuilder.getInstance())
                .setPathParams(path, all)
                .enqueuePost(new CallbackWrapper(this));
    }

    /**
     * The event's data made from the reply.
     */
    abstract Object parse(JSONObject reply) throws JSONException;

    @Override
    public void onSuccess(String body) {
        try {
            Event event = new Event(eventType);
            event.setData(parse(new JSONObject(body)));
            EventBus2.getInstance().dispatch(event);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(String message) {
    }

    @Override
    public void onNetworkError(String message) {
    }
}
