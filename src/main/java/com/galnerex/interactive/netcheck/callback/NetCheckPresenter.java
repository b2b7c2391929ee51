/*
 * Runs a six-step network diagnosis on a background thread and reports each step to the attached
 * view. The steps check network type, signal strength, DNS, general internet reachability, the
 * client server and the speech evaluation server. startCheck chains the steps in order, and each
 * step marks its item as in progress with selectItem, then records success or failure in the item
 * and in an upload field. A failure sets stopped, so later steps return early. finishCheck uploads
 * the collected values in non-debug builds and shows completion only when nothing failed.
 * initItems must run before startCheck, because the steps index items by position 0–5 and
 * updateProgress divides by its size.
 */
package com.galnerex.interactive.netcheck.callback;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.telephony.PhoneStateListener;
import android.text.TextUtils;

import com.ixnevel.corelib.core.base.XSCommonPresenter;
import com.ixnevel.corelib.core.evaluation.XSSoundEngineHelper;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.LogUtils;
import com.ixnevel.corelib.utils.MobileUtil;
import com.ixnevel.corelib.utils.UIThreadUtil;
import com.ixnevel.corelib.utils.UploadESLogUtil;
import com.ixnevel.corelib.utils.XSNetUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.netcheck.NetCheckApi;
import com.galnerex.interactive.netcheck.callback2.NetCheckView;
import com.galnerex.interactive.netcheck.item.NetCheckItem;
import com.galnerex.mrouter.account.AppConfig;
import com.example.ui.util.DeviceUtil;
import com.example.ui.util.SignalStrengthHelper;
import com.xs.utils.AiUtil;
import com.xs.utils.LogUtil;

import io.reactivex.Observable;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;

/** 网络检测  实现类 <br/> */

public class NetCheckPresenter extends XSCommonPresenter<NetCheckView> {

  /** 默认列表的位置 */
  private static final int DEFAULT_INDEX = 0;
  /** 检测项的列表 */
  private List<NetCheckItem> items;
  /** 当前检测的位置 */
  int itemIndex = -1;
  /** 检测网络时发出的请求 */
  private List<Call<ResponseBody>> calls;
  /** 是否停止检测 */
  private boolean stopped;
  /** 当前上下文对象 */
  Context context;
  /** 是否正在检测所有的项目 */
  private boolean checking;
  /** 等待信号强度结果 */
  CountDownLatch signalLatch;
  /** 等待评测结果 */
  CountDownLatch evalLatch;
  /** 等待评测引擎准备好 */
  CountDownLatch readyLatch;

  private io.reactivex.disposables.Disposable disposable;


  /**
   * Pause in milliseconds used by sleepBriefly, which the network-type, signal and DNS steps call.
   */
  private long sleepMillis = 2000L;
  /** 音频路径 */
  private String audioPath;
  /** sdk 实例 */
  private XSSoundEngineHelper engineHelper;
  //---------- es 参数 -----------
  private String netInfo;
  /**
   * These fields, together with netInfo, are the values passed to UploadESLogUtil.uploadToES in
   * finishCheck, and reset sets each back to an empty string; signalDbm may be written from the
   * main-thread signal callback.
   */
  String signalDbm;
  private String dnsServer;
  private String netResult;
  private String serverResult;
  String evalResult;

  public NetCheckPresenter(Context context) {
    this.context = context;
    items = new ArrayList<>();
    calls = new ArrayList<>();
    // readyLatch is created only here and reset never recreates it, so once the engine has
    // reported ready, later runs of checkEvalServer do not wait.
    readyLatch = new CountDownLatch(1);

    // The sample audio lives in the app files directory; checkEvalServer copies it from assets
    // when it is absent.
    audioPath = AiUtil.getFilesDir(AppConfig.getInstance().getApplication()) + File.separator + "good.wav";

    engineHelper = XSSoundEngineHelper.newInstance();
    engineHelper.setOnReadyListener(() -> readyLatch.countDown());

    engineHelper.setEvalLimitNum(0);

    reset();
  }

  /**
   * 在后台线程依次执行所有检测项
   */
  public void startCheck() {
    // Right after reset, itemIndex is -1, so the first progress shown is (-1 + 1) * 100 / 6 = 0.
    this.checking = true;
    updateProgress(itemIndex);
    // The steps run one after another on an io thread and each one blocks (sleeps, latch waits,
    // synchronous HTTP), so every step sees the state the previous one left; errors are only
    // printed, and UI updates go through UIThreadUtil rather than observeOn.
    Observable.just(1)
            .doOnNext(value -> checkNetType())
            .doOnNext(value -> checkSignal())
            .doOnNext(value -> checkDns())
            .doOnNext(value -> checkInternet())
            .doOnNext(value -> checkServer())
            .doOnNext(value -> checkEvalServer())
            .doOnNext(value -> finishCheck())
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(value -> { }, Throwable::printStackTrace);
  }


