/*
 * Wraps the native SSound library as an abstract audio evaluation engine. It builds an init JSON
 * (mNewCfg) with cloud, native-resource and VAD sections, creates the native handle on a
 * single-thread executor, then runs each evaluation by starting with mStartCfg, feeding audio from
 * the recorder, a file or the caller, and stopping or cancelling. In cloud and auto modes,
 * createEngine may first resolve a server through HttpDNS2, whose answer comes back through the
 * DnsCallback methods. JSON results reach the abstract ssoundCallBack, while errors and lifecycle
 * events go out through the notify methods; mIsEngineInitSuccess and mIsRecordStop decide whether
 * a start is accepted.
 */
package com.xs;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.constraint.AudioType;
import com.constraint.CoreType;
import com.constraint.EvaAudioType;
import com.constraint.OffLineSource;
import com.constraint.ResultBody;
import com.constraint.ServerType;
import com.tt.SSound;
import com.xs.dynvisit.HttpDNS2;
import com.xs.impl.OnEndCallback;
import com.xs.record.StreamAudioPlayer;
import com.xs.record.StreamAudioRecorder;
import com.xs.record.XSAudioRecorder;
import com.xs.res.NativeResource;
import com.xs.utils.AiUtil;
import com.xs.utils.AuthorityUtils;
import com.xs.utils.LocalLog;
import com.xs.utils.LogUtil;
import com.xs.utils.NetWorkUtil;
import com.xs.utils.UploadLogUtil;

