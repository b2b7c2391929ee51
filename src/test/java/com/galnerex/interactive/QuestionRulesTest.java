/*
 * Checks two things without any screen. First, InteractiveUtils builds the answer map as JSON
 * objects under question_and_answer[id] keys. Second, answer-detail items parsed by Gson decide
 * right or wrong for choices and for blanks.
 */
package com.galnerex.interactive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.galnerex.interactive.a.InteractiveUtils;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;
import com.galnerex.interactive.ui.adapter.answer.details.fill.FillItem;
import com.galnerex.interactive.ui.adapter.answer.details.question.ExplainedItem;
import com.google.gson.Gson;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.HashMap;
import java.util.Map;

/**
 * How an English homework (job 23) sends a spoken answer, and how its answer details mark each
 * answer right or wrong.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuestionRulesTest {

    @Test
    public void aSpokenAnswerIsSentWithItsEvaluation() throws Exception {
        // One map gathers all three answers, so the size check at the end proves each call adds
        // exactly one key.
        Map<String, Object> params = new HashMap<>();
        // The quality is passed as JSON text: an object string comes back as a JSONObject and an
        // array string as a JSONArray.
        InteractiveUtils.putScoreAndQuality(params, "w1", "88", "{\"overall\":88}");
        InteractiveUtils.putScoreAndQuality(params, "s1", "70", "[{\"overall\":70}]");
        // The chosen option id comes first and the question id second, so the key is
        // question_and_answer[q1].
        InteractiveUtils.putResult(params, "o2", "q1");
        JSONObject word = (JSONObject) params.get("question_and_answer[w1]");
        assertEquals("88", word.getString("score"));
        assertEquals(88, word.getJSONObject("quality").getInt("overall"));
        JSONObject sentence = (JSONObject) params.get("question_and_answer[s1]");
        assertEquals(70, sentence.getJSONArray("quality").getJSONObject(0).getInt("overall"));
        JSONObject choice = (JSONObject) params.get("question_and_answer[q1]");
        assertEquals("o2", choice.getString("result"));
        // A choice carries an empty quality because it has no evaluation.
        assertEquals("", choice.getString("quality"));
        assertEquals(3, params.size());
    }

    @Test
    public void answerDetailsMarkRightAndWrong() throws Exception {
        // Two options, where is_ok "1" marks B (o2) as the correct one.
        JSONArray options = new JSONArray()
                .put(new JSONObject().put("id", "o1").put("flag", "A").put("is_ok", "0"))
                .put(new JSONObject().put("id", "o2").put("flag", "B").put("is_ok", "1"));
        Gson gson = new Gson();
        // Gson maps the JSON names straight onto XSAnswerDetailEntity, so the keys here must match
        // the entity's field names.
        ExplainedItem right = ExplainedItem.fromEntity(gson.fromJson(new JSONObject().put("answer", options)
                .put("my_answer", new JSONObject().put("result", "o2")).toString(), XSAnswerDetailEntity.class));
        // myAnswer holds the chosen option's flag, not its id: o2 maps to B.
        assertEquals("B", right.myAnswer);
        assertTrue(right.isCorrect());
        ExplainedItem wrong = ExplainedItem.fromEntity(gson.fromJson(new JSONObject().put("answer", options)
                .put("my_answer", new JSONObject().put("result", "o1")).toString(), XSAnswerDetailEntity.class));
        assertEquals("A", wrong.myAnswer);
        // correctAnswer is the flag of the option whose is_ok is "1", whatever was chosen.
        assertEquals("B", wrong.correctAnswer);
        assertFalse(wrong.isCorrect());

        // A blank counts as right when the server scored it above 0; unscored or missing is wrong.
        JSONArray blank = new JSONArray().put(new JSONObject().put("title", "went").put("is_ok", "1"));
        // Three blanks in the stem match three children: the first scored 2, the second scored 0
        // and the third with no my_answer at all.
        JSONObject fill = new JSONObject().put("qname", "<p>He ___ home and ___ to bed, ___.</p>").put("children", new JSONArray()
                .put(new JSONObject().put("answer", blank).put("my_answer", new JSONObject().put("score", "2")
                        .put("answer_detail", new JSONArray().put(new JSONObject().put("mine", "went")))))
                .put(new JSONObject().put("answer", blank).put("my_answer", new JSONObject().put("score", "0")
                        .put("answer_detail", new JSONArray().put(new JSONObject().put("mine", "go")))))
                .put(new JSONObject().put("answer", blank)));
        // The first built item is cast to FillItem; its blanks come from the children in order.
        FillItem item = (FillItem) FillItem.buildItems(gson.fromJson(fill.toString(), XSAnswerDetailEntity.class)).get(0);
        ClozeItem.BlankAnswer first = item.blanks.get(0);
        assertTrue(first.isCorrect());
        // myFlag is taken from the mine field of answer_detail.
        assertEquals("went", first.myFlag);
        assertFalse(item.blanks.get(1).isCorrect());
        assertEquals("go", item.blanks.get(1).myFlag);
        assertFalse(item.blanks.get(2).isCorrect());
        // The third child has no my_answer, so it reports no answer as well as being wrong.
        assertFalse(item.blanks.get(2).hasMyAnswer());
    }
}
