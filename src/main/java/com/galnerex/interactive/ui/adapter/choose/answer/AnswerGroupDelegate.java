/*
 * Binds an AnswerGroupItem to the options layout. Each answer of the group becomes a
 * QuestionItemEntity, marked selected when its id matches the group's custom answer. A title is
 * built from the entity's flag and question name. Both are handed to the QuestionChooseView, and
 * an AnswerGroupChooseListener is attached so the next choice is written back to the same item.
 */
package com.galnerex.interactive.ui.adapter.choose.answer;

import android.text.TextUtils;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.question.QuestionChooseView;
import com.example.ui.widget.question.QuestionEntity;
import com.example.ui.widget.question.QuestionItemEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.ixnevel.corelib.utils.XSNumberFormatUtils;
import com.galnerex.interactive.R;
import com.galnerex.interactive.ui.adapter.answer.details.cloze.ClozeHelper;

import java.util.ArrayList;
import java.util.List;

public class AnswerGroupDelegate
        implements ItemDelegate<AnswerGroupItem> {


    /**
     * The layout id is the same for every position.
     */
    @Override public int getItemType(List list, int position) {
        return R.layout.item_layout_choose_answer_options;
    }

    @SuppressWarnings("UnusedParameters")
    @Override
    public void handlerWayForItem(AnswerGroupItem item, BaseRecyclerAdapter.BaseViewHolder holder,
            int position) {
        QuestionChooseView questionChooseView =
                holder.getView(R.id.id_interactive_choose_answer_qc);

        List<QuestionItemEntity> itemList = new ArrayList<>();
        List<XSFinishSentenceEntity.ChildrenBean.AnswerBean> answerBeanList = item.answers;
        // With no answer list, the view is not updated and no listener is attached.
        if (answerBeanList == null) {
            return;
        }
        for (XSFinishSentenceEntity.ChildrenBean.AnswerBean answerBean : answerBeanList) {
            QuestionItemEntity itemEntity = new QuestionItemEntity();
            itemEntity.chooseNum = answerBean.getFlag();
            itemEntity.name = answerBean.getTitle();
            itemEntity.pic = answerBean.getPic();
            itemEntity.selectedAnswer = answerBean.getId();
            XSFinishSentenceEntity.ChildrenBean.AnswerBean customAnswer = item.customAnswer;
            // Options are matched by id alone, and TextUtils.equals also counts two null ids as
            // equal.
            boolean selected = (customAnswer != null) && TextUtils.equals(customAnswer.getId(),
                    answerBean.getId());
            itemEntity.selected = selected;
            itemList.add(itemEntity);
        }
        StringBuilder sb = new StringBuilder();
        String flag = item.entity.getFlag();
        String qname = item.entity.getQname();
        String pic = item.entity.getPic();
        if (TextUtils.isEmpty(qname)) {
            qname = "";
        }
        // For category 180, the flag, name and picture are all cleared, so the view gets an empty
        // title and an empty picture.
        if (XSNumberFormatUtils.stringFormatInt(item.entity.getCategory()) == 180) {
            flag = qname = pic = "";
        }
        QuestionEntity questionEntity;
        // A flag such as "3" becomes "3.", while "3." is kept as it is, so with the name "Pick
        // one" the title reads "3.Pick one".
        if (!TextUtils.isEmpty(flag)) {
            if (!flag.endsWith(".")) {
                flag += ".";
            }
        }
        sb.append(flag).append(qname);
        // Markup is stripped from the joined title before it reaches the view.
        questionEntity = QuestionEntity.createWithTitleAndPic(ClozeHelper.stripMarkup(sb.toString()), pic, itemList);
        questionChooseView.setAnswer(false);
        questionChooseView.setQuestion(questionEntity);
        // A new listener is made on every bind, bound to this item.
        questionChooseView.setItemListener(AnswerGroupChooseListener.of(item));
    }
}
