/*
 * Factory methods that turn different answer sources into an AnswerMenuGroup: a title plus a list
 * of numbered menu items, each flagged finished or not. ofCompleteSentence, ofFinishSentence and
 * ofQuestions build a group for one question, titled with the passed index plus one. ofSentences
 * and ofFinishSentences build one untitled group over a whole list. AnswerMenuGroupHandler treats
 * an empty title as the untitled case, and only then leaves the adapter's selected index at -1.
 */
package com.galnerex.interactive.ui.adapter.answer.menu;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.galnerex.interactive.ui.adapter.finish.sentence.XSInteractiveItemCompleteSentenceEntity;
import com.galnerex.interactive.ui.adapter.open.question.ImageItem2;
import com.galnerex.interactive.ui.adapter.open.question.InputItem;
import com.galnerex.interactive.ui.adapter.open.question.QuestionStemItem;
import com.galnerex.interactive.ui.adapter.open.question.RecordItem;
import com.galnerex.interactive.ui.adapter.open.question.TipItem;

import java.util.ArrayList;
import java.util.List;

public class AnswerMenuGroup {
    /**
     * Empty for whole-list groups; otherwise the passed index plus one, as text.
     */
    public String title;
    public List<AnswerMenuAdapter.AnswerMenuItem> items;

    /**
     * One item per sentence, numbered by position, finished when isAllAnswered() is true.
     */
    public static AnswerMenuGroup ofSentences(List<XSInteractiveItemCompleteSentenceEntity> sentences) {
        final AnswerMenuGroup group = new AnswerMenuGroup();
        final List<AnswerMenuAdapter.AnswerMenuItem> items = new ArrayList<>();
        final int size = sentences.size();
        for (int i = 0; i < size; i++) {
            final AnswerMenuAdapter.AnswerMenuItem create = AnswerMenuAdapter.AnswerMenuItem.create();
            create.number = i;
            create.finished = sentences.get(i).isAllAnswered();
            items.add(create);
            // items is assigned inside the loop, so for an empty list the group's items stays null
            // rather than empty.
            group.items = items;
        }
        group.title = "";
        return group;
    }

    /**
     * One item per status entry of the sentence, finished when that status is answered; index 0
     * gives the title "1".
     */
    public static AnswerMenuGroup ofCompleteSentence(int index, XSInteractiveItemCompleteSentenceEntity entity) {
        final AnswerMenuGroup group = new AnswerMenuGroup();
        final List<AnswerMenuAdapter.AnswerMenuItem> items = new ArrayList<>();
        final List<XSInteractiveItemCompleteSentenceEntity.XSInteractiveItemStatusEntity> statuses = entity.statuses;
        final int size = statuses.size();
        for (int i = 0; i < size; i++) {
            final AnswerMenuAdapter.AnswerMenuItem create = AnswerMenuAdapter.AnswerMenuItem.create();
            create.number = i;
            final XSInteractiveItemCompleteSentenceEntity.XSInteractiveItemStatusEntity status = statuses.get(i);
            final boolean finished = status.answered;
            create.finished = finished;
            items.add(create);
        }
        group.items = items;
        group.title = String.valueOf(index + 1);
        return group;
    }

    public static AnswerMenuGroup ofFinishSentence(int index, XSFinishSentenceEntity entity) {
        final AnswerMenuGroup group = new AnswerMenuGroup();
        final List<AnswerMenuAdapter.AnswerMenuItem> items = new ArrayList<>();
        final List<XSFinishSentenceEntity.ChildrenBean> children = entity.getChildren();
        // A null child list yields a group with no items.
        if (children != null) {
            final int size = children.size();
            for (int i = 0; i < size; i++) {
                final AnswerMenuAdapter.AnswerMenuItem menu = AnswerMenuAdapter.AnswerMenuItem.create();
                menu.number = i;
                final XSFinishSentenceEntity.ChildrenBean.AnswerBean customAnswer = children.get(i).getCustomAnswer();
                // An item counts as finished only if a custom answer exists and its isFinish() is
                // true; the answer object, possibly null, is kept on the item either way.
                menu.finished = customAnswer != null && customAnswer.isFinish();
                menu.answer = customAnswer;
                items.add(menu);
            }
        }
        group.title = String.valueOf(index + 1);
        group.items = items;
        return group;
    }

    /**
     * One item per entry of the list. An entry counts as finished as soon as it has any custom
     * answer, without the isFinish() check that ofFinishSentence makes. As with ofSentences, an
     * empty list leaves items null.
     */
    public static AnswerMenuGroup ofFinishSentences(List<XSFinishSentenceEntity> list) {
        final AnswerMenuGroup group = new AnswerMenuGroup();
        final List<AnswerMenuAdapter.AnswerMenuItem> items = new ArrayList<>();
        final int size = list.size();
        for (int i = 0; i < size; i++) {
            final AnswerMenuAdapter.AnswerMenuItem answer = AnswerMenuAdapter.AnswerMenuItem.create();
            answer.number = i;
            final XSFinishSentenceEntity entity = list.get(i);
            final XSFinishSentenceEntity.ChildrenBean.AnswerBean customAnswer = entity.customAnswer;
            answer.finished = customAnswer != null;
            answer.answer = customAnswer;
            items.add(answer);
            group.items = items;
        }
        group.title = "";
        return group;
    }

    public static AnswerMenuGroup ofQuestions(int index, List items) {
        final AnswerMenuGroup group = new AnswerMenuGroup();
        final List<AnswerMenuAdapter.AnswerMenuItem> list = new ArrayList<>();
        final int size = items.size();
        int n = 0;
        for (int i = 0; i < size; i++) {
            final AnswerMenuAdapter.AnswerMenuItem answerItem = AnswerMenuAdapter.AnswerMenuItem.create();
            final Object item = items.get(i);
            // Any item type other than the three checked below counts as finished.
            boolean finished = true;
            if ((item instanceof RecordItem)
                    && TextUtils.isEmpty(((RecordItem) item).localPath)) {
                finished = false;
            }
            if (item instanceof ImageItem2 && TextUtils.isEmpty(((ImageItem2) item).imagePath)) {
                finished = false;
            }
            if (item instanceof InputItem && TextUtils.isEmpty(((InputItem) item).content)) {
                finished = false;
            }
            // Stem and tip items are skipped: they get no menu item and don't advance the
            // numbering.
            final boolean stem = item instanceof QuestionStemItem || item instanceof TipItem;
            if (!stem) {
                n++;
                // n - 1 equals the number of items already added, so the kept items are numbered
                // 0, 1, 2 and so on. For example, [stem, empty record, filled input] gives item 0
                // unfinished and item 1 finished.
                answerItem.number = n - 1;
                answerItem.finished = finished;
                list.add(answerItem);
            }
        }
        group.items = list;
        group.title = String.valueOf(index + 1);
        return group;
    }
}
