/*
 * Keeps the chosen city id and name in one preference group of a PreferenceStore, behind a lazily
 * created singleton. The store is opened with the application context and a fixed key string the
 * first time an instance is built, and every read and write goes through that one store.
 */
package com.ixnevel.mockexam.core;

import android.content.Context;

import app.prefs.PreferenceStore;

public class MoldTestSPUtilsManager {
    private static final String SHARE_PRE_NAME = "mold_test_module";
    private static final String SHAREPRE_PASSWORD = "mold_test";
    private static final String TAG = "SharedPreferencesUtilsManager";
    private static MoldTestSPUtilsManager sMoldTestSPUtilsManager;

    /**
     * Static and set only once, so every instance and call shares the same store.
     */
    private static PreferenceStore sSharedPreferencesManager;


    /**
     * 构造函数
     */
    private MoldTestSPUtilsManager(Context context) {
        if (MoldTestSPUtilsManager.sSharedPreferencesManager == null) {
            MoldTestSPUtilsManager.sSharedPreferencesManager = PreferenceStore.getInstance(
                    context.getApplicationContext(),
                    SHAREPRE_PASSWORD);
        }
    }

    /**
     * 单例
     *
     * @return 获取单例对象
     */
    public static MoldTestSPUtilsManager getInstance(Context context) {
        // Only the first call's context is used; later contexts are ignored.
        if (MoldTestSPUtilsManager.sMoldTestSPUtilsManager == null) {
            MoldTestSPUtilsManager.sMoldTestSPUtilsManager = new MoldTestSPUtilsManager(context);
        }
        return MoldTestSPUtilsManager.sMoldTestSPUtilsManager;
    }


    /**
     * 读取当前选择的城市ID
     */
    public String readCurrentCityId() {

        // Returns "" until an id is written; the cast expects the stored value to be a String.
        return (String) sSharedPreferencesManager.get(SHARE_PRE_NAME, "current_city_id", "");
    }

    /**
     * 读取当前选择的城市
     */
    public String readCurrentCityName() {
        // Returns "全部" until a name has been written.
        return (String) sSharedPreferencesManager.get(SHARE_PRE_NAME, "current_city", "全部");
    }

    /**
     * 写入当前城市ID
     */
    public void writeCurrentCityId(String currentID) {
        sSharedPreferencesManager.put(SHARE_PRE_NAME, "current_city_id", currentID);
    }

    /**
     * 写入当前城市名字
     */
    public void writeCurrentCityName(String currentName) {
        sSharedPreferencesManager.put(SHARE_PRE_NAME, "current_city", currentName);
    }


}
