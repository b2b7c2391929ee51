/*
 * One lazily created wrapper over a named app.prefs.PreferenceStore. Every value is a string under
 * a fixed key, and a key never written reads back as the empty string that the getter passes as
 * the default.
 */
package com.galnerex.mrouter.account;

import android.content.Context;

/**
 * Stored data of the English module: the app info (one entry, and the list a multi-city app id
 * answers with), the last task result id and the mock-exam answers still to upload. Kept in the
 * shared store of {@link app.prefs.PreferenceStore}.
 */
public class PreferenceStore {

    private static final String PREFS_NAME = "galnerex_account";
    private static PreferenceStore instance;

    private final app.prefs.PreferenceStore store;

    private PreferenceStore(Context context) {
        // The application context is kept, so the static instance holds on to no activity.
        store = app.prefs.PreferenceStore.getInstance(context.getApplicationContext(), PREFS_NAME);
    }

    public static PreferenceStore getInstance(Context context) {
        // Only the first call's context is used; later calls return the same instance whatever
        // context they pass.
        if (instance == null) {
            instance = new PreferenceStore(context);
        }
        return instance;
    }

    private String get(String key) {
        // The store name doubles as the first argument, and the stored value is cast to String.
        return (String) store.get(PREFS_NAME, key, "");
    }

    public String getAppInfo() {
        return get("app_info");
    }

    public void setAppInfo(String appInfo) {
        store.put(PREFS_NAME, "app_info", appInfo);
    }

    public boolean hasAppInfo() {
        // Any non-empty text counts, whatever it holds.
        return !getAppInfo().isEmpty();
    }

    public String getAppInfoList() {
        return get("app_info_list");
    }

    public void setAppInfoList(String appInfoList) {
        store.put(PREFS_NAME, "app_info_list", appInfoList);
    }

    public String getXtbcResultId() {
        return get("xtbc_result_id");
    }

    public void setXtbcResultId(String resultId) {
        store.put(PREFS_NAME, "xtbc_result_id", resultId);
    }

    public String getMockReUploadData() {
        return get("mock_re_upload_data");
    }

    public void setMockReUploadData(String data) {
        store.put(PREFS_NAME, "mock_re_upload_data", data);
    }
}
