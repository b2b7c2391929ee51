/*
 * Tests how AppConfigHelper.updateAppInfo copies the app info stored in PreferenceStore into the
 * AppConfig singleton, and how AppConfig's setters raise change flags. setUp gives the singleton
 * host engine keys and clears both flags, so each test starts from known values even though the
 * singleton outlives tests. Each test writes the stored JSON first and calls updateAppInfo after
 * it.
 */
package com.ixnevel.corelib.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PreferenceStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The English module's settings as the host hands them over and the app-info request answers them
 * (jobs 23 to 27).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppConfigHelperTest {

    private AppConfig config;

    @Before
    public void setUp() {
        AppConfig.init(RuntimeEnvironment.getApplication());
        config = AppConfig.getInstance();
        config.setEngineAppKey("host-key");
        config.setEngineAppSecret("host-secret");
        config.setEnvChanged(false);
        config.setClientDirty(false);
    }

    private static void storeAppInfo(JSONObject info) {
        // Stores the JSON as a string in the place updateAppInfo reads from.
        PreferenceStore.getInstance(RuntimeEnvironment.getApplication()).setAppInfo(info.toString());
    }

    private static JSONObject appInfo() throws Exception {
        // A full app info with the three addresses under url and both pay switches, and no engine
        // keys.
        return new JSONObject().put("app_id", "a135").put("app_name", "English").put("pay_able", 1)
                .put("show_novip_to_pay", 0).put("audio_domain", "http://audio.test/")
                .put("url", new JSONObject().put("api", "http://v1.test/").put("api2", "http://v2.test/")
                        .put("m", "http://h5.test"));
    }

    @Test
    public void storedAppInfoSetsTheAddressesAndSwitches() throws Exception {
        storeAppInfo(appInfo().put("engine_id", "eng-key").put("secretKey", "eng-secret"));
        AppConfigHelper.updateAppInfo();

        assertEquals("http://v1.test/", config.getNativeUrl());
        assertEquals("http://v2.test/", config.getNativeUrl2());
        assertEquals("http://h5.test/#", config.getH5Url());
        assertEquals("http://audio.test/", config.getOssUrl());
        assertEquals("a135", config.getAppId());
        assertEquals("eng-key", config.getEngineAppKey());
        assertEquals("eng-secret", config.getEngineAppSecret());
        // With pay_able 1 and show_novip_to_pay 0, VIP buying is on and router pay is off.
        assertTrue(config.canBuyVip());
        assertFalse(config.isRouterPayEnabled());
    }

    @Test
    public void emptyEngineKeysKeepTheHostsOnes() throws Exception {
        storeAppInfo(appInfo());
        AppConfigHelper.updateAppInfo();

        // The stored info has no engine_id or secretKey, so the keys from setUp remain.
        assertEquals("host-key", config.getEngineAppKey());
        assertEquals("host-secret", config.getEngineAppSecret());
    }

    @Test
    public void storedAppInfoWithoutAddressesKeepsTheOldOnes() throws Exception {
        config.setNativeUrl("http://one.test/");
        JSONObject info = appInfo();
        // The whole url object is removed, not emptied, and the old native address must survive
        // that.
        info.remove("url");
        storeAppInfo(info);
        AppConfigHelper.updateAppInfo();

        assertEquals("http://one.test/", config.getNativeUrl());
    }

    @Test
    public void aChangedAddressMakesBothClientsRebuild() {
        config.setNativeUrl("http://one.test/");
        // A new address raises both flags. After they are cleared, setting the same address again
        // raises neither.
        assertTrue(config.isEnvChanged());
        assertTrue(config.isClientDirty());

        config.setEnvChanged(false);
        config.setClientDirty(false);
        config.setNativeUrl("http://one.test/");
        assertFalse(config.isEnvChanged());
        assertFalse(config.isClientDirty());
    }

    @Test
    public void theHostsKeyLogsInAndEnvironmentZeroIsTheTestOne() {
        config.setAccessToken(null);
        // Login depends only on the access token: null means logged out and any key means logged
        // in.
        assertFalse(config.isLogin());
        config.setAccessToken("user-key");
        assertTrue(config.isLogin());

        config.setEnvironment("0");
        // isTestEnvironment is static, so setEnvironment writes state every reader shares. "0"
        // sets it and "1" clears it.
        assertTrue(AppConfig.isTestEnvironment);
        config.setEnvironment("1");
        assertFalse(AppConfig.isTestEnvironment);
    }
}
