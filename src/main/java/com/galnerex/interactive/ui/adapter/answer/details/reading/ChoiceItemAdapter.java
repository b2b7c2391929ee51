/*
 * Renders a ChoiceAnswerItem through QuestionChooseView. Each answer option becomes a
 * QuestionItemEntity, and the child's flag and name together form the question title.
 */
package com.galnerex.interactive.ui.adapter.answer.details.reading;

import android.text.TextUtils;

import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.widget.question.QuestionChooseView;
import com.example.ui.widget.question.QuestionEntity;
import com.example.ui.widget.question.QuestionItemEntity;
import com.ixnevel.corelib.core.network.service.task.entity.XSAnswerDetailEntity;
import com.galnerex.interactive.R;

import java.util.ArrayList;
import java.util.List;

public class ChoiceItemAdapter implements ItemDelegate<ChoiceAnswerItem> {
    @Override
    public void handlerWayForItem(ChoiceAnswerItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        QuestionChooseView chooseView = holder.getView(R.id.id_interactive_answer_detail_options);
        XSAnswerDetailEntity.Children children = item.children;
        ArrayList<QuestionItemEntity> itemEntities = new ArrayList<>();

        List<XSAnswerDetailEntity.Children.AnswerBean> answerE = children.getAnswer();
        // Each option entity receives its own id, flag, title and picture, plus the item's correct
        // id and chosen id. All are passed to QuestionItemEntity.create in that order.
        for (XSAnswerDetailEntity.Children.AnswerBean answer : answerE) {
            String flag = answer.getFlag();
            String eid = answer.getId();
            String title = answer.getTitle();
            String pic = answer.getPic();
            String correctId = item.correctId;
            String myAnswer = item.myAnswer;
            QuestionItemEntity itemEntity = QuestionItemEntity.create(eid, flag, title, pic, correctId, myAnswer);
            itemEntities.add(itemEntity);
        }

        String flag = children.getFlag();

        // A dot separator is added unless the flag is empty or already ends with one. Flag "3" and
        // name "Why?" give "3.Why?", as does flag "3."; an empty flag leaves just "Why?".
        if (!TextUtils.isEmpty(flag) && !flag.endsWith(".")) {
            flag = flag + ".";
        }
        flag = flag + children.getQname();
        // The title and the option list are wrapped into one QuestionEntity and handed to the view
        // in a single call.
        QuestionEntity entity = QuestionEntity.createWithTitle(flag, itemEntities);
        chooseView.setQuestion(entity);

    }

    @Override
    public int getItemType(List list, int position) {
        return R.layout.item_layout_answer_detail_reading_options;
    }
}
