/*
 * Builds the JSON request objects sent to a speech-scoring engine from test-paper data. There are
 * two paths. galneRexRequestParams1 takes a v1 page bean: it writes the shared identity fields
 * through buildNewBasicConfig, then maps the page's engine_param to an internal case number and
 * adds that engine's fields. The older ssound* methods take a TestPaperEntity and PublishEntity:
 * they put the engine fields first and append the identity fields last through buildBasicConfig or
 * buildBasicConfig2. formatLmKeyAndUnKey and formatParamsWithType sort text lines into lm, key and
 * unkey lists, and buildJsonArray turns those lists into arrays of {"text": ...} objects. JSON
 * errors are caught and logged rather than thrown, so a failed put leaves a partially filled
 * object.
 */
package com.ixnevel.mockexam.utils;

import android.text.TextUtils;
import android.util.Log;

import com.ixnevel.mockexam.entity.v0.testpager.AnswersEntity;
import com.ixnevel.mockexam.entity.v0.testpager.PublishEntity;
import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;
import com.ixnevel.mockexam.entity.v1.TestPaperV1Entity;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.UserInfo2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SSoundUtils {

    /**
     * Engine identifiers. galneRexRequestParams1 matches a page's engine_param against these and
     * also writes the matched one back as the request's coreType value.
     */
    public final static String EN_PRED_SCORE = "en.pred.score";
    public final static String EN_PCHE_SCORE = "en.pche.score";
    public final static String EN_RETELL_SCORE = "en.retell.score";
    public final static String EN_PQAN_SCORE = "en.pqan.score";
    public final static String EN_PICT_SCORE = "en.pict.score";
    public final static String EN_WORD_SCORE = "en.longword.score";
    public final static String EN_ALPHA_SCORE ="en.longalpha.score";

    public final static String TAG = "SSoundUtils";

    /**
     * Keys used in the request JSON. They are not final, but nothing here reassigns them.
     */
    private static String CORE_TYPE = "coreType";
    private static String RANK = "rank";
    private static String REF_TEXT = "refText";

    private static String PRECISION = "precision";
    private static String SYMBOL = "symbol";
    private static String LM = "lm";
    private static String KEY = "key";
    private static String UN_KEY = "unkey";

    private static String AREA_NAME = "area_name";

    private static String PRON_SCALE = "pronScale";
    private static String PHONES = "phones";

    private static String QUEST_ANS = "quest_ans";

    /**
     * Writes the identity fields shared by every new-engine request into root. A JSONException
     * stops the remaining puts, but the fields already written stay, and the partial object is
     * still logged. student_id and oem_id are read from the account singletons, so those must be
     * set up before any request is built.
     */
    private static void buildNewBasicConfig(JSONObject root, String paperId, String problemId, String category, String taskId) {
        try {
            root.put("paper_id", paperId);
            root.put("ginger_mode", "Asynchrony");
            root.put("atype", category);
            root.put("problem_id", problemId);
            root.put("student_id", UserInfo2.getInstance().getStudentId());
            root.put("task_id", taskId);
            root.put("oem_id", AppConfig.getInstance().getAppId());
        } catch (JSONException e) {
            Log.w(TAG, "ssound -- basic[JSONException]: " + e);
        }
        Log.w(TAG, "ssound -- basic: " + root.toString());
    }

    //新评分引擎
    public static JSONObject galneRexRequestParams1(String taskId, String paperId, TestPaperV1Entity.DataBean.PaperPageListBean pageListBean) {
        // Builds the request for one page. The common fields go in first, then the fields of the
        // engine chosen from engine_param.
        JSONObject root = new JSONObject();
        String category = pageListBean.getCategory();
        String problemId = pageListBean.getId();
        buildNewBasicConfig(root, paperId, problemId, category, taskId);
        String key = pageListBean.getEngine_param();
        // -1 marks an engine_param that matches no constant. It reaches the default branch of the
        // second switch, so such a request carries only the basic fields and area_name.
        int coreType = -1;
        // A null engine_param makes this switch throw NullPointerException, because switching on a
        // String calls hashCode. That exception is not caught here.
        switch (key) {
            case EN_PRED_SCORE:
                coreType = 0;
                break;
            case EN_PCHE_SCORE:
                coreType = 1;
                break;
            case EN_RETELL_SCORE:
                coreType = 2;
                break;
            case EN_PQAN_SCORE:
                coreType = 3;
                break;
            case EN_PICT_SCORE:
                coreType = 4;
                break;
            case EN_WORD_SCORE:
                coreType = 5;
                break;
            case EN_ALPHA_SCORE:
                coreType = 6;
                break;
            default:
                break;
        }

        // area_name is added only when it is non-empty. A null or "" value leaves the key absent.
        String area_name = pageListBean.getArea_name();
        if (!TextUtils.isEmpty(area_name)) {
            try {
                root.put(AREA_NAME, area_name);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // The basic fields were put first, so the engine fields below are added alongside them.
        switch (coreType) {
            case 0://再听录 预测并作答
            {
                try {
                    root.put(CORE_TYPE, EN_PRED_SCORE)
                            .put(REF_TEXT, pageListBean.getEngine_text().replace("\r", "").replace("\t", "").replace("\n", ""))
                            .put(PRECISION, 0.5)
                            .put(SYMBOL, 1);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;
            case 1://选择题
            {
                try {
                    root.put(CORE_TYPE, EN_PCHE_SCORE);
                    root.put(RANK, 100).put(PRECISION, 0.5);
                    List<AnswersEntity> lmJsonArray = new ArrayList<>();
                    List<AnswersEntity> keyJsonArray = new ArrayList<>();
                    List<AnswersEntity> unKeyJsonArray = new ArrayList<>();
                    // The category is compared as text, so only the exact string "171" adds
                    // pronScale 1.
                    if (TextUtils.equals(pageListBean.getCategory(), String.valueOf(171))) {
                        root.put(PRON_SCALE, 1);
                    }
                    // Fills the three lists from the page's engine text. Each list is then
                    // serialized into its own array, with unkey sent as well.
                    formatLmKeyAndUnKey(pageListBean, lmJsonArray, keyJsonArray, unKeyJsonArray);
                    root.put(LM, buildJsonArray(lmJsonArray));
                    root.put(KEY, buildJsonArray(keyJsonArray));
                    root.put(UN_KEY, buildJsonArray(unKeyJsonArray));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 2://连续音节
            {
                try {
                    root.put(CORE_TYPE, EN_RETELL_SCORE);
                    root.put(RANK, 100).put(PRECISION, 0.5);
                    List<AnswersEntity> lmJsonArray = new ArrayList<>();
                    // Retell sends only lm. The key and unkey lists passed here are discarded
                    // after the call.
                    formatLmKeyAndUnKey(pageListBean, lmJsonArray, new ArrayList<>(), new ArrayList<>());
                    root.put(SYMBOL, 1);
                    root.put(LM, buildJsonArray(lmJsonArray));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 3://长问答
            {
                try {
                    root.put(CORE_TYPE, EN_PQAN_SCORE);
                    root.put(RANK, 100).put(PRECISION, 0.5);
                    List<AnswersEntity> lmJsonArray = new ArrayList<>();
                    List<AnswersEntity> keyJsonArray = new ArrayList<>();
                    List<AnswersEntity> unKeyJsonArray = new ArrayList<>();
                    formatLmKeyAndUnKey(pageListBean, lmJsonArray, keyJsonArray, unKeyJsonArray);
                    // The key points are appended to key with type -2, after any entries
                    // formatLmKeyAndUnKey already placed there from the second engineTextArr list.
                    // Each key point's answer index restarts from 0. The unkey list is filled but
                    // not written into this request.
                    List<String> answerStr = pageListBean.getSkey_point_arr();
                    if (answerStr != null && !answerStr.isEmpty()) {
                        formatParamsWithType(-2, lmJsonArray, keyJsonArray, unKeyJsonArray, answerStr);
                    }
                    root.put(SYMBOL, 1).put(LM, buildJsonArray(lmJsonArray)).put(KEY, buildJsonArray(keyJsonArray));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 4://图片看图说话
            {
                try {
                    // grade "1" is added only for the picture-description engine.
                    root.put("grade", "1");
                    root.put(CORE_TYPE, EN_PICT_SCORE);
                    root.put(RANK, 100).put(PRECISION, 0.5);
                    List<AnswersEntity> lmJsonArray = new ArrayList<>();
                    formatLmKeyAndUnKey(pageListBean, lmJsonArray, new ArrayList<>(), new ArrayList<>());
                    root.put(LM, buildJsonArray(lmJsonArray));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 5://单词跟读
            {
                try {
                    // Words and texts are paired by index. For example, words ["w1","w2"] with
                    // texts ["t1","t2"] give phones {"w1":"t1","w2":"t2"} and refText "w1,w2". If
                    // the two sizes differ or either list is empty, refText stays empty and phones
                    // stays {}, but the request is still built. A repeated word overwrites its
                    // earlier phones entry, while refText keeps both copies.
                    StringBuilder refText = new StringBuilder();
                    JSONObject param = new JSONObject();
                    List<String> words = pageListBean.getSkey_point_arr();
                    List<String> texts = pageListBean.getEngineTextStr();
                    if (texts != null && !texts.isEmpty()) {
                        if (words != null && !words.isEmpty()) {
                            int size = words.size();
                            if (size == texts.size()) {
                                for (int i = 0; i < size; i++) {
                                    String word = words.get(i);
                                    String text = texts.get(i);
                                    param.put(word, text);
                                    refText.append(word);
                                    if (i != size - 1) {
                                        refText.append(",");
                                    }
                                }
                            }
                        }
                    }
                    // This engine uses precision 1, whereas the other engines here use 0.5.
                    root.put(CORE_TYPE, EN_WORD_SCORE).put(RANK, 100).put(PRECISION, 1)
                            .put(REF_TEXT, refText)
                            .put(PHONES, param);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            case 6://字母跟读
            {
                try {
                    // The alphabet engine gets only coreType and rank, with no reference text or
                    // lm.
                    root.put(CORE_TYPE, EN_ALPHA_SCORE).put(RANK, 100);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            break;

            default:
                break;
        }
        return root;
    }

    /**
     * Prefers the flat engineTextStr list, all of which goes into lm via type -1. Otherwise it
     * walks engineTextArr, where the list's position picks the target: 0 goes to lm, 1 to key, 2
     * to unkey. Lists at position 3 or later match no branch and are dropped. For example,
     * [["a","b"],["c"]] yields lm a,b and key c. If both sources are null or empty, all three
     * lists stay unchanged.
     */
    private static void formatLmKeyAndUnKey(TestPaperV1Entity.DataBean.PaperPageListBean dataBean,
                                            List<AnswersEntity> lmJsonArray,
                                            List<AnswersEntity> keyJsonArray,
                                            List<AnswersEntity> unKeyJsonArray) {
        List<String> texts = dataBean.getEngineTextStr();
        if (texts != null && !texts.isEmpty()) {
            formatParamsWithType(-1, lmJsonArray, keyJsonArray, unKeyJsonArray, texts);
        } else {
            List<List<String>> textArrs = dataBean.getEngineTextArr();
            if (textArrs != null && !textArrs.isEmpty()) {
                int lmTexts = textArrs.size();
                for (int i = 0; i < lmTexts; i++) {
                    List<String> arr = textArrs.get(i);
                    formatParamsWithType(i, lmJsonArray, keyJsonArray, unKeyJsonArray, arr);
                }
            }
        }
    }

    /**
     * @param type 0或-1放入lm, 1或-2放入key, 2或-3放入unkey
     */
    private static void formatParamsWithType(int type, List<AnswersEntity> lmJsonArray,
                                             List<AnswersEntity> keyJsonArray,
                                             List<AnswersEntity> unKeyJsonArray,
                                             List<String> texts) {
        // Each text gets its position within this list as its answer string; for example, the
        // second item gets "1". buildJsonArray copies only text, so this index never reaches the
        // request. Types 0 and -1 both go to lm, 1 and -2 to key, and 2 and -3 to unkey. Any other
        // type adds nothing.
        int size = texts.size();
        for (int i = 0; i < size; i++) {
            String text = texts.get(i);
            AnswersEntity answer = new AnswersEntity();

            answer.answer = String.valueOf(i);
            answer.text = text;
            if (type == 0) {
                lmJsonArray.add(answer);
            } else if (type == 1) {
                keyJsonArray.add(answer);
            } else if (type == 2) {
                unKeyJsonArray.add(answer);
            } else if (type == -1) {
                lmJsonArray.add(answer);
            } else if (type == -2) {
                keyJsonArray.add(answer);
            } else if (type == -3) {
                unKeyJsonArray.add(answer);
            }
        }
    }

    /**
     * 以下为老接口
     *
     * @param paperEntity    试卷
     */
    public static JSONObject ssoundEnPcheScore(String id, TestPaperEntity paperEntity, PublishEntity publishEntity) {
        // Entries are routed by their answer tag: "0" goes to the lm array, "1" to key, and "2" to
        // unkey. The local list names differ from these keys. Entries with any other tag are
        // ignored. A null answero returns an empty object with no basic fields at all.
        List<AnswersEntity> entities = paperEntity.answero;
        Log.w(TAG, "entities: " + entities);
        if (entities == null) return new JSONObject();
        List<AnswersEntity> select = new ArrayList<>();
        List<AnswersEntity> lm = new ArrayList<>();
        List<AnswersEntity> key = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            AnswersEntity entity = entities.get(i);

            if ("0".equals(entity.answer)) {
                select.add(entity);
            } else if ("1".equals(entity.answer)) {
                lm.add(entity);
            } else if ("2".equals(entity.answer)) {
                key.add(entity);
            }
        }

        JSONObject root = new JSONObject();
        try {
            root.put(CORE_TYPE, EN_PCHE_SCORE);
            // Mapping: the select list becomes lm, the list named lm becomes key, and the list
            // named key becomes unkey.
            root.put(RANK, 100).put(LM, buildJsonArray(select))
                    .put(PRECISION, 0.5)
                    .put(KEY, buildJsonArray(lm))
                    .put(UN_KEY, buildJsonArray(key));
            // In the old entity the category is numeric, so it is compared as an int rather than
            // as text.
            boolean flag = paperEntity.category == 171;
            if (flag) {
                root.put(PRON_SCALE, 1);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w(TAG, "ssoundEnPcheScore: " + root.toString());
        // The identity fields are appended after the engine fields. The same id is used as both
        // paper_id and problem_id.
        buildBasicConfig(root, id, paperEntity, publishEntity);
        return root;
    }

    /**
     * @param paperEntity    试卷
     */
    public static JSONObject ssoundEeRetellScore(String id, TestPaperEntity paperEntity, PublishEntity publishEntity) {
        // Every answero entry is copied into lm unchanged, in order, with no filtering by answer
        // tag.
        List<AnswersEntity> entities = paperEntity.answero;
        Log.w(TAG, "entities: " + entities);
        if (entities == null) return new JSONObject();
        List<AnswersEntity> select = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            AnswersEntity entity = entities.get(i);
            select.add(entity);
        }

        JSONObject root = new JSONObject();
        try {
            root.put(CORE_TYPE, EN_RETELL_SCORE)
                    .put(RANK, 100).put(PRECISION, 0.5).put(SYMBOL, 1).put(LM, buildJsonArray(select));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w(TAG, "ssoundEeRetellScore: " + root.toString());
        buildBasicConfig(root, id, paperEntity, publishEntity);
        return root;
    }

    /**
     * @param paperEntity    试卷
     */
    public static JSONObject ssoundEnPredScore(String id, TestPaperEntity paperEntity, PublishEntity publishEntity) {
        // There is no null guard here, so answerStr must be set. This path adds rank 100, which
        // the new-engine case 0 does not.
        JSONObject root = new JSONObject();
        try {
            root.put(CORE_TYPE, EN_PRED_SCORE)
                    .put(REF_TEXT, paperEntity.answerStr.replace("\r", "").replace("\t", "").replace("\n", ""))
                    .put(RANK, 100)
                    .put(PRECISION, 0.5)
                    .put(SYMBOL, 1);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w(TAG, "ssoundEnPredScore: " + root.toString());
        buildBasicConfig(root, id, paperEntity, publishEntity);
        return root;
    }

    /**
     * @param paperEntity    试卷
     */
    public static JSONObject ssoundEnPqanScore(String id, TestPaperEntity paperEntity, PublishEntity publishEntity) {
        List<AnswersEntity> entities = paperEntity.answero;
        Log.w(TAG, "entities: " + entities);
        if (entities == null) return new JSONObject();
        List<AnswersEntity> answersEntities = new ArrayList<>();
        for (int i = 0; i < entities.size(); i++) {
            AnswersEntity entity = entities.get(i);
            answersEntities.add(entity);
        }
        // skeyPoint is split on "/", each piece becoming a key object. For example, "a/b" gives
        // [{"text":"a"},{"text":"b"}], while an empty skeyPoint yields one entry with empty text.
        String[] skeyPoint = paperEntity.skeyPoint.split("/");
        JSONArray jsonArray = new JSONArray();
        for (String key : skeyPoint) {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("text", key);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            jsonArray.put(jsonObject);
        }

        JSONObject root = new JSONObject();
        try {
            root.put(CORE_TYPE, EN_PQAN_SCORE);
            // astring is passed through raw as quest_ans. The lm array holds every answero entry.
            root.put(RANK, 100).put(PRECISION, 0.5).put(SYMBOL, 1).put(QUEST_ANS, paperEntity.astring).put(LM, buildJsonArray(answersEntities)).put(KEY, jsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w(TAG, "ssoundEnPqanScore: " + root.toString());
        buildBasicConfig(root, id, paperEntity, publishEntity);
        return root;
    }

    /**
     * 图片看图说话用
     *
     * @param paperEntity    试卷
     */
    public static JSONObject ssoundEnPictScore(String id, TestPaperEntity paperEntity, PublishEntity publishEntity) {
        // Every answero entry is copied into lm unchanged, in order, for the picture engine.
        List<AnswersEntity> list = paperEntity.answero;
        Log.w(TAG, "entities: " + list);
        if (list == null) return new JSONObject();
        List<AnswersEntity> answer = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AnswersEntity answerBean = list.get(i);
            answer.add(answerBean);
        }
        Log.w(TAG, "answer: " + answer.toString());

        JSONObject root = new JSONObject();
        try {
            root.put(CORE_TYPE, EN_PICT_SCORE).put(RANK, 100).put(PRECISION, 0.5).put(LM, buildJsonArray(answer));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w(TAG, "ssoundEnPictScore: " + root.toString());
        buildBasicConfig(root, id, paperEntity, publishEntity);
        return root;
    }

    /**
     * @param paperEntity    试卷
     */
    public static JSONObject ssoundEnWordScore(String id, TestPaperEntity paperEntity, PublishEntity publishEntity) {
        List<AnswersEntity> list = paperEntity.answero;
        Log.w(TAG, "entities: " + list);
        if (list == null) return new JSONObject();
        List<AnswersEntity> answer = new ArrayList<>();
        for (int i = 0; i < list.size(); i++) {
            AnswersEntity answerBean = list.get(i);
            answer.add(answerBean);
        }
        // engineText lines are split on CRLF, and refText joins them with commas. For example,
        // "cat\r\ndog" gives keys [cat, dog] and refText "cat,dog". An empty or null engineText
        // leaves refText "" and keys null.
        String refText = "";
        String text = paperEntity.engineText;
        String[] keys = null;
        if (!TextUtils.isEmpty(text)) {
            keys = text.split("\r\n");
            refText = text.replace("\r\n", ",");
        }

        JSONObject phones = new JSONObject();
        // keys[i] is paired with answero[i].text only when the counts match; otherwise phones
        // stays {}. Any exception thrown during the loop is swallowed, keeping whatever pairs were
        // already added.
        try {
            //必须对应
            if (keys != null)
                if (answer.size() == keys.length) {
                    for (int i = 0; i < answer.size(); i++) {
                        phones.put(keys[i], answer.get(i).text);
                    }
                }
        } catch (Exception e) {
        }


        JSONObject root = new JSONObject();
        try {
            root.put(CORE_TYPE, EN_WORD_SCORE).put(RANK, 100).put(PRECISION, 1)
                    .put(REF_TEXT, refText)
                    .put(PHONES, phones);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.w(TAG, "ssoundEnPqanScore: " + root.toString());
        // Uses the variant that omits ginger_mode; every other old-interface method sets it.
        buildBasicConfig2(root, id, paperEntity, publishEntity);
        return root;
    }

    /**
     * Same fields as buildNewBasicConfig, but atype and task_id come from the old entities, and id
     * fills both paper_id and problem_id. Returns the same root it was given. A JSONException
     * stops the remaining puts and returns root as it stands.
     */
    private static JSONObject buildBasicConfig(JSONObject root, String id, TestPaperEntity paperEntity, PublishEntity publishEntity) {
        try {
            root.put("paper_id", id);
            root.put("ginger_mode", "Asynchrony");
            root.put("atype", paperEntity.category);
            root.put("problem_id", id);
            root.put("student_id", UserInfo2.getInstance().getStudentId());
            root.put("task_id", publishEntity.taskId);
            root.put("oem_id", AppConfig.getInstance().getAppId());
        } catch (JSONException e) {
            Log.w(TAG, "ssound -- basic[JSONException]: " + e);
            return root;
        }
        Log.w(TAG, "ssound -- basic: " + root.toString());
        return root;
    }

    /**
     * Identical to buildBasicConfig except that ginger_mode is not written.
     */
    private static JSONObject buildBasicConfig2(JSONObject root, String id, TestPaperEntity paperEntity, PublishEntity publishEntity) {
        try {
            root.put("paper_id", id);
            root.put("atype", paperEntity.category);
            root.put("problem_id", id);
            root.put("student_id", UserInfo2.getInstance().getStudentId());
            root.put("task_id", publishEntity.taskId);
            root.put("oem_id", AppConfig.getInstance().getAppId());
        } catch (JSONException e) {
            Log.w(TAG, "ssound -- basic[JSONException]: " + e);
            return root;
        }
        Log.w(TAG, "ssound -- basic: " + root.toString());
        return root;
    }

    /**
     * A null list gives an empty array. Each entity becomes {"text": its text}, and all its other
     * fields, including answer, are dropped. The output keeps the input order.
     */
    private static JSONArray buildJsonArray(List<AnswersEntity> list) {
        if (list == null) return new JSONArray();
        JSONArray array = new JSONArray();
        for (int i = 0; i < list.size(); i++) {
            JSONObject object = new JSONObject();
            try {
                object.put("text", list.get(i).text);
                array.put(object);
            } catch (JSONException e) {
            }
        }
        Log.w(TAG, "json array: " + array.toString());
        return array;
    }
}
