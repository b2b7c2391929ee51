/*
 * Handles a delete tap on a knowledge point by passing the index and a copy of the fragment's
 * whole knowledgeList to submitKnowledge.
 */
package com.fenvolio.im.v3.answer.refactor;

import com.fenvolio.im.v3.answer.adapter.KnowledgeLeakAdapter;
import com.fenvolio.im.v3.bean.KnowlodgePointBean;

import java.util.ArrayList;
import java.util.List;

class KnowledgeItemClickListener implements KnowledgeLeakAdapter.KnowledgeLeakListener {
    final DatikaBaseFragment fragment;
    KnowledgeItemClickListener(DatikaBaseFragment fragment) { this.fragment = fragment; }

    @Override
    public void onItemDelete(int pos, KnowlodgePointBean.DataBean.CheckListBean checkListBean) {
        // A new list is built so that the callee receives its own list object rather than the
        // fragment's field.
        List<KnowlodgePointBean.DataBean.CheckListBean> list = new ArrayList<>();
        list.addAll(fragment.knowledgeList);
        fragment.submitKnowledge(pos, list);
    }
}
