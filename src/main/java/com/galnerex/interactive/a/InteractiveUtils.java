/*
 * Maps numeric question and course type codes to list icons, titles and job screens, and builds
 * the parameter maps sent with answers. Every put*Answer helper funnels into putQuestionAnswer. It
 * serializes one answer as a JSONObject under question_and_answer[id] in a map the caller owns, so
 * answers for several questions accumulate in one map. The create* methods start fresh maps, and
 * the memo and preview variants add app_memo from AppConfig card info when it is non-empty.
 * dispatchJob either opens answer details directly or stores the job entity and routes by course
 * type.
 */
package com.galnerex.interactive.a;

import android.text.TextUtils;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.ixnevel.corelib.utils.IntentUtils;
import com.ixnevel.corelib.utils.TimeUtil;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PreferenceStore;
import com.galnerex.mrouter.entity.JobCacheEntity;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InteractiveUtils {

    /**
     * Types 4 and 20 share the role-play icon. Type 186 and every unknown code both fall through
     * to the composition icon.
     */
    @DrawableRes
    public static int getTypeIcon(int type) {
        switch (type) {
            case 1:
                return R.drawable.ic_types_word;
            case 2:
                return R.drawable.ic_types_sentence;
            case 3:
                return R.drawable.ic_types_article_dictation;
            case 4:
                return R.drawable.ic_types_playrole;
            case 20:
                return R.drawable.ic_types_playrole;
            case 180:
                return R.drawable.ic_types_single_select;
            case 181:
                return R.drawable.ic_types_accomplish_sentence;
            case 182:
                return R.drawable.ic_types_cloze;
            case 183:
                return R.drawable.ic_types_reading;
            case 184:
                return R.drawable.ic_types_complete;
            case 185:
                return R.drawable.ic_types_translate;
            case 186:
                return R.drawable.ic_types_composition;
            default:
                return R.drawable.ic_types_composition;
        }
    }

    /**
     * Only types 1 to 4 get their own string; every other code, including unknown ones, uses the
     * common template. count is passed as the format argument of the chosen string.
     */
    @NonNull
    public static String getTypeTitle(int type, int count) {
        switch (type) {
            case 1:
                return XSResourceUtil.getString(R.string.txt_interactive_type_words, count);
            case 2:
                return XSResourceUtil.getString(R.string.txt_interactive_type_sentence, count);
            case 3:
                return XSResourceUtil.getString(R.string.txt_interactive_type_lesson, count);
            case 4:
                return XSResourceUtil.getString(R.string.txt_interactive_type_role_play, count);
            case 20:
                return XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
            case 180:
                return XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
            case 181:
                return XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
            case 182:
                return XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
            case 183:
                return XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
            case 184:
                return XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
            case 185:
                return XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
            case 186:
                return XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
            default:
                return XSResourceUtil.getString(R.string.txt_interactive_type_common, count);
        }
    }

    /**
     * The job entity is built with empty strings for the last three buildDefault arguments, and
     * path is then set on it. jobMode 1 hands the entity straight to the answer-details screen.
     * Any other mode stores it through IntentUtils before routing, so the task screen opened
     * afterwards can read it.
     */
    public static void dispatchJob(int jobMode, int courseType, String path, String jobId) {
        JobCacheEntity entity = JobCacheEntity.buildDefault(jobId, courseType, "", "", "");
        entity.path = path;
        if (jobMode == 1) {
            CoreRouter.getInstance().openAnswerDetailsJob(entity);
        } else {
            IntentUtils.getInstance(AppConfig.getInstance().getApplication())
                    .putString(entity);
            // Types 1, 2, 3 and 20, and any unlisted code such as 181, only store the entity and
            // open no screen. Types 180, 182 and 183 share one screen, and so do 184 and 185.
            switch (courseType) {
                case 1:
                case 2:
                case 3:
                case 20:
                    break;
                case 4:
                    CoreRouter.getInstance().openJobTaskRolePlay();
                    break;

                case 180:
                    CoreRouter.getInstance().openJobTaskClose();
                    break;
                case 182:
                    CoreRouter.getInstance().openJobTaskClose();
                    break;
                case 183:
                    CoreRouter.getInstance().openJobTaskClose();
                    break;
                case 184:
                    CoreRouter.getInstance().openJobTaskCompletion();
                    break;
                case 185:
                    CoreRouter.getInstance().openJobTaskCompletion();
                    break;
                case 186:
                    CoreRouter.getInstance().openJobTaskWriting();
                    break;
                case 200:
                    CoreRouter.getInstance().openJobTaskOpenQuestion();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Sends quality and result with an empty score and clickNext false.
     */
    public static Map<String, Object> putAnswer(Map<String, Object> params, String questionId, String quality, String result) {
        return putQuestionAnswer(params, questionId, "", quality, result, false, false);
    }

    /**
     * Takes result before questionId, unlike the other helpers.
     */
    public static Map<String, Object> putResult(Map<String, Object> params, String result, String questionId) {
        return putQuestionAnswer(params, questionId, "", "", result, false, false);
    }

    /**
     * Sends only result and the click-next flag; score and quality stay empty.
     */
    public static Map<String, Object> putAnswerResult(@NonNull Map<String, Object> params, @NonNull String questionId, String result, boolean clickNext) {
        return putQuestionAnswer(params, questionId, "", "", result, clickNext, false);
    }

    /**
     * Sends score and quality with an empty result.
     */
    public static Map<String, Object> putScoreAndQuality(Map<String, Object> params, String questionId, String score, String quality) {
        return putQuestionAnswer(params, questionId, score, quality, "", false, false);
    }

    /**
     * Returns a new mutable map holding only result_id; createMemoParams builds on it.
     */
    public static Map<String, Object> createResultParams(String resultId) {
        Map<String, Object> data = new HashMap<>();
        data.put("result_id", resultId);
        return data;
    }

    /**
     * A null or empty score or result is written as "". A quality starting with "{" is embedded as
     * a JSON object and any other non-empty quality as a JSON array. Plain text such as "good"
     * therefore throws, and the object keeps only the fields written before the failure, here
     * content_id and score. isPreview is added only when true, which is what
     * CacheEntity.hasPreview detects by key presence.
     */
    public static Map<String, Object> putQuestionAnswer(@NonNull Map<String, Object> params, @NonNull String questionId, String score, String quality, String result, boolean clickNext, boolean isPreview) {
        JSONObject object = new JSONObject();
        try {
            object.put("content_id", questionId);
            object.put("score",  TextUtils.isEmpty(score) ? "" : score);
            Object qualityObj;
            if (TextUtils.isEmpty(quality)) {
                qualityObj = "";
            } else {
                if (quality.startsWith("{")) {
                    qualityObj = new JSONObject(quality);
                } else {
                    qualityObj = new JSONArray(quality);
                }
            }
            object.put("quality", qualityObj);
            object.put("result", TextUtils.isEmpty(result) ? "" : result);
            object.put("isClickNext", clickNext);
            if (isPreview) {
                object.put("isPreview", isPreview);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // For questionId "q7" the key is question_and_answer[q7]. Putting the same id again
        // replaces the earlier answer, and the value is the JSONObject itself, not a string.
        params.put(String.format("question_and_answer[%s]", questionId), object);
        return params;
    }

    /**
     * The stored result id is read every time, but it is used only when resultId is empty.
     */
    public static Map<String, Object> createCategoryParams(@NonNull String resultId, @NonNull String category) {
        PreferenceStore store = PreferenceStore.getInstance(AppConfig.getInstance().getApplication());
        String xtbcResultId = store.getXtbcResultId();
        if (TextUtils.isEmpty(resultId)) {
            resultId = xtbcResultId;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("result_id", resultId);
        params.put("category", category);
        return params;
    }

    public static void putCategory(Map<String, Object> data, String category) {
        data.put("category", category);
    }

    /**
     * content_num and ok_num are both the element count of answerJson, or 0 when it is not a JSON
     * array; answerJson itself is still sent unchanged as answer. end_date is taken at call time,
     * while start_date comes from the cached entity.
     */
    public static Map<String, Object> createPreviewParams(PreviewCacheEntity entity) {
        Map<String, Object> data = new HashMap<>();
        int size = 0;
        try {
            JSONArray array = new JSONArray(entity.answerJson);
            size = array.length();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        data.put("lessons_id", entity.bookId);
        data.put("category", entity.type);
        data.put("aname", entity.remark);
        data.put("start_date", entity.startDate);
        data.put("end_date", TimeUtil.getCurrentDateForAnalytics());
        data.put("content_num", size);
        data.put("ok_num", size);
        data.put("unit_id", entity.versionId);
        data.put("answer", entity.answerJson);
        // The key is left out entirely when no card info is set.
        String appMemo = AppConfig.getInstance().getCardInfo();
        if (!TextUtils.isEmpty(appMemo)) {
            data.put("app_memo", appMemo);
        }

        return data;
    }
    /**
     * Produces result_id plus app_memo when card info exists, without the category key that
     * createCategoryParams adds.
     */
    public static Map<String, Object> createMemoParams(String resultId) {
        Map<String, Object> data = createResultParams(resultId);
        String appMemo = AppConfig.getInstance().getCardInfo();
        if (!TextUtils.isEmpty(appMemo)) {
            data.put("app_memo", appMemo);
        }
        return data;
    }

}
