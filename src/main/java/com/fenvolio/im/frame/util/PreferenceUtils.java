/*
 * Reads and writes typed values in one named private SharedPreferences file, and stores maps as
 * Gson JSON strings. Each key holds one value, and callers must keep its type consistent, because
 * reading a key with a getter of another type throws ClassCastException. Most writers use commit,
 * which blocks until the write reaches disk, while putMap uses apply. Null contexts are handled
 * differently: getString2 returns null, getInt2 returns its default, putString does nothing, and
 * the remaining methods need a non-null context.
 */
package com.fenvolio.im.frame.util;

import static com.fenvolio.im.frame.prefs.PrefsKeys.PREFERENCE_NAME;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences.Editor;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Preference工具类 <br/>
 *
 */
@SuppressLint("ApplySharedPref")
public class PreferenceUtils {

    /**
     * Interface fields are implicitly public static final constants. Several field names differ
     * from their stored strings, for example galneRexTokenDeadline. Renaming a field keeps saved
     * data readable, but editing a string orphans any values saved under the old one.
     */
    public interface PreferenceKeys {
        String sex = "sex";
        String userCode = "user_code";
        String stuHasClass = "stuHasClass";//学生是否有班级
        String hasClass = "hasClass";//老师是否有班级
        String realName = "realName";//真名
        String schoolId = "schoolId";//学校ID
        String childBind = "childBind";//是否绑定了孩子家长的key值
        String fiveFour = "five_four";//是否四五制
        String gradeId = "gradeId";//学年段id
        String uType = "uType";// 账号类型
        String thirdOperateType = "third_operatetype";//第三方分享对应的类型
        String schoolName = "schoolName";//学校名字
        String thirdSchoolId = "third_schoolId";//第三方ID
        String childName = "childName";// 孩子姓名
        String thirdProjectId = "third_progectId";//第三方
        String city = "city";//城市
        String updateState = "update_state";//是否更新
        String childJid = "childJid";//儿童jid
        String isFromLauncher = "is_from_launcher";//登陆时候纪录状态


        String isFromOtherLogin = "is_from_other_login";//登陆时候纪录状态

        String userPassword = "user_password";

        String userName = "user_name";

        String launcherPackage = "launcher_package";

        String loginUserName = "login_user_name";

        String galneRexTokenDeadline = "sing_sound_token_deadline";//token失效时间

        String sessionId = "session_id";

        String galneRexAccessToken = "sing_sound_access_token";
        String userTigasePwd = "user_tigase_pwd";
        String galneRexLoginToken = "sing_sound_login_token";
        String userJid = "user_jid";
        String accessTokenDeadline = "access_token_deadline";
        String loginSource = "login_source";

        String accessToken = "access_token";
        String yjid = "yjid";
        String hbhxFlag = "hbhx_flag";
        String isHasLink = "isHasLink";
        String squareFlag = "squareFlag";
        String appIsHorizontal = "app_is_horizontal";
        String classCircleFlag = "classCircleFlag";//班圈判断
        String appMode = "app_mode";//参于模式选择（老师/家长）
        String vodLessonUrl = "vod_lesson_url";

        String noRecommendationResource = "no_recommendation_resource";//删除首页推荐资源时无推荐情况提示

        String showGuideOnYxwChapterList = "show_guide_on_yxw_chapter_list";//显示练习学章列表引导信息
        String showGuideOnTopicTaskList = "show_guide_on_topic_task_list";//显示习案任务列表引导信息

        String lastPreviewSubject = "last_preview_subject";//纪录习案最后的预览题目

        String offlineClass = "offline_class";
        String onlineClass = "online_class";

        String modeTrouble = "mode_trouble";
        String modePush = "mode_push";
        String modeMove = "mode_move";
        String modeVoice = "mode_voice";
        String modeNight = "mode_night";
        String versionCode = "version_code";

        String hasAddedToClass = "hasAdd2Class";//是否已添加到班级

        String skinTag = "skin_tag";

        String lastGetVideoTime = "last_get_video_time";
        String lastGetTaskTime = "last_get_task_time";
        String lastUpdateChoiceTime = "last_update_choice_time";
        String lastUpdateTime = "last_update_time";
        String isWelcome = "is_welcome";
        String isFirst = "is_frist";
        String isLogin = "is_login";
        String isOther = "is_other";