  /**
   * 停止检测并取消所有网络请求
   */
  public void cancel() {
    // stopped makes steps that have not started yet return early; cancelling a call that is inside
    // execute makes it throw an IOException, which requestUrl turns into null.
    stopped = true;
    for (Call<ResponseBody> call : calls) {
      call.cancel();
    }
  }

  /**
   * Does not touch readyLatch or evalLatch, and it empties items, so initItems must run again
   * before the next startCheck.
   */
  public void reset() {
    this.stopped = false;
    this.checking = false;
    this.itemIndex = -1;
    items.clear();
    calls.clear();
    // With signalLatch null, checkDns waits only if checkSignal created a new latch in this run.
    this.signalLatch = null;

    // es 参数
    this.netInfo = "";
    this.signalDbm = "";
    this.dnsServer = "";
    this.netResult = "";
    this.serverResult = "";
    this.evalResult = "";
  }

  public boolean isChecking() {
    return checking;
  }

  /**
   * 仅仅是显示
   *
   * @param index 位置
   */
  private void refreshItem(int index) {
    // Steps run on a background thread, so the view call is posted to the main thread, and it is
    // skipped when no view is attached.
    if (isAttached()) {
      UIThreadUtil.ensureRunOnMainThread(() -> mUIOption.showProgress(index));
    }
  }

  /**
   * 选中标志
   *
   * @param index 位置
   */
  private void selectItem(int index) {
    // itemIndex is what the rest of the step, and the signal callback, use to address the current
    // item.
    this.itemIndex = index;
    // 开始检测
    markItemReady(itemIndex);
  }

  /**
   * 更新进度
   *
   * @param index 位置
   */
  private void updateProgress(int index) {
    if (isAttached()) {
      // (index + 1) * 100 / items.size() 为当前进度
      int progress = (index + 1) * 100 / items.size();
      UIThreadUtil.ensureRunOnMainThread(() -> mUIOption.showError(String.valueOf(progress)));
    }
  }

  /**
   * 暂停一段时间
   */
  private void sleepBriefly() {
    try {
      Thread.sleep(sleepMillis);
    } catch (InterruptedException e) {
      e.printStackTrace();
    }
  }

  /**
   * 准备好当前网络检测项 显示蓝色标志
   */
  private void markItemReady(int index) {
    // Gives the item the blue tint and DOING_TYPE before its result is known.
    NetCheckItem item = items.get(index);
    item.leftDrawable = blueTint();
    item.type = NetCheckItem.DOING_TYPE;
    refreshItem(index);
  }

  // 完成检测项
  private void completeItem(int index, String result, String resultDesc) {
    // Only success goes through here, so progress advances on success and never on failure.
    setItemState(index, result, resultDesc, true);
    updateProgress(index);
  }

  /**
   * 红色错误描述 会停止检测
   */
  private void failItemDetail(int index, String result, String desc) {
    // Setting stopped here makes every later step return early; finishCheck still runs and
    // uploads, but skips showCheckComplete.
    this.stopped = true;
    // checking is cleared here as well as in finishCheck, so isChecking reports false as soon as a
    // step fails.
    this.checking = false;
    setItemState(index, result, desc, false);
    showCheckFailed();
  }

  private void setItemResult(int index, String result, boolean done) {
    setItemState(index, result, "", done);
  }

  /**
   * 成功显示蓝色对号 失败显示红色错误
   * 以及右侧的文本描述
   */
  private void setItemState(int index, String result, String desc, boolean done) {
    // A successful item keeps DOING_TYPE; only a failure switches the type to FAIL_TYPE.
    NetCheckItem data = items.get(index);
    data.title = result;
    data.des = desc;
    data.leftDrawable = done ? blueTint() : redTint();
    data.rightDrawable = done ? XSResourceUtil.getDrawableCompat(R.drawable.ic_net_check_correct)
            : XSResourceUtil.getDrawableCompat(R.drawable.ic_net_check_close);
    data.type = done ? NetCheckItem.DOING_TYPE : NetCheckItem.FAIL_TYPE;
    refreshItem(index);
  }

  private Drawable blueTint() {
    return tintedDrawable(R.color.color_4c9aff);
  }

  private Drawable redTint() {
    return tintedDrawable(R.color.color_de350b);
  }

