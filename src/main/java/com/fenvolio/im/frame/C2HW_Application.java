/*
 * Sets up the app's libraries at process start: image loading and picking, routing, downloads,
 * logging, online config, sharing, push, analytics and the live-class component. onCreate stores
 * this object as a static instance, which getInstance and getAppContext return; getInstance throws
 * if called before then. Push setup wires three helpers that each hold this application: a message
 * handler, a notification click handler and a registration callback. The class also acts as an
 * uncaught-exception handler that relaunches LoadingActivity and ends the process.
 */
package com.fenvolio.im.frame;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import androidx.multidex.MultiDexApplication;

import com.alibaba.android.arouter.launcher.ARouter;
import com.easefun.polyv.cloudclassdemo.PolyvCloudClassApp;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.page.activities.LoadingActivity;
import com.fenvolio.im.frame.util.FileUtils;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.livecast.AppLogger;
import com.fenvolio.im.marktask.NotificationPermissionUtils;
import com.fenvolio.im.v3.utils.GlideImageLoader;
import com.example.ui.widget.bigimage.BigImageViewer;
import com.example.ui.widget.bigimage.loader.impl.FrescoImageLoader;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.view.CropImageView;
import com.ixnevel.corelib.core.BugReport;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;
import com.ixnevel.corelib.utils.net.XSNetWorkStateReceiver;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.socialize.PlatformConfig;

import com.liulishuo.filedownloader.FileDownloader;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.File;
import java.net.Proxy;

/**
 * @description 主应用
 */
public class C2HW_Application extends MultiDexApplication implements Thread.UncaughtExceptionHandler {

    /**
     * Log tag also used by RegisterCallback.
     */
    static final String TAG = C2HW_Application.class.getName();

    /**
     * Broadcast action that RegisterCallback sends after push registration, whether it succeeds or
     * fails.
     */
    public static final String ACTION_UPDATE_STATUS = "com.umeng.message.example.action.UPDATE_STATUS";

    /**
     * Assigned only after the image loader is set up in onCreate, so any code run earlier in
     * onCreate cannot use getInstance or getAppContext.
     */
    private static C2HW_Application instance;

    /**
     * Volatile so a write on one thread is seen by reads on other threads.
     */
    public static volatile int sCounter;
    public static volatile long lastActiveTime;
    private Handler mainHandler;

    public static Context getAppContext() {
        // Returns the base context rather than getApplicationContext.
        return getInstance().getBaseContext();
    }

    public static C2HW_Application getInstance() {
        if (instance == null) {
            throw new IllegalStateException();
        }
        return instance;
    }