        String onlineTestUrl = "onlineTestUrl";
        String liveLessonUrl = "liveLessonUrl";// 同步课堂地址

        String photo = "photo";
        String iconUrl = "icon_url";//头像的

        String isGalneRexBack = "is_sing_sound_back";//是否返回
    }


    /**
     * 根据key获取String的值
     * @param context
     * @return
     */
    public static String getString2(Context context, String key, String defaultValue){
        // A null context yields null even when a non-null default was given.
        if(context == null){
            return null;
        }
        return (context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String  booleanValue)
    {
        if(context == null){
            return;
        }
        Editor sharedata =( context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).edit();
        sharedata.putString(key, booleanValue);

        // commit writes synchronously on the calling thread, and its boolean result is ignored.
        sharedata.commit();
    }

    public static Long getLong2(Context context, String key)
    {

        // Returns a boxed Long that is never null here; an absent key reads as 0.
        return (context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).getLong(key,0);
    }

    public static boolean getBoolean2(Context context, String key, boolean defValue)
    {

        // getBoolean2 and getBooleanOrFalse differ only in whether the caller picks the default.
        return (context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).getBoolean(key,defValue);

    }

    /**
     * 根据key获取Integer的值
     * @param context
     * @param key
     * @param defValue
     * @return
     */
    public static int getInt2(Context context, String key, int defValue) {
        if(context == null){
            return defValue;
        }
        return (context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).getInt(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean booleanValue)
    {

        Editor sharedata =( context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).edit();
        sharedata.putBoolean(key, booleanValue);

        sharedata.commit();
    }

    public static Long getLongWithDefault(Context context, String key, long defValue)
    {

        return (context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).getLong(key,defValue);
    }

    public static boolean containsKey(Context context, String key)
    {

        // True for a key stored with any type, including a stored false or 0, so callers can tell
        // a saved default from an absent key.
        return (context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).contains(key);
    }

    public static boolean getBooleanOrFalse(Context context, String key)
    {

        return (context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).getBoolean(key,false);

    }

    public static <K,V> boolean putMap(Context context, String key, Map<K,V> map){
        // The result is false only when Gson serialization throws. The editor is applied either
        // way, so a failed map leaves the key unchanged rather than removed.
        boolean result = true;

        Editor sharedata =( context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).edit();
        try {
            // A map becomes one JSON object; for example, a map from "a" to 1 is stored as
            // {"a":1}.
            String value = new Gson().toJson(map);
            sharedata.putString(key,value);
        }catch (Exception e){
            result = false;
            e.printStackTrace();
        }
        // apply queues the disk write and returns at once, unlike the commit used by the other
        // writers.
        sharedata.apply();
        return result;
    }

    /**
     * 根据key存储int的值
     * @param context
     * @param key
     * @param intValue
     */
    public static void putInt(Context context, String key, int intValue){
        Editor sharedata = context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE).edit();
        sharedata.putInt(key,intValue);
        sharedata.commit();
    }

    public static void putLong(Context context, String key, long longValue){
        Editor sharedata = context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE).edit();
        sharedata.putLong(key,longValue);
        sharedata.commit();
    }

    public static <V> HashMap<String, V> getMap(Context context, String key, Class<V> classOfT){
        // An absent key reads as the empty string, which leads to a null result below.
        String jsonString = (context.getSharedPreferences(PREFERENCE_NAME, Activity.MODE_PRIVATE )).getString(key,"");
        if (!"".equals(jsonString) && jsonString!=null) {
            HashMap<String, V> map = new HashMap<>();

            JsonParser parser = new JsonParser();
            // The whole stored object is parsed as a single V, not as map entries, and the
            // returned map has one entry keyed by the preference key. For example, {"a":1} stored
            // under "k", read with a class that has a field a, gives {"k" -> object with a=1}.
            // Malformed JSON or a value that is not an object throws.
            JsonObject Jobject = parser.parse(jsonString).getAsJsonObject();
            Gson gson = new Gson();
            V obj = gson.fromJson(Jobject, classOfT);
            map.put(key, obj);
            return map;
        }
        return null;
    }
}
