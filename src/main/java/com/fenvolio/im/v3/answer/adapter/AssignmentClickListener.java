/*
 * Forwards a click on an assignment row to the owning adapter's item listener, passing the list
 * entry captured when this listener was created; nothing happens if no listener is set.
 */
package com.fenvolio.im.v3.answer.adapter;

import android.view.View;

import com.fenvolio.im.v3.answer.bean.AssignmentBean;

class AssignmentClickListener implements View.OnClickListener {
    final AssignmentAdapter.ViewHolder holder;
    final AssignmentBean.DataBean.ListBean bean;

    AssignmentClickListener(AssignmentAdapter.ViewHolder holder, AssignmentBean.DataBean.ListBean bean) {
        this.holder = holder;
        this.bean = bean;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.clickListener != null){
            holder.adapter.clickListener.onItemClick(bean);
        }
    }
}
