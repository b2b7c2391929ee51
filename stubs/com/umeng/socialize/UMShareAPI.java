/*
 * Stands in for Umeng share's UMShareAPI (served by no registry): a plain stand-in. No
 * third-party platform can be reached, so each sign-in or user-info call ends in onError, as the
 * SDK reports when the platform's app or service is unavailable.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class UMShareAPI {

    /** The action codes handed to UMAuthListener. */
    static final int ACTION_AUTHORIZE = 0;
    static final int ACTION_DELETE = 1;
    static final int ACTION_GET_PROFILE = 2;

    private static final UMShareAPI INSTANCE = new UMShareAPI();

    public static UMShareAPI get(Context context) {
        return INSTANCE;
    }

    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_AUTHORIZE, listener);
    }

    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_GET_PROFILE, listener);
    }

    public void deleteOauth(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        fail(platform, ACTION_DELETE, listener);
    }

    /**
     * Empty in this stub; Umeng's UMShareAPI hands the result to the platform's handler so that a
     * pending sign-in or share can finish.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    private static void fail(SHARE_MEDIA platform, int action, UMAuthListener listener) {
        if (listener != null) {
            listener.onStart(platform);
            listener.onError(platform, action, new IllegalStateException(platform + " is not available"));
        }
    }
}
