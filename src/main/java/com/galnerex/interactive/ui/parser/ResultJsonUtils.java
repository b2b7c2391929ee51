/*
 * Reads and writes the JSON strings behind a practice screen: lesson content (a word list, or
 * content entries split into duan and sentence), arrays of learner answers keyed by content_id,
 * and scoring results carrying result, details and overall. Progress checks walk content ids in
 * order against the answers. Renderers turn scores into coloured HTML or spans, all using the 60
 * and 85 thresholds. Preview builders join a PreviewCacheEntity's content and answers into list
 * items, with fillItemScores choosing a renderer by category. Payload builders write answer
 * entries and category JSON in the same key shapes the readers expect. Every method is static and
 * shares no state beyond the PreferenceStore and AppConfig singletons.
 */
package com.galnerex.interactive.ui.parser;

import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.ui.entity.LocationEntity;
import com.example.ui.entity.StressCode;
import com.google.gson.Gson;
import com.ixnevel.corelib.core.ColorConfig;
import com.ixnevel.corelib.core.PhoneUtils;
import com.ixnevel.corelib.core.network.service.practice.entity.LessonWordEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSPhoneScoreEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayAnswerDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSRolePlayEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSUnFinishDictationEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSWordsAnswerDetailEntity;
import com.ixnevel.corelib.entity.BaseEntity;
import com.ixnevel.corelib.utils.FileUtil;
import com.ixnevel.corelib.utils.ToastUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.a.CacheEntity;
import com.galnerex.interactive.ui.adapter.DictationItem;
import com.galnerex.interactive.ui.adapter.WordPreviewItem;
import com.galnerex.interactive.ui.answer.PracticePresenter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PreferenceStore;
import com.galnerex.mrouter.entity.PreviewCacheEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Static holder for the parsing, progress and rendering helpers. Most methods catch JSONException
 * and return null, an empty value or a default, so callers must expect those instead of an
 * exception.
 */
public class ResultJsonUtils {

    /**
     * Key names shared by readers and writers: buildScoreObject writes content_id, score, quality
     * and result, and findQualityById and replaceAnswerEntry read content_id and quality back.
     * Renaming a key changes both sides at once.
     */
    private static final String KEY_RESULT = "result";
    private static final String KEY_DETAILS = "details";
    private static final String KEY_PHONE = "phone";
    private static final String KEY_SCORE = "score";
    private static final String KEY_CONTENT = "content";
    private static final String KEY_SENTENCE = "sentence";
    private static final String KEY_CONTENT_ID = "content_id";
    private static final String KEY_QUALITY = "quality";
    private static final String KEY_OVERALL = "overall";

    /**
     * Throwing here means even a reflective call cannot produce an instance.
     */
    private ResultJsonUtils() {
        throw new IllegalStateException("Utility class");
    }


    /**
     * Returns false only when both the given id and the stored one are empty, and shows a centred
     * toast in that case. Either id alone is enough to return true.
     */
    public static boolean isSessionValid(String resultId) {
        PreferenceStore preferenceStore =
                PreferenceStore.getInstance(AppConfig.getInstance().getApplication());
        String xtbcResultId = preferenceStore.getXtbcResultId();
        if (TextUtils.isEmpty(resultId) && TextUtils.isEmpty(xtbcResultId)) {
            ToastUtils.showCenterToast("请退出后重新进来...");
            return false;
        }
        return true;
    }

