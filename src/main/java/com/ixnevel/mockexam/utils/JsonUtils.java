/*
 * Converts a test-paper JSON response into a TestPaperEntity tree. analysisTestPager accepts only
 * status 1000 and passes the data object to analysisChild. analysisChild copies the scalar fields,
 * then calls helpers for the answer, key points, child items, preload URLs and pager details. It
 * reaches itself again through analysisChilds for each child entry, so nesting can go to any
 * depth. Missing fields fall back to org.json's opt defaults instead of failing, while malformed
 * text or another status yields null.
 */
package com.ixnevel.mockexam.utils;

import com.ixnevel.mockexam.entity.v0.testpager.AnswersEntity;
import com.ixnevel.mockexam.entity.v0.testpager.PagerEntity;
import com.ixnevel.mockexam.entity.v0.testpager.PrepareLoadListEntity;
import com.ixnevel.mockexam.entity.v0.testpager.TestPaperEntity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {

    public static TestPaperEntity analysisTestPager(String jsonResult) {
        try {
            JSONObject object = new JSONObject(jsonResult);
            // A missing or non-numeric status reads as 0, and any value other than 1000 makes the
            // method return null. Malformed JSON text is caught below and also gives null.
            int code = object.optInt("status");
            if (1000 == code) {
                // If data is missing or is not an object, optJSONObject returns null and
                // analysisChild returns null.
                object = object.optJSONObject("data");
                return analysisChild(object);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    public static TestPaperEntity analysisChild(JSONObject object) {
        if (object == null) {
            return null;
        }
        // The opt getters do not throw: a missing string becomes "", a missing int becomes 0 and a
        // missing double becomes NaN, so callers see those defaults for absent keys.
        TestPaperEntity entity = new TestPaperEntity();
        entity.id = object.optString("id");
        entity.created = object.optString("created");
        entity.supid = object.optInt("supid");
        entity.level = object.optInt("level");
        entity.pid = object.optString("pid");
        entity.pagerId = object.optString("pager_id");
        entity.category = object.optInt("category");
        entity.moduleId = object.optInt("module_id");
        entity.areaType = object.optInt("area_type");
        entity.isPager = object.optInt("is_pager");
        entity.pageFlag = object.optInt("page_flag");
        entity.flag = object.optString("flag");
        entity.astring = object.optString("astring");
        entity.sense = object.optString("sense");
        entity.soundEngPieces = object.optString("sound_eng_pieces");
        entity.soundEng = object.optString("sound_eng");
        entity.pic = object.optString("pic");
        analysisAnswer(entity, object);
        entity.score = object.optString("score");
        entity.explained = object.optString("explained");
        entity.stitleType = object.optInt("stitle_type");
        analysisKeyPoint(entity, object);
        // optDouble also accepts numeric strings, so "12.5" and 12.5 both give 12.5.
        entity.waitTime = object.optDouble("wait_time");
        entity.answerTime = object.optDouble("answer_time");
        entity.speriodTime = object.optString("speriod_time");
        entity.playnumber = object.optInt("playnumber");
        entity.playtime = object.optDouble("playtime");
        entity.display = object.optInt("display");
        entity.engUrl = object.optString("eng_url");
        entity.soundEngUrl = object.optString("sound_eng_url");
        entity.engPiecesUrl = object.optString("eng_pieces_url");
        entity.engineText = object.optString("engine_text");
        entity.picUrl = object.optString("pic_url");
        entity.answerStr = object.optString("answerStr");
        entity.display = object.optInt("display");
        entity.categoryFlag = object.optInt("category_flag");
        // Children are parsed after this node's own fields. A non-object entry makes analysisChild
        // return null, and that null is added, so the list keeps the array's length and order.
        analysisChilds(entity, object);
        analysisPrepareLoadList(entity, object);
        analysisPager(entity, object);
        return entity;
    }

    private static void analysisPager(TestPaperEntity entity, JSONObject object) {
        // A missing or non-object pager returns early and leaves entity.pager as it was.
        JSONObject pager = object.optJSONObject("pager");
        if (pager == null) {
            return;
        }
        PagerEntity temp = new PagerEntity();
        temp.id = pager.optString("id");
        temp.createId = pager.optString("create_id");
        temp.created = pager.optString("created");
        temp.updateId = pager.optString("update_id");
        temp.updated = pager.optString("updated");
        temp.state = pager.optInt("state");
        temp.category = pager.optInt("category");
        temp.atype = pager.optInt("atype");
        temp.stype = pager.optInt("stype");
        temp.aname = pager.optString("aname");
        temp.areaCode = pager.optString("area_code");
        temp.partyear = pager.optInt("partyear");
        temp.subject = pager.optInt("subject");
        temp.period = pager.optInt("period");
        temp.semester = pager.optInt("semester");
        temp.memo = pager.optString("memo");
        temp.download = pager.optString("download");
        temp.etype = pager.optInt("etype");
        temp.schoolId = pager.optInt("school_id");
        temp.auditing = pager.optInt("auditing");
        temp.isDel = pager.optInt("is_del");
        temp.totalScore = pager.optInt("total_score");
        temp.totalTime = pager.optInt("total_time");
        temp.appId = pager.optString("app_id");
        temp.sort = pager.optInt("sort");
        entity.pager = temp;
    }

    private static void analysisPrepareLoadList(TestPaperEntity entity, JSONObject object) {
        // Without prepare_load_list, entity.prepareLoadList is left as it was. When it is present,
        // both URL lists are set, each empty if its array is missing.
        JSONObject prepare_load_list = object.optJSONObject("prepare_load_list");
        if (prepare_load_list == null) {
            return;
        }
        PrepareLoadListEntity temp = new PrepareLoadListEntity();
        JSONArray sound_eng_urls = prepare_load_list.optJSONArray("sound_eng_urls");
        List<String> soundEngUrls = new ArrayList<String>();
        int le = 0;
        if (sound_eng_urls != null) {
            le = sound_eng_urls.length();
            for (int i = 0; i < le; i++) {
                soundEngUrls.add(sound_eng_urls.optString(i));
            }
        }
        temp.soundEngUrls = soundEngUrls;

        JSONArray pic_urls = prepare_load_list.optJSONArray("pic_urls");
        List<String> picUrls = new ArrayList<String>();
        if (pic_urls != null) {
            // le is reused here and reassigned before the second loop reads it.
            le = pic_urls.length();
            for (int i = 0; i < le; i++) {
                picUrls.add(pic_urls.optString(i));
            }
        }
        temp.picUrls = picUrls;
        entity.prepareLoadList = temp;
    }


    private static void analysisChilds(TestPaperEntity entity, JSONObject object) {
        JSONArray child = object.optJSONArray("child");
        // entity.child is always assigned, as an empty list when child is missing or is not an
        // array.
        List<TestPaperEntity> childs = new ArrayList<TestPaperEntity>();
        if (child != null) {
            int le = child.length();
            JSONObject optJSONObject;
            for (int i = 0; i < le; i++) {
                optJSONObject = child.optJSONObject(i);
                TestPaperEntity childEntity = analysisChild(optJSONObject);
                childs.add(childEntity);
            }
        }
        entity.child = childs;
    }

    private static void analysisAnswer(TestPaperEntity entity, JSONObject object) {
        try {
            List<AnswersEntity> answers = new ArrayList<AnswersEntity>();
            // A string "answer" makes optJSONArray return null, leaving answero an empty list and
            // storing the string in answer.
            JSONArray answer = object.optJSONArray("answer");
            if (answer != null) {
                int le = answer.length();
                for (int i = 0; i < le; i++) {
                    // A non-object entry gives a null item, and the optString call on it then
                    // throws; the outer catch handles that.
                    JSONObject item = answer.optJSONObject(i);
                    AnswersEntity temp = new AnswersEntity();
                    String text = item.optString("text");
                    String answer1 = item.optString("answer");
                    temp.text = text;
                    temp.answer = answer1;
                    answers.add(temp);
                }
            } else if (!object.isNull("answer")) {
                entity.answer = object.optString("answer");
            }
            // answero is assigned only when the block completes; if an exception occurs earlier,
            // it keeps its previous value.
            entity.answero = answers;
        } catch (Exception e) {
            try {
                // The fallback reads answer as a string. If that also fails, the exception is
                // swallowed and answer stays as it was.
                entity.answer = object.getString("answer");
            } catch (JSONException e1) {
            }
        }
    }

    private static void analysisKeyPoint(TestPaperEntity entity, JSONObject object) {
        try {
            List<AnswersEntity> answers = new ArrayList<AnswersEntity>();
            // An array fills skeyPoints, and anything else is read into skeyPoint, so at most one
            // of the two is set per call. A non-object array entry throws inside the loop,
            // skeyPoints is never assigned, and the catch tries skeyPoint instead.
            JSONArray skey_point = object.optJSONArray("skey_point");
            if (skey_point != null) {
                int le = skey_point.length();
                for (int i = 0; i < le; i++) {
                    JSONObject item = skey_point.optJSONObject(i);
                    AnswersEntity temp = new AnswersEntity();
                    String text = item.optString("text");
                    String answer = item.optString("answer");
                    temp.text = text;
                    temp.answer = answer;
                    answers.add(temp);
                }
                entity.skeyPoints = answers;

            } else {
                // getString throws JSONException when skey_point is missing. The catch repeats the
                // same call, which fails the same way and is ignored, so neither field is set.
                entity.skeyPoint = object.getString("skey_point");
            }
        } catch (Exception e) {
            try {
                entity.skeyPoint = object.getString("skey_point");
            } catch (JSONException e1) {
            }
        }

    }
}
