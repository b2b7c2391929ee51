/*
 * Works on DatikaRecordStore directly. It clears the store, saves answers under two sheet keys,
 * then checks three things: a second save of a question replaces the first within a key, keys
 * never share answers, and deleteAnswer removes one question from one key only. A key is the
 * student's jid and the taskId joined by '&'.
 */
package com.fenvolio.im.v3.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.fenvolio.im.frame.database2.DatikaRecordStore;
import com.fenvolio.im.v3.bean.DatikaDetailBean.DataBean.AsQuestionInfoBean.AsQuestionClassBodyBean.StudentAnswerBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * The answers an answer sheet keeps on the device until it is handed in (job 19), under the
 * student and task ("jid&taskId") the sheet's screens save and read them with.
 */
@RunWith(RobolectricTestRunner.class)
public class AnswerRecordTest {

    /**
     * Every answer is type 1; only the question id and the content vary.
     */
    private static StudentAnswerBean answer(long questionId, String content) {
        StudentAnswerBean answer = new StudentAnswerBean();
        answer.setQuestionId(questionId);
        answer.setType(1);
        answer.setContent(content);
        return answer;
    }

    @Test
    public void aQuestionKeepsItsNewestAnswerPerSheetAndARedoneAnswerIsDropped() {
        Application app = RuntimeEnvironment.getApplication();
        DatikaRecordStore store = DatikaRecordStore.getInstance(app);
        // The store is a shared instance that other tests also write to, so it is emptied first to
        // give a known starting point.
        store.clearAnswers();
        String sheet = "3001&77";

        assertTrue(store.saveAnswer(answer(12, "A"), sheet));
        assertTrue(store.saveAnswer(answer(13, "x=2"), sheet));
        // Answering again replaces the earlier answer of that question.
        assertTrue(store.saveAnswer(answer(12, "C"), sheet));
        // The same question in another student's sheet is that student's own.
        assertTrue(store.saveAnswer(answer(12, "B"), "3002&77"));

        List<StudentAnswerBean> mine = store.getAnswers(sheet);
        // Three saves under this sheet, but question 12 was saved twice, so 2 rows remain.
        assertEquals(2, mine.size());
        for (StudentAnswerBean saved : mine) {
            // Checks each row by its question id, so the order the store returns them in does not
            // matter.
            assertEquals(saved.getQuestionId() == 12 ? "C" : "x=2", saved.getContent());
        }

        // Switching a question's answer mode drops what was saved for it.
        assertTrue(store.deleteAnswer(12, sheet));
        mine = store.getAnswers(sheet);
        assertEquals(1, mine.size());
        assertEquals(13, mine.get(0).getQuestionId());
        // Deleting under 3001&77 leaves the same question under 3002&77 untouched.
        assertEquals("B", store.getAnswers("3002&77").get(0).getContent());
    }
}