    /**
     * Returns the "data" member as JSON text whether it holds an object or an array. Example:
     * {"data":[1,2]} gives "[1,2]". A missing key, a scalar value or unparseable input gives null.
     */
    public static String extractDataJson(String jsonString) {
        String dataJson = null;
        try {
            JSONObject jsonObject = new JSONObject(jsonString);
            if (jsonObject.has("data")) {
                // optJSONObject gives null when the value is not an object, which is what sends
                // control to the array branch.
                JSONObject object = jsonObject.optJSONObject("data");
                if (object == null) {
                    JSONArray array = jsonObject.optJSONArray("data");
                    if (array != null) {
                        dataJson = array.toString();
                    }
                } else {
                    dataJson = object.toString();
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return dataJson;
    }

    /**
     * Maps each answer's content_id to whether its object contains flagField at all; the flag's
     * value is never read. A later entry with the same id overwrites an earlier one. If any entry
     * lacks content_id or the text does not parse, the whole result is null, which
     * checkAllSectionsFinished and checkRolePlayPreviewed treat as "true".
     */
    public static HashMap<String, Boolean> buildContentIdFlagMap(String answers,
                                                                  String flagField) {
        try {
            JSONArray arrAnswers = new JSONArray(answers);
            HashMap<String, Boolean> result = new HashMap<>();
            for (int i = 0; i < arrAnswers.length(); i++) {
                // Each element is read as text and parsed again, so elements stored either as
                // objects or as JSON strings both work.
                JSONObject item = new JSONObject(arrAnswers.optString(i));
                result.put(item.getString("content_id"), item.has(flagField));
            }
            return result;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Walks content.word in order, removing each word id found in the cached answers, and returns
     * the position just past the word that empties the cache. Example: word ids a, b, c and cached
     * answers for a and b: a leaves one entry, b empties it, so the result is 2. A null cache, or
     * answers that never all match, gives 0.
     */
    public static int findWordCompletionIndex(String dataJson, String answers) {
        try {
            Map<String, CacheEntity> cache = CacheEntity.fromJsonArray(answers);
            int index = 0;
            if (cache != null) {
                JSONObject data = new JSONObject(dataJson);
                JSONArray arrContents =
                        data.optJSONObject(KEY_CONTENT).optJSONArray("word");
                for (int i = 0, count = arrContents.length(); i < count; i++) {
                    JSONObject object = arrContents.optJSONObject(i);
                    String id = object.optString("id");
                    // Removing matched ids means the cache empties only after every answered id
                    // has appeared, so the index marks the last answered word, not the count of
                    // answers.
                    if (cache.containsKey(id)) {
                        cache.remove(id);
                        if (cache.size() == 0) {
                            index = i + 1;
                            break;
                        }
                    }
                }
            }
            return index;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Same walk as findWordCompletionIndex, but the words are the top-level content array rather
     * than content.word. Example: ids x, y, z with cached answers for x and z returns 3.
     */
    public static int findSentenceCompletionIndex(String dataJson, String answers) {
        try {
            Map<String, CacheEntity> cache = CacheEntity.fromJsonArray(answers);
            int index = 0;
            if (cache != null) {
                JSONObject json = new JSONObject(dataJson);
                JSONArray arrContents = json.optJSONArray(KEY_CONTENT);
                for (int i = 0, count = arrContents.length(); i < count; i++) {
                    JSONObject object = arrContents.optJSONObject(i);
                    String id = object.optString("id");
                    if (cache.containsKey(id)) {
                        cache.remove(id);
                        if (cache.size() == 0) {
                            index = i + 1;
                            break;
                        }
                    }
                }
            }
            return index;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Despite the parameter names, answers is parsed as the content object (content, duan,
     * sentence) and contentId as the answer array whose entries may carry isOver. Sentence ids are
     * walked in order: the first id with no answer returns true, and the first answered id whose
     * entry has isOver returns false. Example: sentences s1, s2, s3 with answers {s1}, {s2 with
     * isOver}: s1 is passed over, s2 returns false. With answers only for s1, s2 returns true.
     */
    public static boolean checkAllSectionsFinished(String answers, String contentId) {
        try {
            HashMap<String, Boolean> map = buildContentIdFlagMap(contentId, "isOver");
            // An answer array that cannot be turned into a map counts as finished.
            if (map == null) {
                return true;
            }
            // Text that does not open with a brace is not read at all and falls through to true.
            if (answers.startsWith("{")) {
                JSONObject json = new JSONObject(answers);
                if (json.has(KEY_CONTENT)) {
                    JSONArray arr = json.getJSONArray(KEY_CONTENT);
                    for (int i = 0; i < arr.length(); i++) {
                        JSONObject contentObj = arr.getJSONObject(i);
                        if (contentObj.has("duan")) {
                            JSONArray duan = contentObj.getJSONArray("duan");
                            for (int j = 0; j < duan.length(); j++) {
                                JSONObject duanObj = duan.getJSONObject(j);
                                if (duanObj.has(KEY_SENTENCE)) {
                                    JSONArray sentence = duanObj.getJSONArray(KEY_SENTENCE);
                                    for (int k = 0; k < sentence.length(); k++) {
                                        JSONObject object = sentence.getJSONObject(k);
                                        String curId = object.getString("id");
                                        if (!map.containsKey(curId)) {
                                            return true;
                                        } else {
                                            boolean flag = map.get(curId);
                                            // Removing the id means a sentence id repeated later
                                            // in the content is treated as unanswered and returns
                                            // true.
                                            map.remove(curId);
                                            if (flag) {
                                                return false;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Returns true only when no answer has isClickNext set to false and the number of answers
     * equals the total sentence count over content, duan and sentence. Example: two duan holding 3
     * and 2 sentences with 5 answers, none with isClickNext false, gives true. 4 answers gives
     * false. Answers without the isClickNext key never block.
     */
    public static boolean checkAllSentencesAnswered(String answers, String dataJson) {
        boolean visible = false;
        JSONArray array;
        try {
            array = new JSONArray(answers);
            for (int i = 0; i < array.length(); i++) {
                JSONObject json = new JSONObject(array.optString(i));
                if (json.has("isClickNext")) {
                    if (!json.optBoolean("isClickNext")) {
                        return false;
                    }
                }
            }
            JSONArray jsonArray;
            JSONObject objectJson = new JSONObject(dataJson);
            // Without a content key, visible stays false. A content value that is not an array
            // also returns false.
            if (objectJson.has(KEY_CONTENT)) {
                jsonArray = objectJson.optJSONArray(KEY_CONTENT);
                if (jsonArray == null) {
                    return false;
                }
                int count = 0;
                JSONObject object;
                for (int i = 0; i < jsonArray.length(); i++) {
                    object = jsonArray.optJSONObject(i);
                    if (object != null && object.has("duan")) {
                        JSONArray duanArr = object.optJSONArray("duan");
                        if (duanArr != null) {
                            for (int y = 0; y < duanArr.length(); y++) {
                                JSONObject duobject = duanArr.optJSONObject(y);
                                if (duobject != null && duobject.has(KEY_SENTENCE)) {
                                    JSONArray childArr = duobject.optJSONArray(KEY_SENTENCE);
                                    if (childArr != null) {
                                        count = count + childArr.length();
                                    }
                                }
                            }
                        }
                    }
                }
                // Only the totals are compared, not the ids, so any five answers match five
                // sentences.
                if (count == array.length()) {
                    visible = true;
                }
            }
        } catch (JSONException e) {
            Log.e("XSInteractivePresenter", "parse error");
        }
        return visible;
    }

    /**
     * Builds bracketed, coloured phone text for a single-word refText and returns an empty Spanned
     * for longer text. Phones come from result.details[0].phone, mapped through PhoneUtils' table,
     * with the score held in the entity's latitude. Stress symbols from parseStressCodes are then
     * merged in by position. Example: a stress mark scored 90 shows blue, a linking dot at 70
     * green, and any other inserted symbol at 10 red.
     */
    public static Spanned buildPhoneSpanned(JSONObject object) {
        List<LocationEntity> list = new ArrayList<>();
        JSONObject phoneObj = PhoneUtils.getMapJSONObject();
        // getRefTextNoHash strips hashes first, so isSingleWord here only rejects spaces and
        // hyphens.
        if (!isSingleWord(getRefTextNoHash(object))) {
            return Html.fromHtml("");
        }
        if (phoneObj != null && object.has(KEY_RESULT)) {
            JSONObject result = object.optJSONObject(KEY_RESULT);
            JSONObject details = result.optJSONArray(KEY_DETAILS).optJSONObject(0);
            if (details != null && details.has(KEY_PHONE)) {
                JSONArray phone = details.optJSONArray(KEY_PHONE);
                for (int i = 0; i < phone.length(); i++) {
                    JSONObject jsonObject = phone.optJSONObject(i);
                    LocationEntity p = new LocationEntity();
                    String mChar = jsonObject.optString("char");
                    String string = phoneObj.optString(mChar);
                    if (string != null) {
                        mChar = string;
                    }
                    p.setAddress(mChar);
                    double score = jsonObject.optDouble(KEY_SCORE);
                    p.setLatitude(score);
                    list.add(p);
                }
                // Merge walk: position i of the stress list is compared with position i of the
                // phone list. When the texts differ, the symbol is inserted at i, which shifts the
                // remaining phones right so the next comparison stays aligned.
                List<StressCode> jsonBeans = parseStressCodes(object);
                for (int i = 0; i < jsonBeans.size(); i++) {
                    StressCode jsonBean = jsonBeans.get(i);
                    LocationEntity p = list.get(i);
                    if (!p.getAddress().equals(jsonBean.getSymbol())) {
                        LocationEntity p1 = new LocationEntity();
                        p1.setAddress(jsonBean.getSymbol());
                        double Latitude = 10;
                        if (jsonBean.getRef() == 1) {
                            // 重音标识
                            Latitude = 90;
                        }
                        p1.setLatitude(Latitude);
                        // 连读处理 设置为绿色
                        if (" · ".equals(jsonBean.getSymbol())) {
                            p1.setLatitude(70);
                        }
                        // The inserted entry reuses the latitude slot as a score, so
                        // formatScoreText colours it by the 10, 70 or 90 chosen above.
                        list.add(i, p1);
                    }
                }
            }
        }

        // Appending "" adds nothing; each entry is coloured by formatScoreText between gray
        // bracket strings.
        StringBuilder builder = new StringBuilder();
        builder.append(String.format(ColorConfig.mGrayFormat, "["));
        for (int i = 0; i < list.size(); i++) {
            String address = list.get(i).getAddress();
            String s = formatScoreText(list.get(i).getLatitude(), address);
            builder.append(s).append("");
        }
        builder.append(String.format(ColorConfig.mGrayFormat, "]"));
        Spanned txtSpanned = Html.fromHtml(builder.toString());
        // When the rendered text is only two characters long, as with just the brackets, null is
        // returned instead of an empty pair.
        if (txtSpanned.toString().length() == 2) {
            txtSpanned = null;
        }
        return txtSpanned;
    }

    /**
     * Flattens result.details[0].stress into display symbols. A stress item whose ref is 1 first
     * adds an apostrophe carrying the item's score. Its char is then split on "_", and each piece
     * adds one symbol from PhoneUtils' table with score -1 and the item's ref. Example: {ref:1,
     * score:80, char:"a_b"} yields the apostrophe, then the mapped a and b. A missing ref, score,
     * char or table key throws JSONException, and the codes gathered so far are returned.
     */
    public static List<StressCode> parseStressCodes(JSONObject object) {
        List<StressCode> listStr = new ArrayList<>();
        try {
            JSONObject map = PhoneUtils.getMapJSONObject();
            // A null object returns an empty list before any key is read.
            if (object == null) {
                return listStr;
            }
            if (object.has(KEY_RESULT)) {
                JSONObject result = object.getJSONObject(KEY_RESULT);
                if (result.has(KEY_DETAILS)) {
                    JSONArray array = result.getJSONArray(KEY_DETAILS);
                    // Only the first details entry is read; later entries are ignored.
                    JSONObject details = (JSONObject) array.get(0);
                    if (details != null && details.has("stress")) {
                        JSONArray stress = details.getJSONArray("stress");
                        if (stress != null) {
                            for (int i = 0; i < stress.length(); i++) {
                                JSONObject stressObj = (JSONObject) stress.get(i);
                                int ref = stressObj.getInt("ref");
                                if (ref == 1) {
                                    StressCode jsonBean = new StressCode();
                                    jsonBean.setSymbol("'");
                                    jsonBean.setScore(stressObj.getInt(KEY_SCORE));
                                    listStr.add(jsonBean);
                                }
                                String code = stressObj.getString("char");
                                String[] strings = code.split("_");
                                for (String codeItem : strings) {
                                    StressCode jsonBean = new StressCode();
                                    jsonBean.setScore(-1);
                                    jsonBean.setRef(ref);
                                    String local = (String) map.get(codeItem);
                                    jsonBean.setSymbol(local);
                                    listStr.add(jsonBean);
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return listStr;
    }

    public static Spanned buildRefTextSpanned(String json) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(json)) {
            try {
                JSONObject object = new JSONObject(json);
                String refText = removeHashMarks(object.optString("refText"));
                builder.append(refText);
                if (object.has(KEY_RESULT)) {
                    JSONObject result = object.optJSONObject(KEY_RESULT);
                    if (result != null && result.has(KEY_DETAILS)) {
                        JSONArray details = result.optJSONArray(KEY_DETAILS);
                        int start = 0;
                        for (int i = 0; i < details.length(); i++) {
                            JSONObject detail = details.optJSONObject(i);
                            if (detail != null) {
                                String code = removeHashMarks(detail.optString("char"));
                                double score = detail.optInt(KEY_SCORE);
                                // The search starts at the end of the previous match, so a
                                // repeated word is coloured at its next occurrence rather than its
                                // first.
                                int index = refText.indexOf(code, start);
                                // A char not found is skipped and start stays put, so later words
                                // can still match.
                                if (index < 0) {
                                    continue;
                                }
                                start = index;
                                int end = code.length() + start;
                                int colorRes = score >= 85 ? R.color.color_answer_grade_3
                                        : score >= 60 ? R.color.color_answer_grade_2 : R.color.color_answer_grade_1;
                                builder.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(colorRes)),
                                        start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                start = end;
                            }
                        }
                        return builder;
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return builder;
    }

    /**
     * Picks a colour format by score: below 60 red, below 85 green, otherwise blue. Example: 59.9
     * is red, 84.9 green and 85 blue. Each format takes the text as its only argument.
     */
    private static String formatScoreText(double score, String text) {
        if (score < 60) {
            return String.format(ColorConfig.mRedFormat, text);
        } else if (score < 85) {
            return String.format(ColorConfig.mGreenFormat, text);
        } else {
            return String.format(ColorConfig.mBlueFormat, text);
        }
    }

    /**
     * A missing refText yields an empty string, since optString returns "" for an absent key.
     */
    public static String getRefTextNoHash(@NonNull JSONObject object) {
        String refText = object.optString("refText");
        return refText.replaceAll("#", "");
    }

    /**
     * Any space, hyphen or hash disqualifies the text. Example: "ice-cream" gives false and
     * "apple" true. Empty text counts as a single word.
     */
    public static boolean isSingleWord(String refText) {
        return !(refText.contains(" ") || refText.contains("-") || refText.contains("#"));
    }

    /**
     * Null or empty text gives false before contains is reached.
     */
    public boolean containsSpace(String text) {
        if (TextUtils.isEmpty(text)) {
            return false;
        }
        return text.contains(" ");
    }

    /**
     * Collects sentence ids from the first count entries of the content array, in content, duan
     * and sentence order. Entries without duan, duan without sentence, and sentences without id
     * are skipped. Unparseable text gives an empty list.
     */
    public static List<String> collectSentenceIds(String answers, int count) {
        List<String> ids = new ArrayList<>();
        try {
            JSONObject data = new JSONObject(answers);
            if (data.has(KEY_CONTENT)) {
                JSONArray duan = data.optJSONArray(KEY_CONTENT);
                for (int i = 0; i < count; i++) {
                    JSONObject jsonObject = duan.optJSONObject(i);
                    if (jsonObject.has("duan")) {
                        JSONArray array = jsonObject.optJSONArray("duan");
                        for (int j = 0; j < array.length(); j++) {
                            JSONObject object = array.optJSONObject(j);
                            if (object.has(KEY_SENTENCE)) {
                                JSONArray sentences = object.optJSONArray(KEY_SENTENCE);
                                for (int x = 0; x < sentences.length(); x++) {
                                    JSONObject sentence = sentences.optJSONObject(x);
                                    if (sentence.has("id")) {
                                        ids.add(sentence.optString("id"));
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return ids;
    }

    /**
     * Builds one preview item per entry of the content array, holding the word text (astring), its
     * resource audio, its id as label, and the presenter. Scores come from the first answer whose
     * content_id matches and whose quality.params.request.refText equals the word once both are
     * trimmed. Any other exception, such as a content entry without astring, ends the loop and
     * returns the items built so far.
     */
    public static List<WordPreviewItem> buildWordItems(int category, PreviewCacheEntity entity,
                                                        PracticePresenter presenter) {

        List<WordPreviewItem> previewItemList = new ArrayList<>();
        try {
            JSONArray arrAnswers;
            JSONObject data;
            JSONArray arrContents;
            // Answers that are null or unparseable become an empty array, so every item is still
            // built, just without scores.
            try {
                arrAnswers = new JSONArray(entity.answerJson);
            } catch (Exception e) {
                arrAnswers = new JSONArray();
            }
            data = new JSONObject(entity.contentJson);
            arrContents = data.getJSONArray(KEY_CONTENT);
            for (int i = 0; i < arrContents.length(); i++) {
                WordPreviewItem previewItem = new WordPreviewItem();
                JSONObject contentObj = arrContents.getJSONObject(i);
                String remark = contentObj.getString("astring");
                String audioResId = contentObj.getString("sound_eng_url");
                String contentId = contentObj.optString("id");
                previewItem.word = remark;
                List<String> audioList = new ArrayList<>();
                //单词只需要播放资源音频
                audioList.add(audioResId);
                previewItem.audioUrls = audioList;
                for (int j = 0; j < arrAnswers.length(); j++) {
                    // Empty answer strings are skipped. A non-empty answer lacking content_id
                    // throws and ends the whole build through the outer catch.
                    String answer = arrAnswers.getString(j);
                    if (TextUtils.isEmpty(answer)) {
                        continue;
                    }
                    JSONObject object = new JSONObject(answer);
                    String curContentId = object.getString(KEY_CONTENT_ID);
                    if (!TextUtils.equals(contentId, curContentId) || !object.has(KEY_QUALITY)) {
                        continue;
                    }
                    JSONObject quality = object.getJSONObject(KEY_QUALITY);
                    if (quality.has("params")) {
                        JSONObject params = quality.getJSONObject("params");
                        if (params.has("request")) {
                            JSONObject request = params.getJSONObject("request");
                            if (request.has("refText")) {
                                String refText = request.getString("refText");
                                // The refText check stops an answer recorded for different text
                                // under the same id from supplying the scores.
                                if (TextUtils.equals(refText.trim(), remark.trim())) {
                                    fillItemScores(category, previewItem, quality);
                                    // The full quality JSON is kept as errorTip so the item
                                    // carries the raw scoring data.
                                    previewItem.errorTip = quality.toString();
                                    break;
                                }
                            }
                        }
                    }
                }
                //XXX label接口仅作id of entity 使用
                previewItem.label = contentId;
                previewItem.actions = presenter;
                previewItemList.add(previewItem);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return previewItemList;
    }

    /**
     * Renders sentence-level scores: each result.details[].snt_details[] char is coloured by its
     * score via formatScoreText. Returns null for a null object, or when result or details is
     * missing.
     */
    public static Spanned buildSentenceSpanned(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        if (jsonObject.has(KEY_RESULT)) {
            JSONObject result = jsonObject.optJSONObject(KEY_RESULT);
            if (result.has(KEY_DETAILS)) {
                JSONArray details = result.optJSONArray(KEY_DETAILS);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < details.length(); i++) {
                    JSONObject detail = details.optJSONObject(i);
                    if (detail != null) {
                        JSONArray sents = detail.optJSONArray("snt_details");
                        if (sents != null) {
                            for (int j = 0; j < sents.length(); j++) {
                                JSONObject object = sents.optJSONObject(j);
                                if (object != null) {
                                    String code = object.optString("char");
                                    // The char gets one space, then a second, so each word is
                                    // followed by two spaces in the HTML before hashes are
                                    // stripped.
                                    String codeStr = removeHashMarks(code + " ");
                                    String text = codeStr + " ";
                                    int score = object.optInt(KEY_SCORE);
                                    builder.append(formatScoreText(score, text));
                                }
                            }
                        }
                    }
                }
                return Html.fromHtml(builder.toString());
            }

        }
        return null;
    }

    /**
     * Maps each element of the "data" array to a role-play ContentBean with Gson and stamps
     * category "4" on the result. The returned entity always has non-null data. If the root does
     * not parse, that data has neither content nor category.
     */
    public static BaseEntity<XSRolePlayAnswerDetailEntity> parseRolePlayDetail(String jsonString) {
        BaseEntity<XSRolePlayAnswerDetailEntity> entity = new BaseEntity<>();
        XSRolePlayAnswerDetailEntity data = new XSRolePlayAnswerDetailEntity();
        try {
            JSONObject root = new JSONObject(jsonString);
            JSONArray json = root.optJSONArray("data");
            Gson gson = new Gson();
            List<XSRolePlayAnswerDetailEntity.ContentBean> sentencesBeanAll = new ArrayList<>();
            for (int i = 0; i < json.length(); i++) {
                JSONObject sentenceUser = json.optJSONObject(i);
                XSRolePlayAnswerDetailEntity.ContentBean userSentenceEntity = gson
                        .fromJson(sentenceUser.toString(),
                                XSRolePlayAnswerDetailEntity.ContentBean.class);
                sentencesBeanAll.add(userSentenceEntity);
            }
            data.setCategory(String.valueOf(4));
            data.setContent(sentencesBeanAll);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        entity.data = data;
        return entity;
    }

    /**
     * Like buildSentenceSpanned, but reads details directly rather than snt_details, with each
     * char followed by a single space. Example: chars "good" at 90 and "day" at 40 give blue "good
     * " then red "day ".
     */
    public static Spanned buildWordScoreSpanned(JSONObject jsonObject) {
        if (null == jsonObject) {
            return null;
        }
        if (jsonObject.has(KEY_RESULT)) {
            JSONObject result = jsonObject.optJSONObject(KEY_RESULT);
            if (result.has(KEY_DETAILS)) {
                JSONArray details = result.optJSONArray(KEY_DETAILS);
                StringBuilder builder = new StringBuilder();
                for (int i = 0; i < details.length(); i++) {
                    JSONObject detail = details.optJSONObject(i);
                    if (detail != null) {
                        String code = detail.optString("char");
                        String codeStr = removeHashMarks(code + " ");
                        int score = detail.optInt(KEY_SCORE);
                        builder.append(formatScoreText(score, codeStr));
                    }
                }
                return Html.fromHtml(builder.toString());
            }
        }
        return null;
    }


    /**
     * Returns HTML text, not a Spanned, with several outcomes: null without result or overall; ""
     * when result is not an object, refText is multi-word, or no phone entries parse; plain
     * refText when details, its first entry, the phone table or the phone array is missing.
     * Otherwise it returns bracketed phones coloured by formatScoreText. Example: k at 50 and ae
     * at 90 give a gray "[", red k, blue ae and a gray "]".
     */
    public static String buildPhoneText(JSONObject object) {
        if (object.has(KEY_RESULT)) {
            JSONObject result = object.optJSONObject(KEY_RESULT);
            if (result == null) {
                return "";
            }
            final String refText = getRefTextNoHash(object);
            if (!isSingleWord(refText)) {
                return "";
            }
            if (result.has(KEY_OVERALL)) {
                JSONArray details = result.optJSONArray(KEY_DETAILS);
                if (details == null) {
                    return refText;
                }
                if (details.length() == 0) {
                    return refText;
                }
                JSONObject detail = details.optJSONObject(0);
                if (detail == null) {
                    return refText;
                }
                JSONObject map = PhoneUtils.getMapJSONObject();
                if (map == null) {
                    return refText;
                }
                List<XSPhoneScoreEntity> list = new ArrayList<>();
                if (detail.has(KEY_PHONE)) {
                    JSONArray phone = detail.optJSONArray(KEY_PHONE);
                    if (phone == null) {
                        return refText;
                    }
                    for (int i = 0; i < phone.length(); i++) {
                        JSONObject jsonObject = phone.optJSONObject(i);
                        if (jsonObject == null) {
                            continue;
                        }
                        String origin = jsonObject.optString("char");
                        origin = removeHashMarks(origin);
                        // An unmapped char keeps its own hash-stripped text, because the mapping
                        // is used only when it is non-empty.
                        String mapText = map.optString(origin);
                        if (!TextUtils.isEmpty(mapText)) {
                            origin = mapText;
                        }
                        double score = jsonObject.optDouble(KEY_SCORE);
                        XSPhoneScoreEntity entity = new XSPhoneScoreEntity();
                        entity.achar = origin;
                        entity.score = score;
                        list.add(entity);
                    }
                }
                // A phone array with no object entries ends up here and yields "", not refText.
                if (list.isEmpty()) {
                    return "";
                }
                StringBuilder sb = new StringBuilder();
                sb.append(String.format(ColorConfig.mGrayFormat, "["));
                for (int i = 0; i < list.size(); i++) {
                    String achar = list.get(i).achar;
                    double score = list.get(i).score;
                    String s = formatScoreText(score, achar);
                    sb.append(s);
                }
                sb.append(String.format(ColorConfig.mGrayFormat, "]"));
                return sb.toString();
            }
        }
        return null;
    }

    /**
     * Turns buildPhoneText's null or empty outcomes into an empty Spanned. Any other text,
     * including a plain refText, is parsed as HTML.
     */
    public static Spanned buildPhoneSpannedText(JSONObject object) {
        String text = buildPhoneText(object);
        if (TextUtils.isEmpty(text)) {
            text = "";
        }
        return Html.fromHtml(text);
    }

    /**
     * Builds one dictation item per content.word entry, mapped with Gson for its id and audio
     * source. The first answer whose content_id matches fills both answer and text with its
     * result. The sentence field holds the word id. Unparseable answers mean no prefilled text,
     * and other exceptions return the items built so far.
     */
    public static List<DictationItem> buildDictationItems(PreviewCacheEntity entity) {
        List<DictationItem> itemList = new ArrayList<>();
        try {
            JSONArray arrAnswers;
            try {
                arrAnswers = new JSONArray(entity.answerJson);
            } catch (Exception e) {
                arrAnswers = new JSONArray();
            }
            JSONObject data = new JSONObject(entity.contentJson);
            JSONObject content = data.optJSONObject(KEY_CONTENT);
            JSONArray words = content.optJSONArray("word");
            int length = words.length();
            int length1 = arrAnswers.length();
            Gson gson = new Gson();
            for (int i = 0; i < length; i++) {
                DictationItem item = new DictationItem();
                JSONObject word = words.optJSONObject(i);
                XSUnFinishDictationEntity mData = gson
                        .fromJson(word.toString(), XSUnFinishDictationEntity.class);
                // The id is turned into text so it can be compared with content_id, which
                // optString always returns as text.
                String id = String.valueOf(mData.id);
                for (int j = 0; j < length1; j++) {
                    JSONObject answer = new JSONObject(arrAnswers.optString(j));
                    String result = answer.optString("content_id");
                    if (TextUtils.equals(result, id)) {
                        String answerWord = answer.optString("result");
                        item.answer = item.text = answerWord;
                        break;
                    }
                }
                String wordAudioPath = FileUtil.getAudioPath(mData.soundEngUrl);
                item.audioPath = wordAudioPath;
                item.sentence = id;
                itemList.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return itemList;
    }

    /**
     * Builds one span block per details entry from its hash-stripped text, colouring each
     * snt_details char found after the previous match with the same grades as buildRefTextSpanned.
     * Span offsets are relative to each detail's own text before it is appended, so blocks do not
     * shift one another. A detail without snt_details is left out entirely. Returns null for a
     * null object or one without result.
     */
    public static Spanned buildParagraphSpanned(JSONObject object) {
        if (object != null && object.has(KEY_RESULT)) {
            SpannableStringBuilder builder = new SpannableStringBuilder();
            JSONObject result = object.optJSONObject(KEY_RESULT);
            if (result != null && result.has(KEY_DETAILS)) {
                JSONArray details = result.optJSONArray(KEY_DETAILS);
                // A details key whose value is not an array falls back to the plain refText.
                if (details == null) {
                    return Html.fromHtml(getRefTextNoHash(object));
                }
                for (int i = 0; i < details.length(); i++) {
                    JSONObject detail = details.optJSONObject(i);
                    if (detail != null) {
                        String text = removeHashMarks(detail.optString("text"));
                        SpannableString spannable = new SpannableString(text);
                        JSONArray sents = detail.optJSONArray("snt_details");
                        if (sents != null) {
                            int end = 0;
                            for (int j = 0; j < sents.length(); j++) {
                                JSONObject sent = sents.optJSONObject(j);
                                if (sent != null) {
                                    String code = removeHashMarks(sent.optString("char"));
                                    double score = sent.optInt(KEY_SCORE);
                                    // Searching from the last match end keeps repeated words in
                                    // order, for example two "the" in one sentence each get their
                                    // own score.
                                    int start = text.indexOf(code, end);
                                    if (start < 0) {
                                        continue;
                                    }
                                    end = code.length() + start;
                                    int colorRes = score >= 85 ? R.color.color_answer_grade_3
                                            : score >= 60 ? R.color.color_answer_grade_2 : R.color.color_answer_grade_1;
                                    spannable.setSpan(new ForegroundColorSpan(XSResourceUtil.getColor(colorRes)),
                                            start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                }
                            }
                            builder.append(spannable);
                        }
                    }
                }
                return builder;
            }
        }
        return null;
    }

    /**
     * Maps each "data" element to a word-answer ContentBean with Gson. A root that does not parse
     * yields an empty list.
     */
    public static List<XSWordsAnswerDetailEntity.ContentBean> parseWordAnswerList(String jsonString) {
        List<XSWordsAnswerDetailEntity.ContentBean> resultList = new ArrayList<>();
        try {
            JSONObject root = new JSONObject(jsonString);
            JSONArray json = root.optJSONArray("data");
            Gson gson = new Gson();
            for (int i = 0; i < json.length(); i++) {
                String jsonStr = json.optJSONObject(i).toString();
                if (jsonStr.startsWith("{")) {
                    XSWordsAnswerDetailEntity.ContentBean word = gson
                            .fromJson(jsonStr, XSWordsAnswerDetailEntity.ContentBean.class);
                    resultList.add(word);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resultList;
    }

    /**
     * Resolves an answer's audio: a stored audioUrl wins. Otherwise the path is cache dir,
     * applicationId and recordId joined with the file separator. Example: cache dir "/c",
     * applicationId "a1", recordId "r1" give "/c/a1/r1". Without recordId the path ends in a
     * separator, and without params.app.applicationId the result is "".
     */
    public static String resolveAudioPath(String answerItem) {
        if (TextUtils.isEmpty(answerItem)) {
            return "";
        }
        try {
            JSONObject answer = new JSONObject(answerItem);
            if (answer.has("audioUrl")) {
                return answer.optString("audioUrl");
            }
            String audioName = "";
            if (answer.has("recordId")) {
                audioName = answer.optString("recordId");
            }
            if (answer.has("params")) {
                JSONObject params = answer.optJSONObject("params");
                if (params.has("app")) {
                    JSONObject app = params.optJSONObject("app");
                    if (app.has("applicationId")) {
                        String applicationId = app.optString("applicationId");
                        String cacheDir = AppConfig.getInstance().getCacheDir();
                        return cacheDir + File.separator + applicationId + File.separator + audioName;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Removes every '#' character; since '#' has no special meaning in a regular expression,
     * replaceAll acts literally. Null text is not accepted.
     */
    public static String removeHashMarks(String text) {
        return text.replaceAll("#", "");
    }


    /**
     * Adds up sentence counts duan by duan and returns the content entry whose running total first
     * exactly equals the number of answers. Example: entry A with duan of 2 and 3 sentences, then
     * B with 4: five answers give A, and six give null, because the totals run 2, 5, 9. The test
     * runs after each duan, never mid-duan.
     */
    private static JSONObject findContentBySentenceCount(String dataJson, String answersJson) {
        try {
            JSONArray answers = new JSONArray(answersJson);
            JSONObject data = new JSONObject(dataJson);
            if (data.has(KEY_CONTENT)) {
                JSONArray contentArr = data.optJSONArray(KEY_CONTENT);
                int sentenceCount = 0;
                for (int i = 0; i < contentArr.length(); i++) {
                    JSONObject jsonObject = contentArr.getJSONObject(i);
                    if (jsonObject.has("duan")) {
                        JSONArray duanArr = jsonObject.getJSONArray("duan");
                        for (int j = 0; j < duanArr.length(); j++) {
                            JSONObject duanObj = duanArr.getJSONObject(j);
                            if (duanObj.has(KEY_SENTENCE)) {
                                JSONArray sentence = duanObj.getJSONArray(KEY_SENTENCE);
                                sentenceCount = sentenceCount + sentence.length();
                                if (sentenceCount == answers.length()) {
                                    return jsonObject;
                                }
                            }
                        }
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * True when the total sentence count over all content entries equals the answer count.
     * Example: duan of 3 and 2 sentences with 5 answers gives true. Content missing entirely
     * counts as 0 sentences, so an empty answer array matches it.
     */
    public static boolean isSentenceCountMatch(String dataJson, String answersJson) {
        try {
            JSONArray answers = new JSONArray(answersJson);
            int length = answers.length();
            JSONObject data = new JSONObject(dataJson);
            int sentenceCount = 0;
            if (data.has(KEY_CONTENT)) {
                JSONArray contentArr = data.getJSONArray(KEY_CONTENT);
                for (int i = 0; i < contentArr.length(); i++) {
                    JSONObject jsonObject = contentArr.getJSONObject(i);
                    if (jsonObject.has("duan")) {
                        JSONArray duanArr = jsonObject.getJSONArray("duan");
                        for (int j = 0; j < duanArr.length(); j++) {
                            JSONObject duanObj = duanArr.getJSONObject(j);
                            if (duanObj.has(KEY_SENTENCE)) {
                                JSONArray sentence = duanObj.getJSONArray(KEY_SENTENCE);
                                sentenceCount = sentenceCount + sentence.length();
                            }
                        }
                    }
                }
            }
            if (length == sentenceCount) {
                return true;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 估算时长
     * 以600ms每词进行评估，额外扩展2秒
     */
    public static long estimateDuration(@NonNull String rawText) {
        // Hyphens, commas and periods become spaces before splitting. The period uses literal
        // replace because "." as a regular expression would match every character.
        String text = rawText.replaceAll("-", " ");
        text = text.replaceAll(",", " ");
        text = text.replace(".", " ");
        // Splitting on single spaces keeps empty pieces between separators, and only trailing ones
        // are dropped, so punctuation can add counted words. Example: "Hi, Tom." becomes "Hi  Tom
        // " and splits into "Hi", "" and "Tom".
        String[] split = text.split(" ");
        // With the three pieces above, the estimate is 600 × 3 + 2000 = 3800 ms. Empty text still
        // splits into one piece, giving 2600.
        return 600 * split.length + 2000;
    }

    /**
     * Takes pian_id from the first answer and returns the first content entry with the same
     * pian_id. With no answers the id is "", which matches the first entry without a pian_id,
     * since optString gives "" for a missing key. Unparseable text or no match gives null.
     */
    public static JSONObject findPianContent(String dataJson, String answers) {
        try {
            JSONArray arrAnswers = new JSONArray(answers);
            String contentId = "";
            if (arrAnswers.length() >= 1) {
                JSONObject item = new JSONObject(arrAnswers.optString(0));
                contentId = item.optString("pian_id");
            }
            JSONObject data = new JSONObject(dataJson);
            JSONArray arrayContents = data.optJSONArray(KEY_CONTENT);
            if (arrayContents != null) {
                for (int i = 0, count = arrayContents.length(); i < count; i++) {
                    JSONObject object = arrayContents.optJSONObject(i);
                    if (object == null) {
                        continue;
                    }
                    String id = object.optString("pian_id");
                    if (TextUtils.equals(contentId, id)) {
                        return object;
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Category 0 renders phones (single words only), 1 word scores and 2 sentence scores. Any
     * other category leaves phone as it was. Whatever the category, tokenId sets the recording
     * path and result.overall sets the score text.
     */
    public static void fillItemScores(int category, WordPreviewItem previewItem, JSONObject quality) {
        if (category == 0) {
            previewItem.phone = buildPhoneSpanned(quality);
        } else if (category == 1) {
            previewItem.phone = buildWordScoreSpanned(quality);
        } else if (category == 2) {
            previewItem.phone = buildSentenceSpanned(quality);
        }
        if (quality.has("tokenId")) {
            String tokenId = quality.optString("tokenId");
            String audioPath = FileUtil.getRecordPath(tokenId);
            previewItem.audioPath = audioPath;
        }
        if (quality.has(KEY_RESULT)) {
            JSONObject result = quality.optJSONObject(KEY_RESULT);
            if (result.has(KEY_OVERALL)) {
                previewItem.score = result.optString(KEY_OVERALL);
            }
        }
    }

    /**
     * Returns "" for empty or unparseable text, and also for a missing tokenId, because optString
     * defaults to "".
     */
    public static String extractTokenId(String jsonString) {
        if (TextUtils.isEmpty(jsonString)) {
            return "";
        }
        try {
            JSONObject json = new JSONObject(jsonString);
            return json.optString("tokenId");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Builds an answer entry: the token id is stored under the score key, quality is parsed into
     * an object, and result is an empty string. If quality does not parse, the entry keeps only
     * content_id and score, because the puts stop at the failure.
     */
    public static JSONObject buildScoreObject(String contentId, String tokenId, String quality) {
        JSONObject qualityObj = new JSONObject();
        try {
            qualityObj.put(KEY_CONTENT_ID, contentId);
            qualityObj.put(KEY_SCORE, tokenId);
            JSONObject jsonObject = new JSONObject(quality);
            qualityObj.put(KEY_QUALITY, jsonObject);
            qualityObj.put(KEY_RESULT, "");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return qualityObj;
    }

    /**
     * Returns result.overall as an int, or 0 when either key is missing.
     */
    public static int getOverallScore(JSONObject jsonObject) {
        if (jsonObject.has(KEY_RESULT)) {
            JSONObject result = jsonObject.optJSONObject(KEY_RESULT);
            if (result.has(KEY_OVERALL)) {
                return result.optInt(KEY_OVERALL);
            }
        }
        return 0;
    }

    /**
     * Maps each "data" element to a LessonWordEntity with Gson. An unparseable root yields an
     * empty list.
     */
    public static List<LessonWordEntity> parseLessonWords(String json) {
        List<LessonWordEntity> lstResult = new ArrayList<>();
        try {
            JSONObject jsonRoot = new JSONObject(json);
            JSONArray data = jsonRoot.optJSONArray("data");

            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JSONObject jo = data.optJSONObject(i);
                lstResult.add(gson.fromJson(jo.toString(), LessonWordEntity.class));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return lstResult;
    }

    /**
     * Returns the score as text with a grade colour and a 24 dp size over its full length.
     */
    public static SpannableStringBuilder buildScoreLabel(int score) {
        String scoreText = String.valueOf(score);
        int length = scoreText.length();
        SpannableStringBuilder builder = new SpannableStringBuilder(scoreText);
        ForegroundColorSpan foregroundColorSpan;
        // Only 0 to 59 gets grade_1; a negative score falls through to grade_2. Example: 72 and -5
        // both get grade_2, and 85 gets grade_3.
        if (score >= 0 && score < 60) {
            foregroundColorSpan = new ForegroundColorSpan(XSResourceUtil.getColor(R.color.color_answer_grade_1));
        } else if (score < 85) {
            foregroundColorSpan = new ForegroundColorSpan(XSResourceUtil.getColor(R.color.color_answer_grade_2));
        } else {
            foregroundColorSpan = new ForegroundColorSpan(XSResourceUtil.getColor(R.color.color_answer_grade_3));
        }
        builder.setSpan(foregroundColorSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The true flag makes 24 a density-independent size, so the label scales with screen
        // density.
        AbsoluteSizeSpan newSpan = new AbsoluteSizeSpan(24, true);
        builder.setSpan(newSpan, 0, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }

    /**
     * Returns a new array holding every entry whose content_id differs, in their original order,
     * with newEntry appended last. Example: entries a, b, c replaced at b give a, c, new. Every
     * duplicate of the id is dropped. A non-object element stops the copy, and the partial array
     * is returned without newEntry.
     */
    public static JSONArray replaceAnswerEntry(JSONArray array, String contentId, JSONObject newEntry) {
        JSONArray newArray = new JSONArray();
        int len = array.length();
        try {
            for (int idx = 0; idx < len; idx++) {
                JSONObject item = array.getJSONObject(idx);
                String id = item.optString(KEY_CONTENT_ID);
                if (TextUtils.equals(id, contentId)) {
                    continue;
                }
                newArray.put(item);
            }
            newArray.put(newEntry);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return newArray;
    }

    /**
     * Chooses the content entry whose sentence count matches the answers (see
     * findContentBySentenceCount) and builds one preview item per duan that has sentences. Each
     * item joins its sentence texts, each followed by "#", into remark. It lists one audio URL and
     * one id per sentence. A null match, such as an unparseable answer array, gives an empty list.
     */
    public static List<WordPreviewItem> buildSentenceItems(int category, PreviewCacheEntity entity,
                                                                   PracticePresenter presenter) {
        List<WordPreviewItem> previewItemList = new ArrayList<>();
        JSONObject item = findContentBySentenceCount(entity.contentJson, entity.answerJson);
        if (item != null && item.has("duan")) {
            JSONArray duanArr = item.optJSONArray("duan");
            for (int j = 0; j < duanArr.length(); j++) {
                StringBuilder sb = new StringBuilder();
                WordPreviewItem previewItem = new WordPreviewItem();
                JSONObject duanObj = duanArr.optJSONObject(j);
                if (duanObj.has(KEY_SENTENCE)) {
                    JSONArray sentence = duanObj.optJSONArray(KEY_SENTENCE);
                    List<String> sentenceAudioList = new ArrayList<>();

                    List<String> contentIds = new ArrayList<>();
                    String contentId = "";
                    for (int k = 0; k < sentence.length(); k++) {
                        JSONObject sentenceObj = sentence.optJSONObject(k);
                        String text = sentenceObj.optString("text");
                        // The trailing "#" after each sentence text gives separators that the
                        // hash-stripping helpers remove when the text is shown.
                        sb.append(text).append("#");
                        String sound = sentenceObj.optString("sound");
                        //句子模式的音频
                        String mSoundPath = FileUtil.getFileUrl(sound);
                        sentenceAudioList.add(mSoundPath);
                        contentId = sentenceObj.optString("id");
                        contentIds.add(contentId);
                    }
                    // contentId still holds the last sentence id after the loop, so a duan's
                    // scores come from the answer for its final sentence. Example: sentences s1,
                    // s2 look up s2.
                    JSONObject quality = findQualityById(contentId, entity.answerJson);
                    if (quality != null) {
                        fillItemScores(category, previewItem, quality);
                        // The word is set only when fillItemScores produced a phone, which holds
                        // only for categories whose renderer returned a value.
                        if (previewItem.phone != null) {
                            previewItem.word = previewItem.phone.toString();
                        }
                        previewItem.errorTip = quality.toString();
                    }
                    previewItem.remark = sb.toString();
                    previewItem.audioUrls = sentenceAudioList;
                    previewItem.tags = contentIds;
                    previewItem.actions = presenter;
                    previewItemList.add(previewItem);
                }
            }
        }
        return previewItemList;
    }

    /**
     * Same ordered walk as checkAllSectionsFinished, over the role-play entity's content, section
     * and sentence, using isPreview. The first sentence without an answer returns true, and the
     * first answered one marked isPreview returns false. An unbuildable answer map counts as true.
     */
    public static boolean checkRolePlayPreviewed(XSRolePlayEntity entity, String answers) {
        HashMap<String, Boolean> map = buildContentIdFlagMap(answers, "isPreview");
        if (map == null) {
            return true;
        }
        List<XSRolePlayEntity.ContentBean> roles = entity.getContent();
        for (XSRolePlayEntity.ContentBean contentBean : roles) {
            List<XSRolePlayEntity.ContentBean.SectionBean> section = contentBean.getSection();
            for (XSRolePlayEntity.ContentBean.SectionBean sectionBean : section) {
                List<XSRolePlayEntity.ContentBean.SectionBean.SentenceBean> sentence
                        = sectionBean.getSentence();
                for (XSRolePlayEntity.ContentBean.SectionBean.SentenceBean sentenceBean : sentence) {
                    String id = sentenceBean.getId();
                    if (!map.containsKey(id)) {
                        return true;
                    } else {
                        boolean flag = map.get(id);
                        map.remove(id);
                        if (flag) {
                            return false;
                        }
                    }
                }
            }
        }
        return true;
    }

    /**
     * Returns the quality object of the first answer with a non-empty content_id equal to
     * contentId. The quality is parsed again from its text, giving a new object. Every exception
     * is swallowed and becomes null, as does no match.
     */
    public static JSONObject findQualityById(String contentId, String answers) {
        try {
            JSONArray arrAnswers = new JSONArray(answers);
            for (int j = 0; j < arrAnswers.length(); j++) {
                JSONObject item = new JSONObject(arrAnswers.optString(j));
                if (item.has(KEY_CONTENT_ID)) {
                    String id = item.optString(KEY_CONTENT_ID);
                    if (TextUtils.isEmpty(id)) {
                        continue;
                    }
                    if (TextUtils.equals(id, contentId) && item.has(KEY_QUALITY)) {
                        JSONObject quality = new JSONObject(item.optString(KEY_QUALITY));
                        return quality;
                    }
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Serialises the list with Gson and wraps it as {"category": n, "content": [...]}. Returns ""
     * if that JSON does not parse back.
     */
    public static String buildCategoryJson(int category, List<LessonWordEntity> list) {
        JSONObject result = new JSONObject();
        JSONArray content;
        try {
            Gson gson = new Gson();
            String json = gson.toJson(list);
            content = new JSONArray(json);
            result.put("category", category);
            result.put(KEY_CONTENT, content);
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Reshapes data[key] so that each role with a dialog becomes one content entry holding exactly
     * one section. That section's sentence array copies id, role, astring and sound_eng_url from
     * each dialog line. Example: two roles with 3 and 2 lines give two content entries with 3 and
     * 2 sentences.
     */
    public static String buildCategoryJson(String key, int category, String dataJson) {
        JSONObject result = new JSONObject();
        JSONArray content = new JSONArray();
        try {
            JSONObject root = new JSONObject(dataJson);
            JSONObject data = root.optJSONObject("data");
            JSONArray roleArray = data.optJSONArray(key);
            for (int i = 0; i < roleArray.length(); i++) {
                JSONObject roleObject = roleArray.optJSONObject(i);
                JSONArray dialog = roleObject.optJSONArray("dialog");
                JSONObject roleContent = new JSONObject();
                JSONArray sectionArray = new JSONArray();
                JSONObject section = new JSONObject();
                JSONArray sentenceArray = new JSONArray();
                for (int k = 0; k < dialog.length(); k++) {
                    JSONObject object = dialog.optJSONObject(k);
                    String id = object.optString("id");
                    String role = object.optString("role");
                    String astring = object.optString("astring");
                    String soundEngUrl = object.optString("sound_eng_url");
                    JSONObject sentenceObj = new JSONObject();
                    sentenceObj.put("id", id);
                    sentenceObj.put("role", role);
                    sentenceObj.put("astring", astring);
                    sentenceObj.put("sound_eng_url", soundEngUrl);
                    sentenceArray.put(sentenceObj);
                }
                section.put(KEY_SENTENCE, sentenceArray);
                sectionArray.put(section);
                roleContent.put("section", sectionArray);
                content.put(roleContent);
            }
            result.put("category", category);
            result.put(KEY_CONTENT, content);
            return result.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Category 20 checks whether the last content.word id has an answer, and categories 1 and 2
     * check the last entry of the content array. Any other category only asks whether the answer
     * text is non-empty and not exactly "[]". A parse failure gives false.
     */
    public static boolean checkLastAnswered(String dataJson, String answersJson, int category) {
        try {
            JSONArray arrAnswers = new JSONArray(answersJson);
            int length = arrAnswers.length();
            String contentId = "";
            boolean flag;
            if (category == 20) {
                JSONObject data = new JSONObject(dataJson);
                JSONObject content = data.optJSONObject(KEY_CONTENT);
                JSONArray arrWords = content.optJSONArray("word");
                // Only the final word matters here, so answers for earlier words alone return
                // false.
                JSONObject itemWord = arrWords.optJSONObject(arrWords.length() - 1);
                contentId = itemWord.optString("id");

                for (int i = 0; i < length; i++) {
                    JSONObject object = new JSONObject(arrAnswers.optString(i));
                    if (!object.has(KEY_CONTENT_ID)) {
                        continue;
                    }
                    String id = object.optString(KEY_CONTENT_ID);
                    if (TextUtils.equals(id, contentId)) {
                        return true;
                    }
                }
                flag = false;
            } else if (category == 1 || category == 2) {
                JSONObject data = new JSONObject(dataJson);
                JSONArray arrContents = data.optJSONArray(KEY_CONTENT);
                JSONObject itemContent = arrContents.optJSONObject(arrContents.length() - 1);
                contentId = itemContent.optString("id");
                for (int i = 0; i < length; i++) {
                    JSONObject object = new JSONObject(arrAnswers.optString(i));
                    if (!object.has(KEY_CONTENT_ID)) {
                        continue;
                    }
                    if (TextUtils.equals(object.optString(KEY_CONTENT_ID), contentId)) {
                        return true;
                    }
                }
                flag = false;
            } else {
                // This tests the raw text, so an empty array written as "[ ]" still counts as
                // answered.
                if (TextUtils.isEmpty(answersJson) || TextUtils.equals("[]", answersJson)) {
                    flag = false;
                } else {
                    flag = true;
                }
            }
            return flag;
        } catch (JSONException e) {
            Log.e("XSInteractivePresenter", "parse error");
        }
        return false;
    }

    /**
     * Maps a score to its grade colour: 85 and above grade_3, 60 to 84 grade_2, below 60 grade_1.
     * These are the same thresholds as the span builders. Example: 60 gives grade_2.
     */
    public static int getGradeColor(int score) {
        int color;
        if (score >= 85) {
            color = XSResourceUtil.getColor(R.color.color_answer_grade_3);
        } else if (score >= 60) {
            color = XSResourceUtil.getColor(R.color.color_answer_grade_2);
        } else {
            color = XSResourceUtil.getColor(R.color.color_answer_grade_1);
        }
        return color;
    }
}