  /**
   * 重新绘制drawable
   *
   * @param color 蓝色 红色
   * @return 染色后的drawable
   */
  private Drawable tintedDrawable(int color) {
    // Each call loads the drawable again from resources and tints it with the given color
    // resource.
    Drawable drawable =
            XSResourceUtil.getDrawableCompat(R.drawable.bg_choice_selected);
    XSResourceUtil.setDrawablesTint(drawable, color);
    return drawable;
  }

  /**
   * 等待获取移动网络信号强度
   */
  private void createSignalLatch() {
    signalLatch = new CountDownLatch(1);
  }

  /**
   * 客户端服务器连接失败 显示异常 停止检测
   */
  private void failItem(int index, String result) {
    // The failure text names the client server URL from AppConfig, followed by the
    // connection-failed suffix.
    String nativeUrl2 = AppConfig.getInstance().getNativeUrl2();
    failItemDetail(index, result, nativeUrl2 + " 连接失败");
  }

  private void createEvalLatch() {
    evalLatch = new CountDownLatch(1);
  }

  /**
   * 显示错误 停止检测
   */
  final void failItemWithMessage(int index, String result) {
    // Fails with an empty description, so only the title shows the error.
    failItemDetail(index, result, "");
  }

  /**
   * 隐藏加载进度
   */
  private void showCheckFailed() {
    if (isAttached()) {
      UIThreadUtil.ensureRunOnMainThread(() -> mUIOption.showCheckFailed());
    }
  }

  private void showCheckComplete() {
    if (isAttached()) {
      UIThreadUtil.ensureRunOnMainThread(() -> mUIOption.showCheckComplete());
    }
  }

  /**
   * 完成检测
   *
   * @param index 位置
   * @param result 结果
   */
  final void succeedItem(int index, String result) {
    // Sets the item to the success state and also advances the progress value.
    completeItem(index, result, "");
  }

