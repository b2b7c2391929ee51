/*
 * Turns one answer-detail entity of a cloze question into the flat list of rows the detail screen
 * shows: one ClozeItem holding a BlankAnswer per child question, then an OptionsItem and an
 * ExplainedItem for each child in order. For every child, buildItems scans the answer beans once.
 * It finds the correct option (is_ok equal to "1") and the option whose id matches the learner's
 * result, and records their flags and title. BlankAnswer holds one blank's correct flag, text and
 * chosen flag, and judges correctness from the learner's score rather than by comparing flags.
 * FillItem reuses BlankAnswer for fill-in questions.
 */
package com.galnerex.interactive.ui.adapter.answer.details.choice;

import android.text.TextUtils;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 答案项目
 */
public class ClozeItem extends AnswerDetailItem {

    /**
     * One blank of a cloze or fill question; index is zero-based, and the kept answer bean is read
     * only by isCorrect.
     */
    public static class BlankAnswer {
        public String answerText;
        public String correctFlag;
        public String myFlag;
        public int index;

        private XSAnswerDetailEntity.Children.MyAnswerBean myAnswerBean;

        public static BlankAnswer create(String correct, String answerTxt, String myAnswer, int index, XSAnswerDetailEntity.Children.MyAnswerBean myAnswerBean) {
            BlankAnswer answer = new BlankAnswer();
            answer.correctFlag = correct;
            answer.answerText = answerTxt;
            answer.myFlag = myAnswer;
            answer.index = index;
            answer.myAnswerBean = myAnswerBean;
            return answer;
        }

        /**
         * Label with a one-based number, e.g. index 0 and text "apple" give "1.apple".
         */
        public String numberedText() {
            return (index + 1) + "." + answerText;
        }

        /**
         * Correct only when the learner's bean has a non-empty score that stringFormatDouble turns
         * into a value above zero: "0.5" is correct, "0" is not, and a missing bean or score
         * counts as wrong.
         */
        public boolean isCorrect() {
            String score = myAnswerBean != null ? myAnswerBean.getScore() : null;
            boolean correct = false;
            if (!TextUtils.isEmpty(score)) {
                correct = XSNumberFormatUtils.stringFormatDouble(score) > 0;
            }
            return correct;
        }

        public boolean hasMyAnswer() {
            return !TextUtils.isEmpty(myFlag);
        }

        @Override
        public String toString() {
            return "AnswerClass{" +
                    "answerTxt='" + answerText + '\'' +
                    ", correctAnswer='" + correctFlag + '\'' +
                    ", myAnswer='" + myFlag + '\'' +
                    ", index=" + index +
                    '}';
        }

        /**
         * Falls back to the not-filled string resource when no choice was recorded.
         */
        public String displayMyAnswer() {
            if (TextUtils.isEmpty(myFlag)) {
                return XSResourceUtil.getString(R.string.txt_interactive_not_fill);
            }
            return myFlag;
        }
    }

    /**
     * 答案列表
     */
    public List<BlankAnswer> blanks;

    /**
     * Output order: for two children the list is [ClozeItem, OptionsItem 1, ExplainedItem 1,
     * OptionsItem 2, ExplainedItem 2]; the ClozeItem is added first even though its blanks are
     * filled in last.
     */
    public static ArrayList<AnswerDetailItem> buildItems(XSAnswerDetailEntity entity) {
        ArrayList<AnswerDetailItem> items = new ArrayList<>();
        ClozeItem item = new ClozeItem();
        item.entity = entity;


        List<XSAnswerDetailEntity.Children> childrenList = entity.getChildren();

        ArrayList<BlankAnswer> answerList = new ArrayList<>();

        int index = 0;
        ArrayList detailItems = new ArrayList<>();
        for (XSAnswerDetailEntity.Children children : childrenList) {

            List<XSAnswerDetailEntity.Children.AnswerBean> answerBeanList = children.getAnswer();
            XSAnswerDetailEntity.Children.MyAnswerBean myAnswer = children.getMy_answer();

            String correctId = "";

            String myId = "";
            // Without a learner answer myId stays empty, so myFlag stays empty unless an option id
            // is itself empty.
            if (myAnswer != null) {
                myId = myAnswer.getResult();
            }

            String correctFlag;
            String myFlag;
            String answerTitle = "";

            correctFlag = "";
            myFlag = "";

            // The loop does not stop early, so if several options are marked correct or share the
            // learner's id, the last one wins.
            for (XSAnswerDetailEntity.Children.AnswerBean answerBean : answerBeanList) {
                String isOk = answerBean.getIs_ok();
                if (TextUtils.equals("1", isOk)) {
                    correctFlag = answerBean.getFlag();
                    answerTitle = answerBean.getTitle();
                    correctId = answerBean.getId();
                }

                String myAnswerId = answerBean.getId();
                if (TextUtils.equals(myId, myAnswerId)) {
                    myFlag = answerBean.getFlag();
                }
            }

            // index is passed zero-based and OptionsItem adds one; the learner's flag, not an id,
            // is what goes into the item's myId.
            OptionsItem optionsAnswer = OptionsItem.create(index, children, correctId, myFlag);

            detailItems.add(optionsAnswer);
            // ExplainedItem judges correctness by comparing these two flags, while BlankAnswer
            // uses the score.
            detailItems.add(ExplainedItem.create(myFlag, correctFlag, children.getExplained()));

            BlankAnswer blankAnswer = BlankAnswer.create(correctFlag, answerTitle, myFlag, index, myAnswer);
            answerList.add(blankAnswer);

            index += 1;
        }

        // Blanks are in child order, so blank i pairs with the i-th placeholder when
        // ClozeItemBinder draws the text.
        item.blanks = answerList;


        items.add(item);
        items.addAll(detailItems);

        return items;
    }

}
