/*
 * Singleton that builds Retrofit clients from two base URLs held in AppConfig and wraps
 * DubbingApiService calls with the inherited transformation step. The user-info call goes to the
 * native URL, while the base-info and class-change calls go to the app-info URL. Each call asks
 * createRetrofit for a client and creates a service proxy from it, so a URL change in AppConfig is
 * read on the next call.
 */
package app.dubbing.api;

import com.ixnevel.corelib.core.network.WrapperRetrofitManager;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.entity.UserInfoSettingEntity;
import com.ixnevel.corelib.entity.baseinfo.SystemInfoEntity;
import com.ixnevel.corelib.entity.my.ChangeClassEntity;

import com.galnerex.mrouter.account.AppConfig;

import app.dubbing.api.service.DubbingApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.Retrofit;

public class DubbingApiManager extends WrapperRetrofitManager {

    /**
     * Builds the service against the native-URL client each time it is called; only
     * requestUserInfo uses it.
     */
    private DubbingApiService getService() {
        return getRetrofit().create(DubbingApiService.class);
    }

    public static DubbingApiManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private Retrofit getRetrofit() {
        return createRetrofit(AppConfig.getInstance().getNativeUrl2());
    }

    /**
     * Lazy holder: INSTANCE is created when this class is first loaded, which happens on the first
     * getInstance call, and the JVM runs that class initialisation once across threads.
     */
    private static class SingletonHolder {
        private static final DubbingApiManager INSTANCE = new DubbingApiManager();
    }

    /**
     * Sends the same request as requestBaseInfo through the same app-info client.
     */
    public Observable<BaseEntity<List<SystemInfoEntity>>> requestWelcomeBaseInfo(Map<String, String> map) {
        return transformation(getRetrofitWelcome().create(DubbingApiService.class).requestBaseInfo(map));
    }

    protected Retrofit getRetrofitWelcome() {
        return createRetrofit(AppConfig.getInstance().getAppInfoUrl());
    }

    public Observable<BaseEntity<List<SystemInfoEntity>>> requestBaseInfo(Map<String, String> map) {
        return transformation(getRetrofitWelcome().create(DubbingApiService.class).requestBaseInfo(map));
    }

    /**
     * 获取用户信息
     */
    public Observable<BaseEntity<UserInfoSettingEntity>> requestUserInfo(Map<String, String> hashMap) {
        return transformation(getService().requestUserInfo(hashMap));
    }

    /**
     * Goes through the app-info client, not getService, so it shares a base URL with the base-info
     * calls.
     */
    public Observable<BaseEntity<ChangeClassEntity>> changeClass(Map<String, String> hashMap) {
        return transformation(getRetrofitWelcome().create(DubbingApiService.class).changeClass(hashMap));
    }


}