  /**
   * Returns the HTTP response for any status code, and null when execution throws an IOException,
   * including after cancel; callers treat null as a failure.
   */
  private Response<ResponseBody> requestUrl(String url) {
    // Each request builds its own client with 10 second connect, read and write limits.
    OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .writeTimeout(10L, TimeUnit.SECONDS)
            .build();

    // The same URL serves as the Retrofit base URL and as the GET target.
    Call<ResponseBody> call =
            new Retrofit.Builder().baseUrl(url).client(client).build().create(NetCheckApi.class).get(url);
    // Recording the call lets cancel abort it while it blocks in execute.
    if (!calls.contains(call)) {
      calls.add(call);
    }

    try {
      return call.execute();
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * 初始化检测列表的数据
   */
  public void initItems() {
    // The six items are appended in a fixed order whose positions 0–5 match the selectItem calls
    // in the check methods; without a reset, a second call doubles the list and halves every
    // progress value.
    NetCheckItem data1 = new NetCheckItem();
    data1.title = "网络设置";
    data1.des = "";
    data1.leftDrawable = null;
    data1.rightDrawable = null;
    items.add(data1);

    NetCheckItem data2 = new NetCheckItem();
    data2.title = "信号强度";
    data2.des = "";
    data2.leftDrawable = null;
    data2.rightDrawable = null;
    items.add(data2);

    NetCheckItem data0 = new NetCheckItem();
    data0.title = "DNS设置";
    data0.des = "";
    data0.leftDrawable = null;
    data0.rightDrawable = null;
    items.add(data0);

    NetCheckItem data3 = new NetCheckItem();
    data3.title = "网络联通性";
    data3.des = "";
    data3.leftDrawable = null;
    data3.rightDrawable = null;
    items.add(data3);

    NetCheckItem data4 = new NetCheckItem();
    data4.title = "客户端服务器联通性";
    data4.des = "";
    data4.leftDrawable = null;
    data4.rightDrawable = null;
    items.add(data4);

    NetCheckItem item = new NetCheckItem();
    item.title = "评测服务器联通性";
    item.des = "";
    item.leftDrawable = null;
    item.rightDrawable = null;
    items.add(item);

    if (isAttached()) {
      mUIOption.showItems(items);
    }
  }

  /**
   * 检测网络设置 有wifi显示wifi名称 否则显示运营商
   */
  final void checkNetType() {
    // As the first step it does not check stopped; it pauses before marking item 0.
    sleepBriefly();
    selectItem(0);
    boolean netAvailable = XSNetUtils.isNetAvailableFast();
    if (netAvailable) {
      // 获取wifi 状态
      boolean wifiState = XSNetUtils.isWifiState();
      // On Wi-Fi the SSID is shown, and on mobile data the operator name.
      String netName = wifiState ? DeviceUtil.getWifiSsid(context) : DeviceUtil.getOperatorName(context);
      succeedItem(itemIndex, netName);
      this.netInfo = netName;
    } else {
      // On failure, netInfo stores the same message so the upload still carries a value.
      failItemWithMessage(itemIndex, "请连接WI-FI或打开数据");
      this.netInfo = "请连接WI-FI或打开数据";
    }
  }

  /**
   * 检测信号强度 wifi直接读取 移动网络等待信号回调
   */
  final void checkSignal() {
    if (stopped) {
      return;
    }
    selectItem(1);
    // Unlike the other steps, it pauses after marking the item, so the in-progress state shows
    // during the pause.
    sleepBriefly();

    // 获取wifi 状态
    boolean wifiState = XSNetUtils.isWifiState();
    if (wifiState) {
      // 获取信号强度
      int wifiRssi = DeviceUtil.getWifiRssi(context);
      String signalDesc = signalLevelText(wifiRssi);
      succeedItem(itemIndex, "信号强度:" + signalDesc + "   dbm: " + wifiRssi);
      this.signalDbm = String.valueOf(wifiRssi);
    } else {
      String operatorName = DeviceUtil.getOperatorName(context);
      LogUtils.error("SIM卡: " + operatorName);
      // The missing-SIM case is detected by comparing the operator name with this exact message
      // text.
      if (TextUtils.equals("没有获取到sim卡信息,请开启权限", operatorName)) {
        failItemWithMessage(itemIndex, "没有获取到sim卡信息,请开启权限");
        this.signalDbm = "没有获取到sim卡信息,请开启权限";
      } else {
        // The latch is created on this thread before the listener is started on the main thread,
        // so checkDns, which runs next, blocks until the first strength reading arrives.
        createSignalLatch();
        UIThreadUtil.ensureRunOnMainThread(() -> SignalStrengthHelper.create(context, (dbm, manager, listener) -> {
          LogUtils.error("getDbm: " + dbm);
          // Only the first reading while the latch is still open is recorded; the listener is
          // unregistered on every callback.
          if (signalLatch.getCount() > 0L) {
            signalDbm = String.valueOf(dbm);
            succeedItem(itemIndex, "信号强度:" + signalLevelText(dbm) + "   dbm: " + dbm);
            LogUtils.error("countDownLatch准备执行                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                                        countDown操作");
            signalLatch.countDown();
          }
          // 停止监听信号变化
          manager.listen(listener, PhoneStateListener.LISTEN_NONE);
        }).start());
      }
    }
  }

  /**
   * Maps dBm to a text band: -60 and above → 非常好, -61 to -70 → 良好, -71 to -80 → 稍弱, -81 to -90 →
   * 非常弱, and anything below -90 → 信号异常; for example, -85 gives 非常弱.
   */
  final String signalLevelText(int rssi) {
    String signalDesc;
    if (rssi >= -60) {
      signalDesc = "非常好";
    } else if (rssi < -60 && rssi >= -70) {
      signalDesc = "良好";
    } else if (rssi < -70 && rssi >= -80) {
      signalDesc = "稍弱";
    } else if (rssi < -80 && rssi >= -90) {
      signalDesc = "非常弱";
    } else {
      signalDesc = "信号异常";
    }
    return signalDesc;
  }

  /**
   * Waits for the mobile signal callback before doing anything, and only then checks stopped.
   */
  final void checkDns() {
    try {
      if (signalLatch != null) {
        LogUtils.error("countDownLatch等待中...");
        signalLatch.await();
        LogUtils.error("countDownLatch等待结束,继续执行");
      }
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    if (stopped) {
      return;
    }
    selectItem(2);
    sleepBriefly();
    String systemDnsServer = DeviceUtil.getSystemDnsServer();
    this.dnsServer = systemDnsServer;
    // The item title stays fixed, and the DNS server string becomes the description.
    completeItem(itemIndex, "DNS设置", systemDnsServer);
  }

  /**
   * Only status 200 counts as reachable; any other status, or a null response, stops the
   * diagnosis.
   */
  final void checkInternet() {
    if (stopped) {
      return;
    }
    selectItem(3);
    String baiduUrl = "http://www.baidu.com/";
    Response<ResponseBody> responseBodyResponse = requestUrl(baiduUrl);
    if (responseBodyResponse != null) {
      int code = responseBodyResponse.code();
      LogUtils.error("网络联通性code: " + code);
      if (code == 200) {
        succeedItem(itemIndex, "网络联通性: 正常");
        this.netResult = "success";
      } else {
        failItemWithMessage(itemIndex, "网络联通性: 异常");
        this.netResult = "failed";
      }
    } else {
      failItemWithMessage(itemIndex, "网络联通性: 异常");
      this.netResult = "failed";
    }
  }

  /**
   * 请求客户端服务器 返回 "ok" 时为正常
   */
  final void checkServer() {
    // The client server passes only when it answers 200 with a body of exactly "ok".
    if (stopped) {
      return;
    }
    selectItem(4);
    String nativeUrl2 = AppConfig.getInstance().getNativeUrl2();
    LogUtil.e(nativeUrl2);
    Response<ResponseBody> responseBodyResponse = requestUrl(nativeUrl2);
    if (responseBodyResponse != null) {
      int code = responseBodyResponse.code();
      LogUtils.error("客户端服务器联通性code: " + code);
      if (code == 200) {
        String body = null;
        try {
          // Reads the whole body as a string; if reading fails, body stays null and the comparison
          // below fails.
          body = responseBodyResponse.body().string();
        } catch (IOException e) {
          e.printStackTrace();
        }
        boolean equals = TextUtils.equals("ok", body);
        if (equals) {
          succeedItem(itemIndex, "客户端服务器联通性: 正常");
          this.serverResult = "success";
        } else {
          // failItem is used here, so the error description includes the server URL.
          failItem(itemIndex, "客户端服务器联通性: 异常");
          this.serverResult = "failed";
        }
      } else {
        failItem(itemIndex, "客户端服务器联通性: 异常");
        this.serverResult = "failed";
      }
    } else {
      failItem(itemIndex, "客户端服务器联通性: 异常");
      this.serverResult = "failed";
    }
  }

  /**
   * 用本地音频 good.wav 请求评测 等待评测结果
   */
  final void checkEvalServer() {
    // If the audio is still missing after the asset copy, evalResult is set to "no_res" and the
    // step fails without contacting the engine.
    if (stopped) {
      return;
    }
    selectItem(5);

    // 音频不存在时 从 assets 中拷贝
    if (!FileUtil.isExisted(audioPath)) {
      AiUtil.getFilePathFromAssets(AppConfig.getInstance().getApplication(), "good.wav");
    }

    if (!FileUtil.isExisted(audioPath)) {
      failItemWithMessage(itemIndex, "评测服务器联通性: 异常");
      this.evalResult = "no_res";
      return;
    }

    // Both callbacks receive this presenter; evalLatch, evalResult, succeedItem and
    // failItemWithMessage are package-visible.
    engineHelper.setReEvalNumListener(new ReEvalNumCallback(this));

    engineHelper.setSoundCallBack(new SoundCallback(this));
    try {
      // Blocks until the engine's ready listener counts the latch down; this returns immediately
      // on any run after the first ready signal.
      readyLatch.await();
    } catch (InterruptedException e) {
      e.printStackTrace();
    }

    // The count is still nonzero only when the await above was interrupted, and in that case no
    // evaluation is started.
    if (readyLatch.getCount() == 0) {
      // The latch is created before starting the evaluation, so a result callback that arrives
      // early still counts it down.
      createEvalLatch();
      try {
        JSONObject jsonObject = new JSONObject();
        // Requests word scoring of the bundled recording against the reference text "good".
        jsonObject.put("coreType", "en.word.score");
        jsonObject.put("refText", "good");
        jsonObject.put("rank", 100);
        jsonObject.put("attachAudioUrl", 1);
        engineHelper.startEvalWithLocalAudio(jsonObject, audioPath);
      } catch (Exception e) {
        e.printStackTrace();
      }
      try {
        // The step, and so finishCheck, waits here until something counts evalLatch down.
        evalLatch.await();
      } catch (InterruptedException e) {
        e.printStackTrace();
      }
    }
  }

  final void finishCheck() {
    // It runs after every sequence, including after a failure, so checking is always cleared and
    // the upload still happens.
    this.checking = false;

    // 非调试包时上传检测结果
    boolean debugable = MobileUtil.isApkDebugable(AppConfig.getInstance().getApplication());
    if (!debugable) {
      UploadESLogUtil.uploadToES(netInfo, signalDbm, dnsServer, netResult, serverResult, evalResult);
    }

    // A failed or cancelled run has already reported through showCheckFailed, so completion is
    // shown only for an uninterrupted run.
    if (stopped) {
      return;
    }
    showCheckComplete();
  }
}
