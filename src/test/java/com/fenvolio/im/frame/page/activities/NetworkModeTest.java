package com.fenvolio.im.frame.page.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fenvolio.im.LocalServer;
import com.fenvolio.im.R;
import com.fenvolio.im.StartRunTest;
import com.fenvolio.im.device.DesCipher;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.util.PreferenceUtils;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.net.URLEncoder;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Switch network mode on the login screen (job 9), from its choice panel or from the special
 * network button's dialog: the modes come encrypted from the url-config call; choosing one stores
 * app_mode and that mode's domains, which the next requests use.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkModeTest {

    MockWebServer server;
    Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = LocalServer.start();
        StartRunTest.pointAt(app, server);
    }

    @After
    public void tearDown() throws Exception {
        DomainConfig.debugMode = false;
        server.shutdown();
    }

    JSONObject mode(int id, String desc, String root) throws Exception {
        return new JSONObject().put("itemId", id).put("itemDesc", desc).put("config", new JSONObject()
                .put("xmppDomain", "127.0.0.1").put("imServiceDomain", root + "im").put("commonServiceDomain", root)
                .put("aixueDomain", root).put("chatUploadDomain", root).put("webDomain", root).put("itemDomain", root));
    }

    /** The url-config answer, encrypted as the app expects it. */
    String modesAnswer() throws Exception {
        String root = server.url("/").toString();
        String json = new JSONObject().put("tipDesc", "请选择网络")
                .put("items", new JSONArray().put(mode(0, "普通网络", root + "normal/"))
                        .put(mode(1, "专用网络", root + "special/"))).toString();
        String data = new DesCipher(app.getString(R.string.web_pwd_key)).encrypt(URLEncoder.encode(json, "utf-8"));
        return new JSONObject().put("result", 1).put("data", data).toString();
    }

    LoginActivity openModes() throws Exception {
        server.enqueue(new MockResponse().setBody(modesAnswer()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.change_net).performClick();
        RecordedRequest request = server.takeRequest(5, TimeUnit.SECONDS);
        assertTrue(request.getPath(), request.getPath().contains("getAppUrl.do"));
        StartRunTest.await(() -> login.findViewById(R.id.ll_loading).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, login.findViewById(R.id.ll_choice).getVisibility());
        assertEquals("请选择网络", ((TextView) login.findViewById(R.id.txt_hint)).getText().toString());
        return login;
    }

    @Test
    public void specialThenNormalModeStoreTheirDomains() throws Exception {
        LoginActivity login = openModes();
        TextView special = login.findViewById(R.id.btn_one);
        assertEquals("专用网络", special.getText().toString());
        special.performClick();

        assertEquals(1, PreferenceUtils.getInt2(app, "app_mode", -1));
        assertTrue(DomainConfig.debugMode);
        assertEquals(server.url("/special/im").toString(), DomainConfig.getImServiceUrl());
        assertEquals(server.url("/special/im").toString(), SessionManager.getSession(app).staticHost);
        assertEquals(View.GONE, login.findViewById(R.id.ll_choice).getVisibility());
        assertFalse("no third-party login in the special mode", login.findViewById(R.id.view_ologin).isShown());

        login = openModes();
        TextView normal = login.findViewById(R.id.btn_last);
        assertEquals("普通网络", normal.getText().toString());
        normal.performClick();

        assertEquals(0, PreferenceUtils.getInt2(app, "app_mode", -1));
        assertFalse(DomainConfig.debugMode);
        assertEquals(server.url("/normal/im").toString(), DomainConfig.getImServiceUrl());
        assertTrue(login.findViewById(R.id.view_ologin).isShown());
    }

    @Test
    public void theSpecialNetworkButtonOffersTheModesInADialog() throws Exception {
        server.enqueue(new MockResponse().setBody(modesAnswer()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.change_net1).performClick();
        assertTrue(server.takeRequest(5, TimeUnit.SECONDS).getPath().contains("getAppUrl.do"));
        StartRunTest.await(() -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btn_one) != null);

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TextView special = dialog.findViewById(R.id.btn_one);
        assertEquals("专用网络", special.getText().toString());
        assertEquals("普通网络", ((TextView) dialog.findViewById(R.id.btn_last)).getText().toString());
        special.performClick();

        assertEquals(1, PreferenceUtils.getInt2(app, "app_mode", -1));
        assertTrue(DomainConfig.debugMode);
        assertEquals(server.url("/special/im").toString(), SessionManager.getSession(app).staticHost);
    }
}
