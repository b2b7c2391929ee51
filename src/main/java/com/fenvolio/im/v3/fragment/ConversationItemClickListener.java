/*
 * Handles a tap on a conversation row in the message list. It looks up the tapped record in the
 * fragment's adapter and refuses a conversation with the user's own jid. Otherwise it marks the
 * row selected and read, then routes on the record type. On a large screen, some types are
 * reported to the fragment's callback. On other screens they open an activity or tell the fragment
 * to refresh.
 */
package com.fenvolio.im.v3.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.util.ScreenUtils;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.campus.activity.HBHXMsgListActivity;
import com.fenvolio.im.v2.task.TaskRemindListActivty;

class ConversationItemClickListener implements AdapterView.OnItemClickListener {
    ConversationItemClickListener(MessageFragmentNew mfn) {
        fragment = mfn;
    }

    final MessageFragmentNew fragment;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A negative position has no matching record, so the tap is ignored.
        if(position < 0 )
            return;
        // Leaves quietly if the adapter or its list is missing, or the position is past the end or
        // holds null, so a tap on a stale row can't throw.
        if(fragment.adapter == null || fragment.adapter.getRecords() == null
                || fragment.adapter.getRecords().size() <= position
                || fragment.adapter.getRecords().get(position) == null)
            return;
        MessageRecord record = fragment.adapter.getRecords().get(position);
        // Compares the record's other party with the logged-in jid. A conversation with oneself
        // shows an error toast and nothing is selected.
        if (record.getOtherId().equals(UserInfoUtil.getJid(fragment.getActivity()))) {
            ToastUtils2.showShortToastResource(fragment.getActivity(), R.string.create_chat_self_error);
            return;
        }
        // Selection and read marking happen before the type switch, so they apply to every type,
        // including 1 and unknown types, which do nothing more.
        fragment.selectItem(position);
        fragment.markItemRead(position);
        Intent intent = new Intent();
        switch (record.getType()) {
            case 0:
                // Type 0 hands the record's user data to the fragment rather than opening a screen
                // here.
                fragment.notifyUserChanged(record.getUserData());
                break;
            case 1:
                break;
            case 301:
                // On a large screen, the fragment's host is told the type code instead of starting
                // a new activity. If no callback is set, the tap only selects and marks read.
                if (ScreenUtils.isLargeScreen(fragment.getContext())) {
                    if (fragment.callback != null) {
                        fragment.callback.onSpecialItemClick(301);
                    }
                } else {
                    // On smaller screens, types 301 and 801 both open the same task-reminder list
                    // activity.
                    intent.setClass(fragment.getActivity(), TaskRemindListActivty.class);
                    fragment.startActivity(intent);
                }
                break;
            case 403:
                fragment.notifyCallbackRefresh();
                break;
            case 801:
                if (ScreenUtils.isLargeScreen(fragment.getContext())) {
                    if (fragment.callback != null) {
                        fragment.callback.onSpecialItemClick(801);
                    }
                } else {
                    intent.setClass(fragment.getActivity(), TaskRemindListActivty.class);
                    fragment.startActivity(intent);
                }

                break;
            case 601:
            case 602:
            case 603:
            case 604:
                // Codes 601 to 604 all report 601 to the callback, so the host sees one code for
                // the whole group.
                if (ScreenUtils.isLargeScreen(fragment.getContext())) {
                    if (fragment.callback != null) {
                        fragment.callback.onSpecialItemClick(601);
                    }
                } else {
                    intent.setClass(fragment.getActivity(), HBHXMsgListActivity.class);
                    fragment.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
