/*
 * Reports a delete tap on one knowledge-point row to the adapter's listener, with the row position
 * and the checkList entry at that position. The position is fixed when the listener is built, so
 * it must still index checkList when the tap comes.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.view.View;

import com.fenvolio.im.v3.bean.KnowlodgePointBean;

class KnowledgeLeakClickListener implements View.OnClickListener {
    final KnowledgeLeakAdapter adapter;
    final int position;

    KnowledgeLeakClickListener(KnowledgeLeakAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onItemDelete(position, adapter.checkList.get(position));
        }
    }
}
