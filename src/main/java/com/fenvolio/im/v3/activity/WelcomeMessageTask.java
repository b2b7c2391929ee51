/*
 * Builds a welcome message for the current user and passes it to MessageParser.dispatchXml. The
 * Base64 template resource is filled by String.format with five arguments in order: the
 * WX-prefixed user id, the user id, the welcome hint string, the current time in milliseconds, and
 * the WX-prefixed id again.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.parser.MessageParser;
import com.fenvolio.im.frame.util.UserInfoUtil;

import org.apache.commons.codec.binary.Base64;

class WelcomeMessageTask implements Runnable {
    final StudentMainActivity activity;

    WelcomeMessageTask(StudentMainActivity studentMainActivity) {
        this.activity = studentMainActivity;
    }

    @Override
    public void run() {
        String currentUserId = UserInfoUtil.getJid(this.activity.getApplicationContext());
        String welcomeMsg = String.format(new String(Base64.decodeBase64(this.activity.getResources().getString(R.string.welcome_str))), new Object[]{"WX" + currentUserId, currentUserId, this.activity.getResources().getString(R.string.welcome_hint_s), Long.valueOf(System.currentTimeMillis()), "WX" + currentUserId});
        MessageParser.dispatchXml(this.activity.getApplicationContext(), welcomeMsg);
    }
}
