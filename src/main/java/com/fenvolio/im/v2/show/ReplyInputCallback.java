/*
 * Sends text from the face input panel as a secondary reply to the stored reply. The outcome
 * arrives in a SecondaryReplyCallback, which reads this object's fragment and reply fields to stop
 * loading and update the list.
 */
package com.fenvolio.im.v2.show;

import com.fenvolio.im.frame.face.FaceHelper;
import com.fenvolio.im.frame.media.ClickThrottle;
import com.fenvolio.im.frame.media.LoadingProgressHelper;
import com.fenvolio.im.frame.xhttp.bean.ReplyData;

class ReplyInputCallback extends FaceHelper.SendCallback {
    CampusShowPagerFragment fragment;
    ReplyData reply;
    ReplyInputCallback(CampusShowPagerFragment fragment, ReplyData reply) {
        super();
        this.fragment=fragment;
        this.reply=reply;
    }


    @Override
    public void onSend(String text) {
        // A send within the throttle's 5000 interval is dropped, and so is null text. Empty text
        // still goes through.
        if(ClickThrottle.isRapidClick(5000)){
            return;
        }
        if(text==null){
            return;
        }
        // Loading starts only after both checks pass, and SecondaryReplyCallback stops it on
        // either outcome.
        LoadingProgressHelper.startLoading(fragment.contentView, fragment.getActivity());
        ReplyLauncher.sendSecondaryReplyText(fragment.getActivity(), reply.getReplyId(), 1, text, new SecondaryReplyCallback(this));
    }
}
