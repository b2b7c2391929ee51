/*
 * Builds the rows of a fill question. The first row is a FillQuestionEntity header holding the
 * question text. It is followed by one ChildAnswerEntity for each child whose qname appears in
 * that text, in the children's order. Every row shares one list of BlankAnswer objects, which also
 * becomes the header's answerClassList.
 */
package com.galnerex.interactive.ui.adapter.answer.details.fill2;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity.Children;
import com.ixnevel.corelib.utils.XSResourceUtil;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.AnswerDetailItem;
import com.galnerex.interactive.ui.adapter.answer.details.choice.ClozeItem;

import java.util.ArrayList;
import java.util.List;

public class FillQuestionEntity extends AnswerDetailItem {
    public String qname;
    public List<ClozeItem.BlankAnswer> answerClassList;

    @Nullable
    public static ArrayList<AnswerDetailItem> buildFromEntity(XSAnswerDetailEntity entity) {
        String qname = entity.getQname();
        // An empty question yields null, which FillDetailListFactory turns into an empty list.
        if (TextUtils.isEmpty(qname)) {
            return null;
        }
        ArrayList<AnswerDetailItem> dst = new ArrayList<>();
        FillQuestionEntity dst_0 = new FillQuestionEntity();
        dst_0.entity = entity;
        dst_0.qname = qname;
        ArrayList<ClozeItem.BlankAnswer> src = new ArrayList<>();
        List<Children> children = entity.getChildren();
        // The header is added first, so it stays above all child rows.
        dst.add(dst_0);
        int index = 0;
        for (Children child : children) {
            // Children whose qname is not in the question text are skipped and use no index, so
            // indices stay contiguous. For example, with children A, B and C where B is absent, A
            // gets index 0 and C gets index 1.
            if (qname.contains(child.getQname())) {
                List<Children.AnswerBean> answers_src = child.getAnswer();
                Children.MyAnswerBean myAnswer_src = child.getMy_answer();
                String myAnswer;
                if (myAnswer_src != null) {
                    myAnswer = myAnswer_src.getResult();
                } else {
                    myAnswer = "";
                }
                String target = "";
                for (Children.AnswerBean bean : answers_src) {
                    // Only the first answer title is taken as the expected answer; an empty answer
                    // list leaves it as an empty string.
                    target = bean.getTitle();//get first
                    break;
                }
                // A missing or empty result becomes the not-filled text, so isCorrect compares
                // that text with the target.
                myAnswer = TextUtils.isEmpty(myAnswer) ? (XSResourceUtil.getString(R.string.txt_interactive_not_fill)) : myAnswer;
                String explained = child.getExplained();
                ClozeItem.BlankAnswer blankAnswer = ClozeItem.BlankAnswer.create(target, target, myAnswer, index, myAnswer_src);
                src.add(blankAnswer);
                dst.add(ChildAnswerEntity.create(index, src, blankAnswer, myAnswer, explained, target));
                index++;
            }
        }
        // This is the same list each child received, and it is complete once the loop ends.
        dst_0.answerClassList = src;
        return dst;
    }

    @Override
    public String toString() {
        return "XSAnswerDetailsFillQuestionEntity{" +
                "qName='" + qname + '\'' +
                ", answerClassList=" + answerClassList +
                '}';
    }
}