import app.callback.DnsCallback;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class BaseSingEngine implements DnsCallback {

    /**
     * When true, createEngine skips the HttpDNS2 lookup and addCloudInitJson adds httpDnsValue to
     * the cloud section as "enableHttpdns".
     */
    private boolean enableHttpDns;
    private int httpDnsValue;
    protected static final String TAG = "BaseSingEngine";
    /**
     * Written into every error line that notifyEnd logs locally, and returned by getVersionName.
     */
    private final String VERSIONNAME = "2.0.1";
    protected Context mContext;
    /**
     * Chooses which sections buildEngineJson adds to mNewCfg, and how selectServerTypeWhenAuto
     * sets mResultTag and coreProvideType.
     */
    protected ServerType mCoreProvideTypeEnum = ServerType.CLOUD;
    /**
     * Format of the saved recording. It sets the file extension from getLastRecordFilePath and the
     * recorder code from getAudioType. It is separate from mAudioTypeForEva, which is sent to the
     * engine.
     */
    protected AudioType mAudioType = AudioType.WAV;
    protected EvaAudioType mAudioTypeForEva = EvaAudioType.WAV;
    protected ResultListener mResultListener;
    protected AudioErrorCallback mAudioErrorCallback;
    protected SEIpCallback mSEIpCallback;
    protected String mAppKey;
    protected String mSecretKey;
    protected OffLineSource mOffLineEnum = OffLineSource.SOURCE_EN;
    protected StreamAudioRecorder mStreamAudioRecorder = null;
    protected StreamAudioPlayer mStreamAudioPlayer = null;
    /**
     * Init config passed to ssound_new. The caller supplies it through setNewCfg, and newEngine
     * adds the "cloud", "native" and "vad" sections to it. It must be non-null before any engine
     * creation runs.
     */
    protected JSONObject mNewCfg = null;
    /**
     * Start config passed to ssound_start. It is mutated in place by buildAvdStartJson,
     * selectServerTypeWhenAuto and the real-time mode toggles, so it must be set before start,
     * startWithPCM or startWithCustomAudio.
     */
    protected JSONObject mStartCfg = null;
    /**
     * Default cloud server used when HttpDNS is not used or fails. The test server below is used
     * only when isTestAccount is true.
     */
    protected String mServerAPI = "wss://" + HttpDNS2.NATIVE_URLS_DEBUG[0];
    protected String mTestServerAPI = "wss://" + HttpDNS2.NATIVE_URLS_DEBUG[6];
    protected String mAudioPath;
    /**
     * Full path of the file for the latest recorder session, with its extension. It is set in
     * start() before recording begins and read by getWavPath and the argument-free playback
     * methods.
     */
    protected String mLastRecordPath;
    protected HttpDNS2 mHttpDNS;
    protected String mLocalResourcePath = null;
    protected String mZipResourceName;
    protected String mUserNativeZipPath = null;
    protected String mAvdLocalPath = null;
    protected OnRestartListener mRestartListener;
    protected OnEndCallback mOnEndCallback;
    protected boolean mIsWriteLog = false;//Whether open write local logs
    protected boolean mUseVad = false;
    /**
     * Held for subclasses; nothing in this class reads it.
     */
    protected boolean mNeedStop = true;
    protected boolean mNeedCheckResource = false;
    protected boolean mIsUseNewEngine = false;//Whether the engine was created with an HttpDNS-resolved server
    protected EvalReturnTokenIdCallback mEvalReturnTokenId;
    protected boolean mIsEngineInitSuccess = false;//Used to determine whether the engine is successfully initialized
    /**
     * Native handle from ssound_new; 0 means no engine. Every ssound_* call receives it, and
     * delete resets it to 0.
     */
    protected long mEngineState = 0;//engine handle
    /**
     * Front silence limit; buildAvdInitJson divides it by 30 to get maxBeginSil. With the default
     * 2000, integer division gives 66.
     */
    protected long mFrontVadTime = 2000;
    /**
     * Back silence limit; buildAvdInitJson divides it by 50 to get rightMargin. With the default
     * 2000 that is 40.
     */
    protected long mBackVadTime = 2000;
    protected long mLogEnable = 1, mLogLevel = 3;
    protected long mSampleRate = 16000;
    protected int mSampleBytes = 2;
    protected int mChannel = 1;
    /**
     * Sent as connectTimeout and serverTimeout in the cloud section. setConnectTimeout keeps the
     * first at 5 or more.
     */
    protected long mDefaultConnectTimeout = 20, mDefaultServerTimeout = 60;
    protected int enableAsync = 0;
    protected int enableContonative = 0;
    /**
     * Set by selectServerTypeWhenAuto to the resolved cloud or native value. playR applies the
     * per-type recording-length limits only when it equals the cloud value.
     */
    protected String mResultTag;//Used to mark current type
    /**
     * Single thread on which engine creation, recorder start and flagged feeds run in submission
     * order. Because of this, work queued after a creation request runs only after ssound_new has
     * returned.
     */
    protected ExecutorService mExecutorService;
    private static final long SD_AVAILABLE_SIZE = 30;
    protected ZipMD5Manager mZipMD5Manager;
    /**
     * True from the moment audio capture begins (onBeginRecorder or startWithCustomAudio) until
     * stop, cancel or a recorder error clears it. While it is true, start and startWithCustomAudio
     * reject with 70012.
     */
    protected volatile boolean mIsRecordStop=false;
    /**
     * Begin time of the current session and time of the latest chunk. playR subtracts them to get
     * the elapsed recording time.
     */
    protected long mStartRecordTimeStamp,mStopRecordTimeStamp;
    /**
     * Sent as soundIntensityEnable by buildStartJson; disableVolume sets it to 0 and enableVolume
     * sets it to 1.
     */
    protected int mVolume=1;

    protected BaseSingEngine(Context context) {
        LogUtil.w(TAG, "BaseSingEngine Structure");
        // Stores the application context, so the engine does not hold on to an Activity passed by
        // the caller.
        mContext = context.getApplicationContext();
        initLocalLog(context);
        // Recordings go to files/record/ by default. This stays in force until setWavPath changes
        // it.
        setWavPath(getWavDefaultPath(context));
        // Creates crash.txt, which buildInitJson names as the "prof" output file.
        AiUtil.createFile(AiUtil.getFilesDir(context.getApplicationContext()).getPath() + "/crash.txt");
        mZipMD5Manager = new ZipMD5Manager(mContext);
        mZipMD5Manager.setOnUzipErrorListener(new ZipMD5Manager.OnUnzipError() {
            @Override
            public void unZipError() {
                // A failed unzip is reported to listeners as end error 70013.
                buildEndResult(70013, "space is not enough");
            }
        });
        // Created once per engine. newEngine returns without work if it has been shut down.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    /**
     * Create the engine, resolving the server through HttpDNS for cloud evaluation
     */
    public void createEngine() {
        // JSON errors raised while building the config are swallowed here, so no end event is
        // produced for them.
        try {
            if (TextUtils.isEmpty(mAppKey)) {
                // Turns a null key into "" so that isTestAccount can call startsWith without a
                // null receiver.
                mAppKey = "";
            }
            // Keys starting with "t" go straight to the test server, whatever the server type or
            // HttpDNS setting.
            if (isTestAccount()) {
                newEngine(false, mTestServerAPI);
            } else {
                if (mCoreProvideTypeEnum == ServerType.AUTO || mCoreProvideTypeEnum == ServerType.CLOUD) {
                    if (!enableHttpDns) {
                        String appkey = !TextUtils.isEmpty(mAppKey) ? mAppKey : "";
                        // The lookup finishes asynchronously in httpDNSDataSuccess or
                        // httpDNSDataFail on this object, since it is registered as the listener.
                        // Only those callbacks create the engine on this path.
                        mHttpDNS = new HttpDNS2(mContext, appkey, "187654");
                        mHttpDNS.setHttpDnsListener(this);
                        if (mHttpDNS != null) {
                            mHttpDNS.getCurrentUsableIp();
                        }
                    } else {
                        // With HttpDNS enabled, the configured server is used directly, and the
                        // cloud config carries httpDnsValue.
                        newEngine(false, mServerAPI);
                    }
                } else {
                    // Native mode: the address is passed but is not used, because buildEngineJson
                    // adds no cloud section for NATIVE.
                    newEngine(false, mServerAPI);
                }
            }
        } catch (JSONException e) {
        }
    }

    public String getVersionName() {
        return VERSIONNAME;
    }

    @Override
    public void httpDNSDataSuccess(String ip) {
        LogUtil.w(TAG, "httpDNSDataSuccess ip: " + ip);
        try {
            newEngine(true, "wss://" + ip);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void httpDNSDataFail() {
        LogUtil.w(TAG, "httpDNSDataFail");
        try {
            newEngine(false, mServerAPI);
        } catch (JSONException e) {
        }
    }

    /**
     * For uploading evaluation log information
     *
     * @param context   app context
     * @param appKey    your key
     * @param secretKey your secretKey
     * @param callback  callback function
     */
    public static void uploadLog(Context context, String appKey, String secretKey, final UploadLogListener callback) {
        UploadLogUtil.getInstance().uploadLog(context, appKey, secretKey, callback);
    }

    /**
     * Get default wav path
     *
     * @param context context
     * @return Default save wav
     */
    public static String getWavDefaultPath(Context context) {
        return AiUtil.getFilesDir(context.getApplicationContext()).getPath() + "/record/";
    }

    /**
     * Records the HttpDNS flag, reports the address to mSEIpCallback on the caller thread, then
     * queues the native creation on the executor. The empty address from the public newEngine() is
     * reported as "", and addCloudInitJson replaces it with mServerAPI.
     */
    private void newEngine(final boolean useNewEngine, final String ip) throws JSONException {
        mIsUseNewEngine = useNewEngine;
        if (mSEIpCallback != null) {
            mSEIpCallback.onSEIp(ip);
        }
        LogUtil.w(TAG, "newEngine");
        if (mExecutorService.isShutdown()) {
            return;
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    log("before buildEngine");
                    // Order matters: the cloud/native sections and the vad section are all put
                    // into mNewCfg before ssound_new serializes it.
                    buildEngineJson(ip);
                    log("after buildEngine and before buildAvd");
                    buildAvdInitJson();
                    log("after buildAvd and before ssound_new");
                    log("NewCfg" + mNewCfg.toString());
                    mEngineState = SSound.ssound_new(mNewCfg.toString(), mContext);
                    log("after ssound_new");
                    // A zero handle means creation failed. The engine then stays uninitialised, so
                    // start keeps rejecting with 60002.
                    if (mEngineState == 0) {
                        buildEndResult(60001, " init fail, please check param");
                        return;
                    }
                    mStreamAudioPlayer = StreamAudioPlayer.getInstance();
                    // Set only after a non-zero handle, and before onReady, so a start issued from
                    // onReady passes the mIsEngineInitSuccess check.
                    mIsEngineInitSuccess = true;
                    notifyReady();

                    log_thread("ssound_new", Thread.currentThread().getId());
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Initialize a new engine with the configured server
     *
     * @throws JSONException json exception
     */
    public void newEngine() throws JSONException {
        // Always creates without HttpDNS, using mServerAPI through the empty-address fallback in
        // addCloudInitJson.
        mIsUseNewEngine = false;
        newEngine(false, "");
    }

    public void setStartCfg(JSONObject startCfg) {
        LogUtil.w(TAG, "setStartCfg: " + startCfg);
        this.mStartCfg = startCfg;
    }

    public void setNewCfg(JSONObject newCfg) {
        LogUtil.w(TAG, "setNewCfg: " + newCfg);
        this.mNewCfg = newCfg;
    }

    private void buildEngineJson(String serverApi) throws JSONException {
        LogUtil.w(TAG, "buildEngineJson");
        // AUTO needs both sections so the engine can serve either cloud or native starts.
        // selectServerTypeWhenAuto later picks one per evaluation.
        if (mCoreProvideTypeEnum == ServerType.AUTO) {
            addCloudInitJson(serverApi);
            addNativeInitJson();
        } else if (mCoreProvideTypeEnum == ServerType.CLOUD) {
            addCloudInitJson(serverApi);
        } else if (mCoreProvideTypeEnum == ServerType.NATIVE) {
            addNativeInitJson();
        }
    }

    /**
     * Adds a "vad" section only when VAD is enabled. The limits are integer-divided, so for
     * example a front time of 2000 becomes maxBeginSil 66 and a back time of 2000 becomes
     * rightMargin 40.
     */
    private void buildAvdInitJson() throws JSONException {
        LogUtil.w(TAG, "buildAvdInitJson");
        if (mUseVad) {
            JSONObject avdJson = new JSONObject();
            avdJson.put("enable", 1);
            String buildAvdPath = buildAvdPath();
            avdJson.put("res", buildAvdPath);
            avdJson.put("maxBeginSil", mFrontVadTime / 30);
            avdJson.put("rightMargin", mBackVadTime / 50);
            mNewCfg.put("vad", avdJson);
        }
    }

    private void addNativeInitJson() throws JSONException {
        LogUtil.w(TAG, "addNativeInitJson");
        JSONObject nativeJsonObj = buildNativePath();
        mNewCfg.put("native", nativeJsonObj);
    }

    private void addCloudInitJson(String serverApi) throws JSONException {
        LogUtil.w(TAG, "addCloudInitJson");
        JSONObject cloudJson = new JSONObject();
        String server = mServerAPI;
        if (!TextUtils.isEmpty(serverApi)) {
            server = serverApi;
        }
        cloudJson.put("enable", 1).put("server", server).put("connectTimeout", mDefaultConnectTimeout)
                .put("serverTimeout", mDefaultServerTimeout).put("enableAsync", enableAsync);
        // The value is added only when enabled, so the cloud section has no "enableHttpdns" key
        // otherwise.
        if (enableHttpDns) {
            cloudJson.put("enableHttpdns", httpDnsValue);
        }
        mNewCfg.put("cloud", cloudJson);
    }

    private String buildAvdPath() throws JSONException {
        LogUtil.w(TAG, "buildAvdPath");
        // With resource checking on, the VAD file path is fetched from assets on every engine
        // build. Otherwise it is fetched once and reused.
        if (mNeedCheckResource) {
            mAvdLocalPath = AiUtil.getFilePathFromAssets(mContext, NativeResource.vadResourceName);
        } else {
            if (mAvdLocalPath == null) {
                mAvdLocalPath = AiUtil.getFilePathFromAssets(mContext, NativeResource.vadResourceName);
            }
        }
        return mAvdLocalPath;
    }

    /**
     * The zip is extracted in up to two attempts. The first uses the user path, or the default
     * path from makeSureResourcePathNotNull. If that fails, the user path is cleared and the
     * overload without a path is tried. If both fail, 70014 is reported and then any existing
     * engine is deleted.
     */
    private JSONObject buildNativePath() {
        LogUtil.w(TAG, "buildNativePath");
        // Uses the user-supplied zip path, or the external files directory joined with the
        // resource name minus its extension.
        String nativeZipPath = makeSureResourcePathNotNull();
        mLocalResourcePath = mZipMD5Manager.unzipResourceFile(getResourceName(), nativeZipPath, mOffLineEnum,
                new ZipMD5Manager.DecErrorCallback() {
                    @Override
                    public void decErrorCallback(Exception e) {
                        // Clearing the user path also makes later calls to
                        // makeSureResourcePathNotNull use the default directory.
                        mUserNativeZipPath = "";
                        LocalLog.e("第一次解析zip资源失败 ： error_msg = " + e.getMessage() + " cause = " + e.getCause() + " LocalizedMessag = " + e.getLocalizedMessage());
                        mLocalResourcePath = mZipMD5Manager.unzipResourceFile(getResourceName(),  mOffLineEnum, new ZipMD5Manager.DecErrorCallback() {
                            @Override
                            public void decErrorCallback(Exception e) {
                                String errorMsg = e.getMessage();
                                LocalLog.e("第二次解析zip资源失败 ： error_msg = " + errorMsg + " cause = " + e.getCause() + " LocalizedMessag = " + e.getLocalizedMessage());
                                buildEndResult(70014, errorMsg);
                                // A live handle is deleted when both extraction attempts fail.
                                // delete also clears the listeners.
                                if (mEngineState != 0) {
                                    delete();
                                }
                            }
                        }).toString();
                    }
                }).toString();
        // Turns the extracted folder into the per-core-type resource map for the "native" section.
        JSONObject nativeJsonObj = getNativeZipResPath2(mLocalResourcePath);
        LogUtil.e("TAG", "buildNativePath: " + nativeJsonObj.toString());
        return nativeJsonObj;
    }

    /**
     * Writes the shareType and then the resource entries. SOURCE_BOTN gets both languages,
     * SOURCE_CH only Chinese, and every other source, SOURCE_EN included, only English.
     */
    private JSONObject getNativeZipResPath2(String path) {
        JSONObject nativeJsonObj = new JSONObject();
        try {
            nativeJsonObj.put("shareType", mOffLineEnum.getValue());
            switch (mOffLineEnum) {
                case SOURCE_BOTN:
                    addResourcePathForCHN(nativeJsonObj, path);
                    addResourcePathForENG(nativeJsonObj, path);
                    break;
                case SOURCE_CH:
                    addResourcePathForCHN(nativeJsonObj, path);
                    break;
                default:
                    addResourcePathForENG(nativeJsonObj, path);
                    break;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        LogUtil.w(TAG, "nativeZipJson: " + nativeJsonObj);
        return nativeJsonObj;
    }

    /**
     * Concatenate the evaluation type and resource paths based on the resource path(CN)
     *
     * @param jsonObject json object
     * @param path       resource path
     */
    private void addResourcePathForCHN(JSONObject jsonObject, String path) {
        // Scans <path>/eval/bin for files starting with "chn". The second dot-separated part names
        // the core type: "chn.wrd.x" becomes cn.word.score, "chn.snt.x" becomes cn.sent.score, and
        // "chn.pred.x" becomes cn.pred.score. A missing folder adds nothing, and names without a
        // dot are skipped.
        try {
            File binFile = new File(path + "/eval/bin");
            File[] files = binFile.listFiles();
            if (files == null) {
                return;
            }

            String filename;
            String coreType;
            String[] split;
            for (int i = 0; i < files.length; ++i) {
                filename = files[i].getName();
                if (filename.startsWith("chn")) {
                    split = filename.split("\\.");
                    if (split.length >= 2) {
                        coreType = split[1];
                        if (TextUtils.equals("wrd", coreType)) {
                            coreType = "cn.word.score";
                        } else if (TextUtils.equals("snt", coreType)) {
                            coreType = "cn.sent.score";
                        } else {
                            coreType = "cn." + coreType + ".score";
                        }
                        JSONObject jsonObject2 = buildJsonObject(path + "/eval/bin/" + filename);
                        // If two files map to the same core type, the one listed later replaces
                        // the earlier entry, and listFiles gives no fixed order.
                        jsonObject.put(coreType, jsonObject2);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Concatenate the evaluation type and resource paths based on the resource path(EN)
     *
     * @param jsonObject json object
     * @param path       resource path
     */
    private void addResourcePathForENG(JSONObject jsonObject, String path) {
        // Same scan as the Chinese variant, for files starting with "eng". For example "eng.wrd.x"
        // becomes en.word.score and "eng.snt.x" becomes en.sent.score; any other middle part x
        // becomes en.x.score.
        try {
            File binFile = new File(path + "/eval/bin");
            File[] files = binFile.listFiles();
            if (files == null) {
                return;
            }
            String filename;
            String coreType;
            String[] split;
            for (int i = 0; i < files.length; ++i) {
                filename = files[i].getName();
                if (filename.startsWith("eng")) {
                    split = filename.split("\\.");
                    if (split.length >= 2) {
                        coreType = split[1];
                        if (TextUtils.equals("wrd", coreType)) {
                            coreType = "en.word.score";
                        } else if (TextUtils.equals("snt", coreType)) {
                            coreType = "en.sent.score";
                        } else {
                            coreType = "en." + coreType + ".score";
                        }

                        JSONObject jsonObject2 = buildJsonObject(path + "/eval/bin/" + filename);
                        jsonObject.put(coreType, jsonObject2);
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Wrap a resource path as {"res": path}
     */
    private JSONObject buildJsonObject(String path) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("res", path);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Native mode always passes. Otherwise a non-empty key must match the server: a key starting
     * with "t" requires "trial" in the address, and any other key forbids it. For example, key
     * "t1" with a server lacking "trial" reports 70016 and returns false; an empty key always
     * passes.
     */
    private boolean checkAccountAndEnvironment(String serverApi) {
        if (mCoreProvideTypeEnum == ServerType.NATIVE) {
            return true;
        }
        if (!TextUtils.isEmpty(mAppKey) && !isTestAccount() && serverApi.contains("trial")) {
            buildEndResult(70016, " The account does not match the environment");
            return false;
        } else if (!TextUtils.isEmpty(mAppKey) && isTestAccount() && !serverApi.contains("trial")) {
            buildEndResult(70016, " The account does not match the environment");
            return false;
        }
        return true;
    }

    /**
     * Stores the keys on the engine, which matters because createEngine uses mAppKey to choose the
     * test server. It returns appKey, secretKey, log settings and a prof section pointing at
     * crash.txt. A null key or secret is reported as 60000 through the listeners.
     */
    public JSONObject buildInitJson(String appKey, String secretKey) throws JSONException {
        LogUtil.w(TAG, "buildInitJson appKey: " + appKey + "  secretKey: ***");
        if (appKey == null || secretKey == null) {
            buildEndResult(60000, "please check your appKey,secretKey");
        }
        mAppKey = appKey;
        mSecretKey = secretKey;
        String logFilePath = AiUtil.getFilesDir(mContext.getApplicationContext()).getPath() + "/crash.txt";
        JSONObject initJson;
        JSONObject profJson;
        profJson = new JSONObject();
        profJson.put("enable", 1);
        profJson.put("output", logFilePath);

        initJson = new JSONObject();
        initJson.put("appKey", appKey).put("secretKey", secretKey).put("logEnable", mLogEnable).put("logLevel", mLogLevel)
                .put("prof", profJson);

        return initJson;
    }

    /**
     * Reads the current audio, volume, contonative and server-type fields, so setters must run
     * before this call to affect the returned JSON. A null userId becomes "guest", and any other
     * value is trimmed before it is placed in the "app" object.
     */
    public JSONObject buildStartJson(String userId, JSONObject request) throws JSONException {
        LogUtil.w(TAG, "buildStartJson UserId: " + userId + "  request: " + request);
        if (userId == null) {
            userId = "guest";
        } else {
            userId = userId.trim();
        }
        JSONObject startJson = new JSONObject();
        JSONObject inputAudio = new JSONObject();

        String userjson = "{\"userId\":\"" + userId + "\"}";
        if (request != null) {
            // Mutates the caller's request object itself, adding attachAudioUrl = 1.
            request.put("attachAudioUrl",1);
        }
        inputAudio.put("audioType", mAudioTypeForEva.getValue()).put("sampleRate", mSampleRate).put("sampleBytes", mSampleBytes)
                .put("channel", mChannel);
        startJson.put("coreProvideType", mCoreProvideTypeEnum.getValue()).put("soundIntensityEnable", mVolume).put("enableRetry", 1).put("enableContonative", enableContonative)
                .put("app", new JSONObject(userjson)).put("audio", inputAudio).put("request", request);

        return startJson;
    }

    /**
     * An explicit name from setNativeZip wins. Otherwise English gives resource_en.zip, Chinese
     * gives resource_cn.zip, and any other source, such as SOURCE_BOTN, gives resource.zip.
     */
    public String getResourceName() {
        if (!TextUtils.isEmpty(mZipResourceName)) {
            return mZipResourceName;
        } else if (mOffLineEnum == OffLineSource.SOURCE_EN) {
            return "resource_en.zip";
        } else if (mOffLineEnum == OffLineSource.SOURCE_CH) {
            return "resource_cn.zip";
        }
        return "resource.zip";
    }

    /**
     * For fixed types only the tag is set. For AUTO, the current connectivity decides per start:
     * offline writes native into mStartCfg's coreProvideType and online writes cloud, overriding
     * whatever buildStartJson put there.
     */
    private void selectServerTypeWhenAuto() {
        LogUtil.w(TAG, "selectServerTypeWhenAuto");
        try {
            if (mCoreProvideTypeEnum == ServerType.CLOUD) {
                mResultTag = ServerType.CLOUD.getValue();
                return;
            } else if (mCoreProvideTypeEnum == ServerType.NATIVE) {
                mResultTag = ServerType.NATIVE.getValue();
                return;
            }
            if (!NetWorkUtil.getInstance().isConnected(mContext)) {
                mStartCfg.put("coreProvideType", ServerType.NATIVE.getValue());
                mResultTag = ServerType.NATIVE.getValue();
            } else {
                mStartCfg.put("coreProvideType", ServerType.CLOUD.getValue());
                mResultTag = ServerType.CLOUD.getValue();
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @NonNull
    private String getRecordFilePathV1(@NonNull String recordId) {
        if (mAudioPath.endsWith("." + AudioType.WAV.getValue()) || mAudioPath.endsWith("." + AudioType.PCM.getValue())
                || mAudioPath.endsWith(".m")) {
            return mAudioPath;
        } else {
            if (!mAudioPath.endsWith(File.separator)) {
                mAudioPath = mAudioPath + File.separator;
            }
            return mAudioPath + recordId;
        }
    }

    @NonNull
    private String getRecordFilePath(String recordId) {
        LogUtil.w(TAG, "getRecordFilePath: " + recordId);
        if (!mAudioPath.endsWith("/")) {
            mAudioPath = mAudioPath + "/";
        }
        return mAudioPath + recordId + "." + mAudioType.getValue();
    }

    /**
     * get current wav path
     *
     * @return current wav path
     */
    public String getWavPath() {
        return mLastRecordPath;
    }

    /**
     * Adds the mAudioType extension unless the path already ends in the WAV or PCM extension or
     * ".m". For example "/x/record/abc" gets the extension appended, while a path already ending
     * in ".m" is returned unchanged.
     */
    private String getLastRecordFilePath(String recordFilePath) {
        if (!recordFilePath.endsWith("." + AudioType.WAV.getValue()) && !recordFilePath.endsWith("." + AudioType.PCM.getValue()) && !recordFilePath.endsWith(".m")) {
            recordFilePath = recordFilePath + "." + mAudioType.getValue();
        }
        return recordFilePath;
    }


    /**
     * A test account is any key starting with "t". The caller must ensure mAppKey is non-null.
     */
    private boolean isTestAccount() {
        return mAppKey.startsWith("t");
    }


    /**
     * Maps the saved-file format to the recorder's code: WAV gives 1, and PCM or any other value
     * gives 0.
     */
    private int getAudioType() {
        int audioType = 0;
        switch (mAudioType) {
            case WAV:
                audioType = 1;
                break;
            case PCM:
                audioType = 0;
                break;
        }
        return audioType;
    }

    /**
     * Error path with no token id. Every engine-side failure in this class goes through here to
     * notifyEnd.
     */
    protected void buildEndResult(int errId, String errorMsg) {
        notifyEnd(errId, errorMsg, null);
    }

    /**
     * Parses a native result and forwards its error id, record id and token id to notifyEnd.
     */
    protected void buildEndResult(String resultJson) {
        ResultBody resultBody = preaseResultJson(resultJson);
        notifyEnd(resultBody.getErrId(), resultBody.getRecordId(), resultBody.getTokenId());
    }

    /**
     * resolve json information
     *
     * @param resultJson json result
     * @return result bean
     */
    protected ResultBody preaseResultJson(String resultJson){
        // Defaults are kept if parsing fails: errId -1 and empty strings. A parsed JSON without
        // "errId" yields 0 from optInt, and request_id is read only when both params and
        // params.request are present.
        int errId = -1;
        String tokenId = "";
        String recordId = "";
        String errorMsg = "";
        String requestId = "";
        String applicationId = "";
        try {

            JSONObject resultJson2 = new JSONObject(resultJson);
            tokenId = resultJson2.optString("tokenId");
            applicationId = resultJson2.optString("applicationId");
            recordId = resultJson2.optString("recordId");
            errId = resultJson2.optInt("errId");
            errorMsg = resultJson2.optString("error");
            JSONObject params = resultJson2.optJSONObject("params");
            if (params != null) {
                JSONObject request = params.optJSONObject("request");
                if (request != null) {
                    requestId = request.optString("request_id");
                }
            }
        } catch (Exception e) {
        }
        ResultBody resultBody = new ResultBody();
        resultBody.setTokenId(tokenId);
        resultBody.setApplicationId(applicationId);
        resultBody.setRecordId(recordId);
        resultBody.setErrId(errId);
        resultBody.setErrorMsg(errorMsg);
        resultBody.setRequestId(requestId);
        resultBody.setRawJson(resultJson);
        return resultBody;
    }

    /**
     * Look up a new server address when a network error is reported
     *
     * @param result result string
     * @return true if a new address is being looked up, else false
     */
    protected boolean updateWssUrl(String result) {
        // Only engines built from an HttpDNS result can switch address. Errors 16385 to 16389
        // start a timed lookup and mark the engine uninitialised, so start answers 60002 until a
        // later creation succeeds. For example, errId 16386 with mHttpDNS set returns true, while
        // errId 0 returns false.
        if (!mIsUseNewEngine) {
            return false;
        }
        ResultBody resultBody = preaseResultJson(result);
        if (resultBody.getErrId() == 16385 || resultBody.getErrId() == 16386 ||
                resultBody.getErrId() == 16387 || resultBody.getErrId() == 16388 ||
                resultBody.getErrId() == 16389) {
            if (mHttpDNS != null) {
                mHttpDNS.updateWssUrlWithTimer();
                mIsEngineInitSuccess = false;
                return true;
            }
        }
        return false;
    }

    private void log(String msg) {
        LogUtil.e(TAG, msg);
    }

    /**
     * Set the resource zip path
     *
     * @param nativePath Set the resource zip path. Priority is higher than getResourceName()
     */
    public void setUserNativeZipPath(String nativePath) {
        // Only the first extraction attempt in buildNativePath uses this path, and that method
        // clears it when the attempt fails.
        LogUtil.w(TAG, "setUserNativeZipPath: " + nativePath);
        mUserNativeZipPath = nativePath;
    }

    public void setWavPath(String wavPath) {
        LogUtil.w(TAG, "setWavPath: " + wavPath);
        // A folder gets one file per session named by token. A path ending in a recognised
        // extension is used as a single file for every session.
        this.mAudioPath = wavPath;
    }

    /**
     * Cancel the recording,no longer get the evaluation results
     */
    public void cancel() {
        LogUtil.w(TAG, "cancel");
        // The flag is cleared only when the recorder reports that it cancelled something.
        if (XSAudioRecorder.getInstance().cancel()) {
            mIsRecordStop = false;
        }
    }

    /**
     * stop recording
     */
    public void stop() {
        LogUtil.w(TAG, "stop");
        LogUtil.e("TAG", "stop:  run  ");
        // The flag is cleared before the recorder stops, so a new start is allowed before
        // onRecordStop has run stopNative.
        mIsRecordStop = false;
        XSAudioRecorder.getInstance().stop();
    }

    /**
     * Start recording without asking for recording permissions
     */
    public void start() {
        // Three gates, checked in order: the engine is initialised, no session is active
        // (mIsRecordStop), and RECORD_AUDIO is granted. The actual start runs on the executor.
        LogUtil.w(TAG, "start");
        if (!mIsEngineInitSuccess) {
            buildEndResult(60002, "Engine is reIniting.");
            return;
        }

        if(mIsRecordStop){
            buildEndResult(70012, "Please try again later.");
            return ;
        }

        if (!AuthorityUtils.permissionChecks(mContext, "android.permission.RECORD_AUDIO")) {
            // The missing-permission case sends 70006 only when a ResultListener is set. Either
            // way the start is dropped.
            if (mResultListener != null) {
                buildEndResult(70006, "no record authority");
            }
            return;
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    log_thread("start", Thread.currentThread().getId());
                    // The vad flag and the cloud/native choice must be written into mStartCfg
                    // before SSoundStart serializes it.
                    buildAvdStartJson();
                    selectServerTypeWhenAuto();
                    log(" " + mStartCfg.toString());
                    // The native start writes the evaluation token into this 64-byte buffer. The
                    // unused bytes stay zero, and trim() strips them because they are below
                    // U+0020.
                    byte[] tokenByte = new byte[64];
                    if (SSoundStart(tokenByte) != 0) {
                        return;
                    }
                    if (mEvalReturnTokenId != null) {
                        mEvalReturnTokenId.onGetEvalTokenId(new String(tokenByte).trim());
                    }
                    // The trimmed token becomes the record file name inside mAudioPath, unless
                    // mAudioPath is a fixed file.
                    String recordId = getRecordFilePathV1(new String(tokenByte).trim());
                    mLastRecordPath = getLastRecordFilePath(recordId);
                    if (!XSAudioRecorder.getInstance().start(recordId, getAudioType(), new XSAudioRecorder.OnAudioDataCallback() {
                        @Override
                        public void onAudioData(byte[] data, int size) {
                            LogUtil.w(TAG, "onAudioData() called with: data = [" + data + "], size = [" + size + "]");
                            // Each recorded chunk goes through playR, which feeds the engine and
                            // checks the length limit.
                            playR(data, size);
                        }

                        @Override
                        public void onRecordStop() {
                            LogUtil.w(TAG, "onRecordStop() called");
                            LogUtil.e("TAG", "pcmToWav:   onRecordStop  start  ");
                            // The native stop runs first, so the engine has received all audio
                            // before the flag is cleared and listeners hear onRecordStop.
                            stopNative();
                            LogUtil.e("TAG", "pcmToWav:   onRecordStop  stop   ");
                            mIsRecordStop = false;
                            notifyRecordStop();
                        }

                        @Override
                        public void onCancelQuiet() {
                            LogUtil.w(TAG, "onCancelQuiet() called");
                            // A quiet cancel deletes the whole native engine; after it,
                            // createEngine or newEngine is needed before another start.
                            delete();
                        }

                        @Override
                        public void onCancel() {
                            LogUtil.w(TAG, "onCancel: ");
                            mIsRecordStop = false;
                            cancelNative();
                            notifyRecordStop();
                        }

                        @Override
                        public void onBeginRecorder() {
                            LogUtil.w(TAG, "onBeginRecorder: ");
                            notifyBegin();
                            // The flag is raised only once capture has really begun, together with
                            // the timestamp that playR measures from.
                            mIsRecordStop=true;
                            mStartRecordTimeStamp = System.currentTimeMillis();
                        }

                        @Override
                        public void onError(int errId, String errorMsg) {
                            LogUtil.w(TAG, "onError 权限错误: " + errorMsg);
                            if (mAudioErrorCallback != null) {
                                // The flag is cleared, and the error forwarded, only when an
                                // AudioErrorCallback is set.
                                mIsRecordStop = false;
                                mAudioErrorCallback.onAudioError(errId);
                            }
                        }
                    })) {
                        // A recorder that refuses to start is reported as 70004. mLastRecordPath
                        // has already been updated by then.
                        buildEndResult(70004, "StreamAudioRecorder start error");
                    } else {
                        log("success ");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * In cloud mode, time since the session began is checked after each chunk is fed. The limits
     * are 18 s for en and cn word, 38 s for en sentence, and 295 s for en pred, cn sentence and cn
     * pred. For example, an en word chunk at 18 500 ms is fed and then onRecordLengthOut fires. It
     * fires again for every later chunk, and recording is not stopped here. Native mode and other
     * core types only feed.
     */
    private void playR(byte[] data, int size) {
        LogUtil.w(TAG, "playR");
        if (mResultTag != null && mResultTag.equals(ServerType.CLOUD.getValue())) {
            // Cloud mode requires mStartCfg to contain a "request" object.
            String coreType = mStartCfg.optJSONObject("request").optString("coreType");
            mStopRecordTimeStamp = System.currentTimeMillis();
            long durationTime = (mStopRecordTimeStamp - mStartRecordTimeStamp);
            if (coreType != null && coreType.equals(CoreType.EN_WORD_SCORE.getValue())) {
                ssoundFeed(data, size);
                if (durationTime >= 18 * 1000) {
                    log("record timeout : en word");
                    notifyRecordLengthOut();
                }
            } else if (coreType != null && coreType.equals(CoreType.EN_SENT_SCORE.getValue())) {
                ssoundFeed(data, size);
                if (durationTime >= 38 * 1000) {
                    log("record timeout : en sent");
                    notifyRecordLengthOut();
                }
            } else if (coreType != null && coreType.equals(CoreType.EN_PRED_SCORE.getValue())) {
                ssoundFeed(data, size);
                if (durationTime >= 295 * 1000) {
                    log("record timeout : en pred");
                    notifyRecordLengthOut();
                }
            } else if (coreType != null && coreType.equals(CoreType.CN_WORD_SCORE.getValue())) {
                ssoundFeed(data, size);
                if (durationTime >= 18 * 1000) {
                    log("record timeout : cn word");
                    notifyRecordLengthOut();
                }
            } else if (coreType != null && coreType.equals(CoreType.CN_SENT_SCORE.getValue())) {
                ssoundFeed(data, size);
                if (durationTime >= 295 * 1000) {
                    log("record timeout : cn sent");
                    notifyRecordLengthOut();
                }
            } else if (coreType != null && coreType.equals(CoreType.CN_PRED_SCORE.getValue())) {
                ssoundFeed(data, size);
                if (durationTime >= 295 * 1000) {
                    log("record timeout : cn pred");
                    notifyRecordLengthOut();
                }
            } else {
                ssoundFeed(data, size);
            }
        } else {
            ssoundFeed(data, size);
        }
    }

    /**
     * Listeners get every chunk before it is fed. A non-zero result from ssound_feed stops the
     * recorder, which ends the session through onRecordStop.
     */
    private void ssoundFeed(final byte[] data, final int size) {
        LogUtil.w("ssoundFeed", "end flag:   data: " + Arrays.toString(data));
        notifyRecordingBuffer(data, size);
        if (SSound.ssound_feed(mEngineState, data, size) != 0) {
            stop();
        }
        log_thread("ssound_feed", Thread.currentThread().getId());
    }


    /**
     * Returns ssound_start's result, where 0 means success, or -1 if it threw. On a non-zero
     * result the recorder is stopped, and every caller abandons the session.
     */
    private int SSoundStart(byte[] tokenByte) {
        LogUtil.w(TAG, "SSoundStart");
        try {
            int startResult = -1;
            log_thread("ssound_ssound_start_test", Thread.currentThread().getId());
            if ((startResult = SSound.ssound_start(mEngineState, mStartCfg.toString(), tokenByte, new SSound.ssound_callback() {
                @Override
                public int run(byte[] bytes, int type, byte[] data, int len) {
                    log_thread("ssound_ssound_start", Thread.currentThread().getId());
                    // Only JSON messages are handled: the first len bytes are decoded with the
                    // platform charset, trimmed, and passed to the subclass. Messages of other
                    // types are ignored.
                    if (type == SSound.SSOUND_MESSAGE_TYPE_JSON) {
                        String json = new String(data, 0, len).trim();
                        if (json.isEmpty()) {
                            SSound.ssound_log(mEngineState, " empty result：" + json);
                        }
                        ssoundCallBack(json);
                    }
                    return 0;
                }
            }, mContext)) != 0) {
                stop();
            }
            return startResult;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    protected abstract void ssoundCallBack(String json);

    /**
     * eva the wav file
     *
     * @param wavPath wav path
     */
    public void startWithPCM(String wavPath) {
        LogUtil.w(TAG, "startWithPCM: " + wavPath);
        try {
            if (TextUtils.isEmpty(wavPath)) {
                return;
            }
            selectServerTypeWhenAuto();
            log("StartCfg" + mStartCfg.toString());
            if (SSoundStart(new byte[64]) != 0) {
                return;
            }
            final byte[] buf = new byte[1024 * 4];
            {
                try {
                    int readLen;
                    FileInputStream inputStream = new FileInputStream(wavPath);
                    // Reads at most 1024 bytes per pass into the 4096-byte buffer, feeding the
                    // file byte for byte from its start. Reading stops at end of file or when the
                    // first feed fails.
                    while ((readLen = inputStream.read(buf, 0, 1024)) > 0) {
                        if (SSound.ssound_feed(mEngineState, buf, readLen) != 0) {
                            break;
                        }
                    }
                    inputStream.close();
                } catch (IOException e) {
                    buildEndResult(70011, "feed audio data fail");
                }
            }
            stopNative();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Same flow as startWithPCM, with a 2 ms pause before each 1024-byte chunk. It returns the
     * token decoded from all 64 bytes, without trimming, or "" when the path is empty, the start
     * fails or an exception occurs.
     */
    public String startWithPCMV1(String wavPath) {
        LogUtil.w(TAG, "startWithPCM: " + wavPath);
        try {
            if (TextUtils.isEmpty(wavPath)) {
                return "";
            }
            selectServerTypeWhenAuto();
            log("StartCfg" + mStartCfg.toString());
            byte[] tokenByte = new byte[64];
            if (SSoundStart(tokenByte) != 0) {
                return "";
            }
            byte[] buf = new byte[1024 * 4];
            {
                try {
                    int readLen;
                    FileInputStream inputStream = new FileInputStream(wavPath);
                    while ((readLen = inputStream.read(buf, 0, 1024)) > 0) {
                        LogUtil.w(TAG, "startWithPCM() called with: filePath = [" + wavPath + "]   " + buf);
                        Thread.sleep(2);
                        if (SSound.ssound_feed(mEngineState, buf, readLen) != 0) {
                            break;
                        }
                    }
                    inputStream.close();
                } catch (IOException e) {
                    buildEndResult(70011, "feed audio data fail");
                }
            }
            stopNative();
            return new String(tokenByte);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * stop evaluation
     */
    private void stopNative() {
        LogUtil.w(TAG, "stopNative");
        long time = System.currentTimeMillis();
        LogUtil.e("TAG", "stopNative: start   : " + time);
        int stopResult = SSound.ssound_stop(mEngineState);
        LogUtil.e("TAG", "stopNative:  end    : " + (System.currentTimeMillis() - time));
        if (stopResult != 0) {
            buildEndResult(70002, "engine stop error");
        }
        log_thread("ssound_stop", Thread.currentThread().getId());
    }

    /**
     * cancel the evaluation quitely
     */
    public void cancelQuiet() {
        LogUtil.w(TAG, "cancelQuiet");
        if (XSAudioRecorder.getInstance().cancel()) {
            mIsRecordStop = false;
        }
    }

    /**
     * Same as cancelQuiet, except that when the recorder has nothing to cancel, the native
     * evaluation is cancelled directly.
     */
    public void cancelQuietV1() {
        LogUtil.w(TAG, "cancelQuiet");
        if (XSAudioRecorder.getInstance().cancel()) {
            mIsRecordStop = false;
        } else {
            SSound.ssound_cancel(mEngineState);
        }
    }

    public void cancelNative(){
        LogUtil.w(TAG, "cancelNative");
        // Discards the current evaluation; a non-zero result is reported as 70003.
        int cancelResult = SSound.ssound_cancel(mEngineState);
        if (cancelResult != 0) {
            buildEndResult(70003, "cancel error");
        }
        log_thread("ssound_cancel", Thread.currentThread().getId());
    }

    /**
     * During recording, deletion is handed to the recorder. Otherwise the engine is deleted at
     * once.
     */
    public void deleteSafe(){
        if(XSAudioRecorder.getInstance().isRecording()){
            XSAudioRecorder.getInstance().deleteSafe();
        }else {
            delete();
        }
    }
    /**
     * delete engine
     */
    public void delete() {
        LogUtil.w(TAG, "delete");
        // The handle is zeroed and the engine marked uninitialised, so start rejects with 60002
        // afterwards.
        int deleteResult = SSound.ssound_delete(mEngineState);
        mEngineState = 0;
        mIsEngineInitSuccess = false;
        if (deleteResult != 0) {
            // The error is reported before the listeners are cleared below, so 70010 still reaches
            // them.
            buildEndResult(70010, "delete error");
        }
        log_thread("ssound_delete", Thread.currentThread().getId());
        if (mHttpDNS != null) {
            // Detaches the lookup listener, so a late HttpDNS answer cannot create a new engine
            // after deletion.
            mHttpDNS.setHttpDnsListener(null);
        }
        // The listener and callbacks are dropped; they must be set again before the engine is
        // recreated.
        mResultListener = null;
        mAudioErrorCallback = null;
        mSEIpCallback = null;
    }

    /**
     * set result listener
     *
     * @param resultListener receives engine events and results
     */
    public void setListener(ResultListener resultListener) {
        this.mResultListener = resultListener;
    }

    /**
     * Set the default type of audio exported
     *
     * @param audioType audio type
     */
    @Deprecated
    public void setAudioType(String audioType) {
        // Only the exact strings "pcm" and "wav" are accepted. Anything else, including "WAV" or
        // null, throws a RuntimeException.
        LogUtil.w(TAG, "setAudioType: " + audioType);
        if ("pcm".equals(audioType)) {
            mAudioType = AudioType.PCM;
        } else if ("wav".equals(audioType)) {
            mAudioType = AudioType.WAV;
        } else {
            throw new RuntimeException("audioType is invalid");
        }
    }

    /**
     * Set the default type of audio exported
     *
     * @param audioType audio type
     */
    public void setAudioType(AudioType audioType) {
        LogUtil.w(TAG, "setAudioType: " + audioType.getValue());
        this.mAudioType = audioType;
    }

    /**
     * The format reported to the engine in buildStartJson's audio section, separate from the
     * saved-file format.
     */
    public void setAudioTypeForEva(EvaAudioType evaAudioType) {
        LogUtil.w(TAG, "setAudioTypeForEva: " + evaAudioType.getValue());
        this.mAudioTypeForEva = evaAudioType;
    }

    /**
     * Set which offline resource is used
     *
     * @param sourceEnum offline resource type
     */
    public void setOffLineSource(OffLineSource sourceEnum) {
        // Takes effect at the next native build (resource selection and shareType) and the next
        // getResourceName call.
        LogUtil.w(TAG, "setShareType: " + sourceEnum.getValue());
        this.mOffLineEnum = sourceEnum;
    }

    /**
     * Set whether VAD is enabled, the default is false
     *
     * @param isOpenVAD is enble vad
     */
    public void setOpenVad(boolean isOpenVAD, String resourceName) {
        LogUtil.w(TAG, "setOpenVad isOpenVAD: " + isOpenVAD + "  resourceName: " + resourceName);
        // Disabling only clears the flag. Enabling also sets the static
        // NativeResource.vadResourceName, which is shared by all engine instances.
        this.mUseVad = isOpenVAD;
        if (isOpenVAD) {
            NativeResource.vadResourceName = resourceName;
        }
    }

    public void setBackVadTime(long backVadTime) {
        LogUtil.w(TAG, "setBackVadTime: " + backVadTime);
        // Read when the vad section is built, so it must be set before createEngine or newEngine.
        this.mBackVadTime = backVadTime;
    }

    public void setFrontVadTime(long frontVadTime) {
        LogUtil.w(TAG, "setFrontVadTime: " + frontVadTime);
        this.mFrontVadTime = frontVadTime;
    }

    public void setLogEnable(long logEnable) {
        LogUtil.w(TAG, "setLogEnable: " + logEnable);
        this.mLogEnable = logEnable;
    }

    public void setLogLevel(long logLevel) {
        LogUtil.w(TAG, "setLogLevel: " + logLevel);
        this.mLogLevel = logLevel;
    }

    /**
     * This and the two setters below are read by buildStartJson, so they must be called before the
     * start JSON is built.
     */
    public void setSampleRate(long sampleRate) {
        LogUtil.w(TAG, "setSampleRate: " + sampleRate);
        this.mSampleRate = sampleRate;
    }

    public void setSampleBytes(int sampleBytes) {
        LogUtil.w(TAG, "setSampleBytes: " + sampleBytes);
        this.mSampleBytes = sampleBytes;
    }

    public void setChannel(int channel) {
        LogUtil.w(TAG, "setChannel: " + channel);
        this.mChannel = channel;
    }


    /**
     * Set the connection timeout, at least 5
     */
    public void setConnectTimeout(long connectTimeout) {
        LogUtil.w(TAG, "setConnectTimeout: " + connectTimeout);
        // Values below 5 are raised to 5; for example, 3 becomes 5 while 20 stays 20.
        if (connectTimeout < 5) {
            connectTimeout = 5;
        }
        this.mDefaultConnectTimeout = connectTimeout;
    }

    /**
     * Set the evaluation timeout
     */
    public void setServerTimeout(long serverTimeout) {
        LogUtil.w(TAG, "setServerTimeout: " + serverTimeout);
        // No lower bound is applied, unlike setConnectTimeout.
        this.mDefaultServerTimeout = serverTimeout;
    }

    public void setEnableContonative(int enableContonative) {
        LogUtil.w(TAG, "setEnableContonative: " + enableContonative);
        this.enableContonative = enableContonative;
    }

    /**
     * Whether the cloud config carries the HttpDNS value set by setHttpDnsValue;
     * when enabled, createEngine does not look up the server through HttpDNS2
     */
    public void setEnableHttpDns(boolean enableHttpDns) {
        // Read by createEngine when choosing the lookup path, and by addCloudInitJson when adding
        // the cloud section.
        this.enableHttpDns = enableHttpDns;
    }

    /**
     * Set the name of the native resource zip
     */
    public void setNativeZip(String resourceName) {
        LogUtil.w(TAG, "setNativeZip: " + resourceName);
        // Overrides the language-based default zip name in getResourceName.
        this.mZipResourceName = resourceName;
    }

    public void setNeedStop(boolean needStop) {
        LogUtil.w(TAG, "setNeedStop: " + needStop);
        this.mNeedStop = needStop;
    }

    /**
     * Set whether the resource pack is checked，the default is false
     */
    public void setOpenCheckResource(boolean needCheckResource) {
        // When on, buildAvdPath fetches the VAD path from assets on every engine build instead of
        // reusing it.
        LogUtil.w(TAG, "setOpenCheckResource: " + needCheckResource);
        mNeedCheckResource = needCheckResource;
    }

    public void setEnableAsync(int enableAsync) {
        LogUtil.w(TAG, "setEnableAsync: " + enableAsync);
        this.enableAsync = enableAsync;
    }

    public void setOutputLog(boolean isWriteLog) {
        // Changes the static LogUtil output setting, which applies beyond this instance.
        LogUtil.setOutputLog(isWriteLog);
    }

    public void setTestServerAPI(String serverAPI) {
        LogUtil.w(TAG, "setTestServerAPI: " + serverAPI);
        mTestServerAPI = serverAPI;
    }

    @Deprecated
    public void setServerType(String serverType) {
        // Case-sensitive match against the enum values. Any string other than the auto or native
        // value, null excepted, selects CLOUD.
        if (serverType.equals(ServerType.AUTO.getValue())) {
            mCoreProvideTypeEnum = ServerType.AUTO;
        } else if (serverType.equals(ServerType.NATIVE.getValue())) {
            mCoreProvideTypeEnum = ServerType.NATIVE;
        } else {
            mCoreProvideTypeEnum = ServerType.CLOUD;
        }
    }

    public void setServerType(ServerType serverType) {
        LogUtil.w(TAG, "setServerType: " + serverType.getValue());
        this.mCoreProvideTypeEnum = serverType;
    }

    public void setOnEndCallback(OnEndCallback onEndCallback) {
        this.mOnEndCallback = onEndCallback;
    }

    /**
     * Pairs a short name with its core type string. setValue replaces the string for every user of
     * that constant.
     */
    public enum coreType {
        enWord("en.word.score"),
        enSent("en.sent.score");
        private String value;

        coreType(String value) {
            setValue(value);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    public void setEvalReturnTokenIdCallback(EvalReturnTokenIdCallback evalReturnTokenId) {
        this.mEvalReturnTokenId = evalReturnTokenId;
    }

    public void setAudioErrorCallback(AudioErrorCallback audioErrorCallback) {
        this.mAudioErrorCallback = audioErrorCallback;
    }

    /**
     * Used only when the cloud section is built, so it must be set before engine creation.
     */
    public void setServerAPI(String serverAPI) {
        LogUtil.w(TAG, "setServerAPI: " + serverAPI);
        this.mServerAPI = serverAPI;
    }

    /**
     * Sent as "enableHttpdns" only when setEnableHttpDns(true) is in effect at creation time.
     */
    public void setHttpDnsValue(int httpDnsValue) {
        this.httpDnsValue = httpDnsValue;
    }

    public int getHttpDnsValue() {
        return httpDnsValue;
    }

    public void setSEIpCallback(SEIpCallback seIpCallback){
        mSEIpCallback = seIpCallback;
    }

    public void setOpenWriteLog(boolean openWriteLog) {
        mIsWriteLog = openWriteLog;
    }

    protected void initLocalLog(Context context) {
        LogUtil.w(TAG, "initLocalLog");
        // Local error logs go to the SSError file in the app files directory. notifyEnd writes to
        // it when mIsWriteLog is on.
        LocalLog.setDefalutTag("galnerex");
        LocalLog.setFileName("SSError");
        LocalLog.switchLog(false, true);
        LocalLog.setLogPath(AiUtil.getFilesDir(context.getApplicationContext()).getPath());
    }


    protected void notifyReady() {
        if (mResultListener != null) {
            mResultListener.onReady();
        }
    }

    protected void notifyRealTimeEval(JSONObject jsonObject) {
        // Intermediate results are delivered only if the listener also implements
        // OnRealTimeResultListener.
        if (mResultListener != null && mResultListener instanceof OnRealTimeResultListener) {
            ((OnRealTimeResultListener) mResultListener).onRealTimeEval(jsonObject);
        }
    }

    protected void notifyBegin() {
        if (mResultListener != null) {
            mResultListener.onBegin();
        }
    }

    protected void notifyResult(JSONObject jsonObject) {
        if (mResultListener != null) {
            LogUtil.e("TAG", "notifyResult: ");
            mResultListener.onResult(jsonObject);
        }
    }

    protected void notifyRecordStop() {
        if (mResultListener != null) {
            mResultListener.onRecordStop();
        }
    }

    protected void notifyRecordLengthOut() {
        if (mResultListener != null) {
            mResultListener.onRecordLengthOut();
        }
    }

    /**
     * For non-zero errors with write-log on, a line with the version, both configs, OS release and
     * device model is written to the local log. The error then goes to ResultListener.onEnd and to
     * OnEndCallback as a ResultBody with errId, message and tokenId.
     */
    protected void notifyEnd(int errId, String msg, String tokenId) {
        if (mIsWriteLog && errId != 0) {
            String info = String.format("version:%s;\terrorCode:%d;\terrorMsg:%s;\tinitCfg:%s;\tstartCfg:%s;\tsystem:%s;\tmodel:%s",
                    VERSIONNAME, errId, msg, mNewCfg, mStartCfg, Build.VERSION.RELEASE, Build.MODEL);
            LocalLog.e(TAG, info);
        }
        if (mResultListener != null) {
            mResultListener.onEnd(errId, msg);
        }
        if (mOnEndCallback != null) {
            ResultBody resultBody = new ResultBody();
            resultBody.setErrId(errId);
            resultBody.setErrorMsg(msg);
            resultBody.setTokenId(tokenId);
            mOnEndCallback.onEnd(resultBody);
        }
    }

    protected void notifyUpdateVolume(int volume) {
        if (mResultListener != null) {
            mResultListener.onUpdateVolume(volume);
        }
    }

    protected void notifyFrontVadTimeOut() {
        if (mResultListener != null) {
            mResultListener.onFrontVadTimeOut();
        }
    }

    protected void notifyBackVadTimeOut() {
        if (mResultListener != null) {
            mResultListener.onBackVadTimeOut();
        }
    }

    protected void notifyPlayComplected() {
        if (mResultListener != null) {
            mResultListener.onPlayCompeleted();
        }
    }

    protected void notifyRecordingBuffer(byte[] data, int size) {
        if (mResultListener != null) {
            mResultListener.onRecordingBuffer(data, size);
        }
    }

    protected void notifyStartChangeUrl() {
        if (mRestartListener != null) {
            mRestartListener.onStartChangeUrl();
        }
    }

    protected void notifyEndChangeUrl() {
        if (mRestartListener != null) {
            mRestartListener.onEndChangeUrl();
        }
    }

    public void setChangeURlListener(OnRestartListener onRestartListener) {
        this.mRestartListener = onRestartListener;
    }

    /**
     * Logs the thread id of each native call, under the call's name as the tag.
     */
    private void log_thread(String key, long value) {
        LogUtil.e(key, "线程ID：" + value);
    }

    /**
     * Play wav audio
     *
     * @param filepath event wav path
     */
    public void playback(String filepath) {
        LogUtil.w(TAG, "playback: " + filepath);
        try {
            // The extension test looks for the substring anywhere in the path, so it need not be
            // at the end. mStreamAudioPlayer is assigned only after an engine is created
            // successfully.
            if (filepath != null) {
                if (filepath.contains(".wav") || filepath.contains(".pcm") || filepath.contains(".m")) {
                    mStreamAudioPlayer.play(filepath, new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                        @Override
                        public void onAudioPlayCompeleted() {
                            notifyPlayComplected();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play wav and interrupt current play audio
     *
     * @param wavPath interrupt wavPath
     */
    public void playWithInterrupt(String wavPath) {
        // Unlike playback, this goes through the player's interrupting play with the given path.
        LogUtil.w(TAG, "playWithInterrupt: " + wavPath);

        try {
            if (wavPath != null) {
                if (wavPath.contains(".wav") || wavPath.contains(".pcm") || wavPath.contains(".m")) {
                    mStreamAudioPlayer.playWithInterrupt(wavPath, new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                        @Override
                        public void onAudioPlayCompeleted() {
                            notifyPlayComplected();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play current wav audio
     */
    public void playback() {
        LogUtil.w(TAG, "playback");
        try {
            // Plays the file of the latest recorder session, using the same substring test as
            // playback(String).
            if (mLastRecordPath != null) {
                if (mLastRecordPath.contains(".wav") || mLastRecordPath.contains(".pcm") || mLastRecordPath.contains(".m")) {
                    mStreamAudioPlayer.play(mLastRecordPath, new StreamAudioPlayer.AudioPlayCompeletedCallback() {
                        @Override
                        public void onAudioPlayCompeleted() {
                            notifyPlayComplected();
                        }
                    });
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Play current wav and interrupt start audio
     */
    public void playWithInterrupt() {
        // Delegates to playWithInterrupt(String) after the same checks, so the path is tested
        // twice.
        LogUtil.w(TAG, "playWithInterrupt: " + mLastRecordPath);
        if (!TextUtils.isEmpty(mLastRecordPath)) {
            if (mLastRecordPath.contains(".wav") || mLastRecordPath.contains(".pcm") || mLastRecordPath.contains(".m")) {
                playWithInterrupt(mLastRecordPath);
            }
        }
    }


    /**
     * Stop playing audio
     */
    public void stopPlayBack() {
        LogUtil.w(TAG, "stopPlayBack");
        mStreamAudioPlayer.stopPlay();
    }


    /**
     * Takes effect when the next start JSON is built; it sends soundIntensityEnable 0.
     */
    public void disableVolume() {
        mVolume=0;
    }

    public void enableVolume() {
        mVolume=1;
    }

    /**
     * Start an evaluation whose audio is fed through ssoundFeedWithCustomAudio,
     * finished by stopWithCustomAudio or cancelWithCustomAudio
     *
     * @see ResultListener#onReady()
     */
    public void startWithCustomAudio(){
        LogUtil.w(TAG, "startWithCustomAudio");
        // Same gates as start(), minus the permission check. Unlike start, the native start runs
        // synchronously on the caller's thread.
        if (!mIsEngineInitSuccess) {
            buildEndResult(60002, "Engine is reIniting.");
            return;
        }
        if(mIsRecordStop){
            buildEndResult(70012, "Please try again later.");
            return ;
        }

        buildAvdStartJson();
        selectServerTypeWhenAuto();
        log("StartCfg" + mStartCfg.toString());
        byte[] tokenByte = new byte[64];
        if (SSoundStart(tokenByte) != 0) {
            return;
        }
        // Timestamp and flag are set only after a successful start, so playR measures the length
        // limit from this point.
        mStartRecordTimeStamp = System.currentTimeMillis();
        mIsRecordStop = true;
        notifyBegin();
    }

    public void setRecordMute(boolean mute){
        XSAudioRecorder.getInstance().setRecordMute(mute);
    }

    private void buildAvdStartJson() {
        LogUtil.w(TAG, "buildAvdStartJson");
        try {
            if (mUseVad) {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("vadEnable", 1);
                mStartCfg.put("vad", jsonObject);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    public void ssoundFeedWithCustomAudio(byte[] data, int size){
        // Runs on the caller's thread through playR, so the cloud length limits and
        // onRecordingBuffer apply as they do for recorded audio.
        playR(data,size);
    }


    public void stopWithCustomAudio(){
        // Clears the busy flag, ends the evaluation so a result can be produced, and then tells
        // listeners the audio has stopped.
        mIsRecordStop = false;
        stopNative();
        notifyRecordStop();
    }

    public void cancelWithCustomAudio(){
        // Clears the busy flag and discards the evaluation, with no result expected.
        mIsRecordStop = false;
        cancelNative();
        notifyRecordStop();
    }

    private String makeSureResourcePathNotNull() {
        String path="";
        if(TextUtils.isEmpty(mUserNativeZipPath)) {
            // Removes the last extension of the resource name; for example "resource_en.zip" gives
            // the folder resource_en in the external files directory.
            path = new File(AiUtil.externalFilesDir(mContext), getResourceName().replaceAll("\\.[^.]*$", "")).getPath();
        }else {
            path = mUserNativeZipPath;
        }
        return path;
    }

    /**
     * Queues the feed on the executor, so chunks are fed in arrival order. After a chunk is fed, a
     * flag of 101 or 102 also ends the session on that thread, and any other flag only feeds.
     */
    private void ssoundFeed(final byte[] data, final int size, final int flag) {
        LogUtil.w("ssoundFeed", "end flag: " + flag + "  data: " + Arrays.toString(data));
        if (mExecutorService.isShutdown()) {
            return;
        }
        mExecutorService.execute(new Runnable() {
            @Override
            public void run() {
                notifyRecordingBuffer(data, size);
                if (SSound.ssound_feed(mEngineState, data, size) != 0) {
                    stop();
                }
                log_thread("ssound_feed", Thread.currentThread().getId());
                // 101 ends the evaluation, 102 cancels it
                switch (flag) {
                    case 101:
                        stopNative();
                        break;
                    case 102:
                        cancelNative();
                        break;
                }
            }
        });
    }

    @Deprecated
    private void playR(byte[] data, int size, AtomicBoolean keepReading
            , int endFlag) {
        LogUtil.w(TAG, "playR");
        // Without a stream recorder, reading is switched off through keepReading and the
        // evaluation is stopped, without feeding this chunk.
        if (mStreamAudioRecorder == null) {
            if (keepReading != null) {
                keepReading.compareAndSet(true, false);
            }
            stopNative();
            return;
        }
        if (mResultTag != null && mResultTag.equals(ServerType.CLOUD.getValue())) {
            String coreType = mStartCfg.optJSONObject("request").optString("coreType");
            mStopRecordTimeStamp = System.currentTimeMillis();
            long durationTime = (mStopRecordTimeStamp - mStartRecordTimeStamp);
            // Unlike the current playR, the limit is checked before the chunk is queued. Only
            // English word (18 s), sentence (38 s) and pred (295 s) limits apply here.
            if (coreType != null && coreType.equals(CoreType.EN_WORD_SCORE.getValue())) {
                if (durationTime >= 18 * 1000) {
                    log("record timeout : word");
                    notifyRecordLengthOut();
                }
                ssoundFeed(data, size, endFlag);
            } else if (coreType != null && coreType.equals(CoreType.EN_SENT_SCORE.getValue())) {
                if (durationTime >= 38 * 1000) {
                    log("record timeout : sent");
                    notifyRecordLengthOut();
                }
                ssoundFeed(data, size, endFlag);
            } else if (coreType != null && coreType.equals(CoreType.EN_PRED_SCORE.getValue())) {
                if (durationTime >= 295 * 1000) {
                    log("record timeout : pred");
                    notifyRecordLengthOut();
                }
                ssoundFeed(data, size, endFlag);
            } else {
                ssoundFeed(data, size, endFlag);
            }
        } else {
            ssoundFeed(data, size, endFlag);
        }
    }

    /**
     * Pairs each provider with its string value. setValue replaces the string for every user of
     * that constant.
     */
    public enum coreProvideType {
        CLOUD("cloud"), NATIVE("native"), AUTO("auto");
        private String value;

        coreProvideType(String value) {
            setValue(value);
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    /**
     * Return to all callback events
     *
     * @see ResultListener#onReady()
     * @see ResultListener#onBegin()
     * @see ResultListener#onRecordStop()
     * @see ResultListener#onRecordLengthOut() ：record timeout
     * @see ResultListener#onUpdateVolume(int)
     * @see ResultListener#onEnd(int, String)
     * @see ResultListener#onFrontVadTimeOut()
     * @see ResultListener#onBackVadTimeOut()
     * @see ResultListener#onResult(JSONObject)
     */
    public interface ResultListener {

        /**
         * Finish the callback event that initializes the engine
         */
        void onReady();

        /**
         * Recording or feeding has begun
         */
        void onBegin();

        /**
         * Stop recording
         */
        void onRecordStop();

        /**
         * Exceeding the maximum limit for evaluation of recording time, current limit is en.word(18s) ;en.sent(38s) ;
         */
        void onRecordLengthOut();

        /**
         * Whether to stop the wait times out(the length of silence in the front)
         */
        void onFrontVadTimeOut();

        /**
         * Whether to stop the wait times out(the length of silence in the end)
         */
        void onBackVadTimeOut();

        /**
         * Get the current volume
         */
        void onUpdateVolume(int vol);

        /**
         * Get evaluation results in the board
         *
         * @param result result json
         */
        void onResult(JSONObject result);

        /**
         * If there is an error,then you can get the error code
         */
        @Deprecated
        void onEnd(int error, String errorMsg);

        /**
         * End callback for local playback
         */
        void onPlayCompeleted();

        /**
         * Listen for recording flow
         */
        void onRecordingBuffer(byte[] buffer, int bufferSize);
    }

    /**
     * Real-time assessment listener，
     * Evaluate intermediate results through this callback
     */
    public interface OnRealTimeResultListener extends ResultListener {
        /**
         * The callback in the real-time evaluation，
         * Same as the original interface
         *
         * @param result result json
         */
        void onRealTimeEval(JSONObject result);
    }

    /**
     * Removes "feedback" from the current request, if mStartCfg has one, so later starts do not
     * use real-time mode.
     */
    public void disableRealTimeMode() {
        if (mStartCfg != null) {
            if (mStartCfg.has("request")) {
                JSONObject request = null;
                try {
                    request = mStartCfg.getJSONObject("request");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                request.remove("feedback");
            }
        }
    }

    /**
     * Toggles rather than sets: it adds feedback = 1 when absent and removes it when present.
     * Calling it twice therefore leaves real-time mode off.
     */
    public void enableRealTimeMode() {
        if (mStartCfg != null) {
            try {
                if (mStartCfg.has("request")) {
                    JSONObject request = mStartCfg.getJSONObject("request");
                    if (!request.has("feedback")) {
                        request.put("feedback", 1);
                    } else {
                        request.remove("feedback");
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Notified through notifyStartChangeUrl and notifyEndChangeUrl; registered with
     * setChangeURlListener.
     */
    public interface OnRestartListener {
        void onStartChangeUrl();

        void onEndChangeUrl();
    }


    /**
     * Upload log callback
     */
    public interface UploadLogListener {
        void uploadLogCallback(int errId, String errorMsg);
    }

    /**
     * Receives the trimmed token of each recorder session in start(), before recording begins.
     */
    public interface EvalReturnTokenIdCallback {
        void onGetEvalTokenId(String tokenId);
    }

    /**
     * Receives recorder error codes during start(). Without it set, those errors do not clear the
     * busy flag.
     */
    public interface AudioErrorCallback {
        void onAudioError(int errId);
    }

    /**
     * Receives the server address on each engine creation, before the native build is queued. The
     * public newEngine reports "".
     */
    public interface SEIpCallback {
        void onSEIp(String ip);
    }
}
