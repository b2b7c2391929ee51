/*
 * Row click handler for the secondary reply list. It turns the list position into an adapter
 * index, stops any voice playback, and opens the reply dialog when the mode allows it.
 */
package com.fenvolio.im.v2.task;

import android.view.View;
import android.widget.AdapterView;

import com.fenvolio.im.frame.audio.VoicePlayer;
import com.fenvolio.im.frame.callback.DomainConfig;
import com.fenvolio.im.frame.xhttp.bean.SecondaryReplyData;

/**
 * Opens the secondary-reply dialog for the tapped row.
 */
class ReplyInfoSecondaryItemListener implements AdapterView.OnItemClickListener {

    final ReplyInfoActivity activity;

    ReplyInfoSecondaryItemListener(ReplyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // ListView positions include header rows; taking away replyLayoutMode maps them to adapter
        // data indexes.
        position -= activity.replyLayoutMode;
        // Any voice clip still playing is stopped before the dialog can open.
        VoicePlayer.getInstance().stop();
        // With replyLayoutMode 1, a tap on list position 3 reads reply index 2.
        SecondaryReplyData secondaryReplyData = activity.adapter.getReplies()
                .get(position);
        // A null entry in the reply list is skipped and no dialog opens.
        if (secondaryReplyData == null) {
            return;
        }
        // The dialog is offered only in debug mode or for task type 2.
        if (DomainConfig.debugMode || activity.taskType == 2) {
            activity.showSecondaryReplyDialog(secondaryReplyData);
        }
    }
}
