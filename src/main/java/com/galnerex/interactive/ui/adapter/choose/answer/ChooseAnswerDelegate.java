/*
 * Renders one ChooseAnswerItem as a nested list. A fresh MultiItemAdapter pairs each model class
 * with its delegate, so the entity shows as a title, a child bean as child options and an answer
 * group as group options. Rows are added in that fixed order, with null parts skipped. For
 * category 183, the list then scrolls to its last row.
 */
package com.galnerex.interactive.ui.adapter.choose.answer;

import android.content.Context;
import android.util.Pair;

import androidx.recyclerview.widget.RecyclerView;

import com.example.ui.adapterv1.MultiItemAdapter;
import com.example.ui.adapterv1.BaseRecyclerAdapter;
import com.example.ui.adapterv1.ItemDelegate;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;
import com.example.ui.adapterv1.layout.WrapperLinerLayoutManager;
import com.ixnevel.corelib.core.network.service.task.entity.XSFinishSentenceEntity;
import com.galnerex.interactive.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChooseAnswerDelegate implements ItemDelegate<ChooseAnswerItem> {
    @Override public int getItemType(List list, int position) {
        return R.layout.item_choose_answer_rv;
    }

    @Override public void handlerWayForItem(ChooseAnswerItem item, BaseRecyclerAdapter.BaseViewHolder holder, int position) {
        Context context = holder.getItemView().getContext();
        RecyclerView recyclerView = holder.getView(R.id.id_interactive_choose_answer_item_rv);
        // A new layout manager and adapter are created on every bind, so nothing from an item
        // previously bound to this holder carries over.
        WrapperLinerLayoutManager layoutManager = new WrapperLinerLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        MultiItemAdapter adapter = new MultiItemAdapter();
        HashMap<Class, ItemDelegate> map = new HashMap<>();
        map.put(XSFinishSentenceEntity.class, new QuestionTitleDelegate());
        map.put(XSFinishSentenceEntity.ChildrenBean.class, new ChildAnswerDelegate());
        map.put(AnswerGroupItem.class, new AnswerGroupDelegate());
        adapter.addItemDelegate(map);
        // The empty layout is configured with the base empty-title string.
        StatusParams statusParams = new StatusParams();
        StatusFactory statusFactory = StatusFactory.createNormalRecordRecordEmpty();
        statusParams.tipsRes = R.string.string_base_empty_title;
        Pair<StatusParams, StatusFactory> pair = Pair.create(statusParams, statusFactory);
        adapter.setEmptyLayout(pair);
        recyclerView.setAdapter(adapter);
        // createFromChild leaves answerGroup null and createFromEntity leaves childBean null, so
        // the list holds the title plus one options row.
        List<Object> source = new ArrayList<>();
        if (item.entity != null) {
            source.add(item.entity);
        }
        if (item.childBean != null) {
            source.add(item.childBean);
        }
        if (item.answerGroup != null) {
            source.add(item.answerGroup);
        }
        adapter.addAll(source);
        // The scroll is posted, so it runs after this bind returns and the adapter already holds
        // every row.
        if (item.category == 183) {
            recyclerView.post(new ScrollToBottomRunnable(this, recyclerView, adapter));
        }
    }
}
