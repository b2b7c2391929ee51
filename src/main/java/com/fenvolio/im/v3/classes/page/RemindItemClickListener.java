/*
 * Item click handler for RemindListFragment's message list. A message whose packId is "-1" is
 * removed, and loadMessages(0) is called. Any other message opens a OneShowFragment for its
 * showId, pushed onto ClassMainActivity's fragment stack.
 */
package com.fenvolio.im.v3.classes.page;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import androidx.fragment.app.Fragment;

import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v3.classes.ClassMainActivity;

class RemindItemClickListener implements AdapterView.OnItemClickListener {
    final RemindListFragment fragment;

    RemindItemClickListener(RemindListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Converts the list row to a message index, because the first row has no message; row 1
        // maps to message 0.
        position-=1;
        try {
            if (fragment.adapter.getMessages().get(position).packId.equals("-1")) {
                fragment.adapter.getMessages().remove(position);
                fragment.loadMessages(0);
            } else if (fragment.getActivity() instanceof ClassMainActivity) {
                ClassMainActivity activity = (ClassMainActivity) fragment.getActivity();
                Fragment oneShowFragment = new OneShowFragment();
                Bundle bundle = new Bundle();
                // The show id is read through bodyBean.showInfo. A null anywhere on that path, or
                // a row out of range, is caught below and only printed.
                bundle.putString("dynamicId", fragment.adapter.getMessages().get(position).bodyBean.showInfo.showId);
                oneShowFragment.setArguments(bundle);
                // When the host is not a ClassMainActivity, a normal message click does nothing.
                activity.pushFragment(oneShowFragment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
