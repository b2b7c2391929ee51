/*
 * App-wide accessor for two string settings, a basic URL list and a usable IP, kept in one
 * preference file through the shared PreferenceStore. The getters pass an empty-string default, so
 * they return "" when nothing is stored. Clearing writes "" instead of removing the key.
 */
package app.prefs;

import android.content.Context;

/**
 * sdk的配置文件
 */

public class SdkPreferences {
  private static final String PREFS_NAME = "galnerex_sdk";
  private static final String PREFS_PS_NAME = "galnerex_sdk_ps";
  private static final String TAG = "SharedPreferencesUtilsManager";

  private static SdkPreferences instance;
  private PreferenceStore store;

  private SdkPreferences(Context context) {
    if (store == null) {
      // Passing the application context means the static store keeps no reference to a
      // shorter-lived Activity.
      store = PreferenceStore.getInstance(context.getApplicationContext(), PREFS_PS_NAME);
    }
  }

  public static SdkPreferences getInstance(Context context) {
    if (instance == null) {
      instance = new SdkPreferences(context);
    }
    return instance;
  }

  public String getBasicUrls() {
    return (String) store.get(PREFS_NAME, "basic_urls", "");
  }

  public String getUsableIp() {
    return (String) store.get(PREFS_NAME, "usable_ip", "");
  }

  public void setUsableIp(String ip) {
    store.put(PREFS_NAME, "usable_ip", ip);
  }

  public void setBasicUrls(String urls) {
    store.put(PREFS_NAME, "basic_urls", urls);
  }

  public void clearUsableIp() {
    store.put(PREFS_NAME, "usable_ip", "");
  }
}
