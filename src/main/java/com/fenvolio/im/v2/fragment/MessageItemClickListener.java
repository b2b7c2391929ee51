package com.fenvolio.im.v2.fragment;

import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.data.message.MessageRecord;
import com.fenvolio.im.frame.util.ToastUtils2;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.fenvolio.im.v2.campus.activity.HBHXMsgListActivity;
import com.fenvolio.im.v2.ch.teacher.ActivitiesActivity;
import com.fenvolio.im.v2.task.TaskRemindListActivty;

class MessageItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final MessageFragment messageFragment;

    MessageItemClickListener(MessageFragment messageFragment) {
        this.messageFragment = messageFragment;
    }

    /**
     * Callback method to be invoked when an item in this AdapterView has
     * been clicked.
     * <p>
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent   The AdapterView where the click happened.
     * @param view     The view within the AdapterView that was clicked (this
     *                 will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id       The row id of the item that was clicked.
     */
    @Override
    public void onItemClick(android.widget.AdapterView<?> parent, android.view.View view, int position, long id) {

        // The bounds check stops a stale position from a changed list from throwing.
        if (messageFragment.adapter.getMessages() != null && messageFragment.adapter.getMessages().size() > position) {
            if (messageFragment.adapter.getMessages().get(position) == null) return;
            MessageRecord record = messageFragment.adapter.getMessages().get(position);
            // Checked before the type switch, so a record whose friend id is the user's own id
            // never opens any screen.
            if (record.getOtherId().equals(UserInfoUtil.getJid(messageFragment.getAttachedActivity()))) {
                ToastUtils2.showShortToastResource(messageFragment.getAttachedActivity(), R.string.create_chat_self_error);
                return;
            }

            Intent intent = new Intent();
            switch (record.getType()) {
                // Type 0 opens a chat with the record's friend; type 1 is ignored.
                case 0:
                    intent.setClass(messageFragment.getAttachedActivity(), ChatActivity.class);
                    intent.putExtra("tag_friend_data", record.getUserData());
                    break;
                case 1:
                    return;
                // Types 601 to 604 all share one message list screen, and 301 and 801 share the
                // task reminder list.
                case 601:
                case 602:
                case 603:
                case 604:
                    intent.setClass(messageFragment.getAttachedActivity(), HBHXMsgListActivity.class);
                    break;
                case 301:
                case 801:
                    intent.setClass(messageFragment.getAttachedActivity(), TaskRemindListActivty.class);
                    break;
                case 403:
                    intent.setClass(messageFragment.getAttachedActivity(), ActivitiesActivity.class);
                    break;
                default:
                    return;
            }
            messageFragment.startActivity(intent);

        }
    }
}
