/*
 * Drives the pay page through payment results that carry the same unverified payload, and checks
 * that only the server's reply decides the outcome. Each result goes to a PayResultCallback bound
 * to the page, which posts it to the local server. The test then reads the recorded request and
 * waits on the main looper for a toast or for the page to finish. tradeNo is set before any result
 * is fed, and every response is queued before the call that uses it, because the mock server
 * answers in queue order.
 */
package com.fenvolio.im.v2.netschool.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.v2.PhoneScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * Buying preview lessons (job 32): the pay page opens the shop page for the user, and a lesson is
 * unlocked only when the server confirms the payment; a result that claims success without the
 * server's confirmation or a valid signature unlocks nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class YXWPayJspActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    /**
     * A pay result that claims success but carries a placeholder signature. Both tests feed this
     * same text, so any unlock can only come from the server's answer.
     */
    private static final String FORGED = "partner=\"1\"&out_trade_no=\"T1\"&success=\"true\"&sign_type=\"RSA\"&sign=\"AAAA\"";
    private MockWebServer server;
    private YXWPayJspActivity page;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
        page = Robolectric.buildActivity(YXWPayJspActivity.class).setup().get();
        // Matches the out_trade_no inside FORGED, so the payload and the page name the same order.
        page.tradeNo = "T1";
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /** The pay result as the pay service hands it to the page. */
    private void payResult(String result) {
        new PayResultCallback(page).onPayRequest(result);
    }

    @Test
    public void theShopPageIsForTheUserAndOnlyAConfirmedPaymentUnlocks() throws Exception {
        // The shop URL must carry the logged-in user "s1" followed by a time parameter, which
        // shows the page built it from the session that login set up.
        String url = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(url, url.contains("/pages/payment/propaganda.html") && url.contains("s1&time="));

        // A reply with result 0 is a refusal: its msg must appear as a toast and the page must
        // stay open.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"订单未支付\"}"));
        payResult(FORGED);
        assertTrue(PhoneScreens.take(server).getPath().contains("/alipay/submitPayInfo.do"));
        PhoneScreens.await(() -> "订单未支付".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());

        // The forged text is the same as before, and only the server's answer has changed to
        // result 1. The page must now finish with RESULT_OK.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"msg\":\"\"}"));
        payResult(FORGED);
        PhoneScreens.take(server);
        PhoneScreens.await(() -> page.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
    }

    @Test
    public void withoutTheServerAClaimedSuccessWithABadSignatureUnlocksNothing() throws Exception {
        // A 500 reply confirms nothing: the page shows the generic pay-failed string, stays open
        // and keeps RESULT_CANCELED.
        server.enqueue(new MockResponse().setResponseCode(500));
        payResult(FORGED);
        PhoneScreens.take(server);
        PhoneScreens.await(() -> page.getString(R.string.pay_state_fail).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(page.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(page).getResultCode());
    }
}