    private void initImagePicker() {
        ImagePicker imagePicker = ImagePicker.getInstance();
        imagePicker.setImageLoader(new GlideImageLoader());
        imagePicker.setShowCamera(true);
        imagePicker.setMultiMode(true);
        // Multi-select is capped at 9 images and cropping uses a rectangle.
        imagePicker.setSelectLimit(9);
        imagePicker.setStyle(CropImageView.Style.RECTANGLE);
        // Output size is set to 800 on each side and focus size to 1000 on each side.
        int mOutPutX = 800;
        int mOutPutY = 800;
        imagePicker.setOutPutX(mOutPutX);
        imagePicker.setOutPutY(mOutPutY);
        int mFocusWidth = 1000;
        int mFocusHeight = 1000;
        imagePicker.setFocusWidth(mFocusWidth);
        imagePicker.setFocusHeight(mFocusHeight);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        Logger.verbose("通知栏是否打开：" + NotificationPermissionUtils.isNotificationEnabled(this));

        registerActivityLifecycleCallbacks(new LifecycleCallbacks(this));

        //初始化Fresco
        Fresco.initialize(this);

        com.galnerex.mrouter.account.AppConfig.init(this);

        //初始化网络状态通知器
        XSNetWorkStateReceiver.initNetStateReceiver();

        //反馈系统
        BugReport.init(this);

        //下载器
        FileDownloader.init(getApplicationContext(), new com.liulishuo.filedownloader.services.DownloadMgrInitialParams.InitCustomMaker()
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                        .proxy(Proxy.NO_PROXY) // set proxy
                )));
        // ARouter's logging and debug flags are switched on before init, since the library reads
        // them when it initialises.
        ARouter.openLog();     // 打印日志
        ARouter.openDebug();   // 开启调试模式
        ARouter.init(this);

        BigImageViewer.initialize(FrescoImageLoader.create(this));

        //日志
        AppLogger.init(this, "aixue/log").setLogEnabled(true).setSaveToFile(false);

        //拉取友盟在线配置
        OnlineConfigAgent.getInstance().updateOnlineConfig(this);
        // The cache directory created here becomes the image loader's disk cache below.
        File dir = FileUtils.getOrCreateDir(this, "cache");
        //图片库
        ImageLoaderConfiguration configuration = new ImageLoaderConfiguration.Builder(getApplicationContext()).memoryCacheExtraOptions(960, 1280)
                .threadPoolSize(5).threadPriority(4).tasksProcessingOrder(com.nostra13.universalimageloader.core.assist.QueueProcessingType.LIFO)
                .denyCacheImageMultipleSizesInMemory().diskCacheFileNameGenerator(new com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator())
                .diskCache(new com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache(dir)).memoryCache(new com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache(2 * 1024 * 1024))
                .memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024).diskCacheFileCount(100)
                .diskCacheFileCount(100).imageDownloader(new com.nostra13.universalimageloader.core.download.BaseImageDownloader(this, 5000, 30 * 1000))
                .defaultDisplayImageOptions(com.nostra13.universalimageloader.core.DisplayImageOptions.createSimple()).writeDebugLogs().build();
        // The builder sets five loading threads and LIFO order, so the newest requests load first.
        // The memory cache is 2 MB (2 * 1024 * 1024 = 2,097,152 bytes) and the disk cache is 50
        // MB, capped at 100 files with MD5 names. Downloads use a 5 s connect and a 30 s read
        // timeout.
        ImageLoader.getInstance().init(configuration);
        instance = this;

        //分享平台
        PlatformConfig.setQQZone(getString(R.string.qq_app_id), getString(R.string.qq_app_secret));
        // App ids and secrets for each sharing platform come from string resources.
        PlatformConfig.setWeixin(getString(R.string.wx_app_id), getString(R.string.wx_app_secret));
        PlatformConfig.setSinaWeibo(getString(R.string.xl_app_id), getString(R.string.xl_app_secret), "http://sns.whalecloud.com");
        //图片选择器
        initImagePicker();
        //推送
        UMConfigure.setLogEnabled(true);
        // The SDK is initialised before initPush, so the push agent registers against an
        // initialised SDK.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE,
                "YOUR_UMENG_PUSH_SECRET");
        initPush();
        //统计
        MobclickAgent.setScenarioType(this, MobclickAgent.EScenarioType.E_UM_NORMAL);

        // 直播组件
        PolyvCloudClassApp.init(this);
    }

    private void initPush() {
        PushAgent mPushAgent = PushAgent.getInstance(this);
        mainHandler = new Handler(getMainLooper());
        // 设置通知声音
        mPushAgent.setNotificationPlaySound(1);

        //自定义消息处理方式
        UmengMessageHandler messageHandler = new CustomMessageHandler(this);
        // Custom push messages go to CustomMessageHandler, which hands them to the main thread.
        mPushAgent.setMessageHandler(messageHandler);

        //自定义通知消息点击行为处理方式
        UmengNotificationClickHandler notificationClickHandler = new NotificationClickHandler(this);
        mPushAgent.setNotificationClickHandler(notificationClickHandler);

        IUmengRegisterCallback mRegisterCallback = new RegisterCallback(this);
        // The registration result arrives later in RegisterCallback, not as a return value.
        mPushAgent.register(mRegisterCallback);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        // Only prints a warning; no memory is released here.
        System.out.println("*********************** 内存即将溢出！！！！！！！ *************************");
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from an application
        // context, not from an Activity.
        Intent restartIntent = new Intent(this, LoadingActivity.class);
        //Intent.FLAG_ACTIVITY_NEW_TASK  如果设置，这个activity将成为历史堆栈中的一个新任务的开始
        restartIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(restartIntent);
        android.os.Process.killProcess(android.os.Process.myPid());
        AppLogger.flush();
    }

}
