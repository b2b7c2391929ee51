/*
 * Runs in the background and checks the push agent for a registration id once per second, for up
 * to 20 seconds. It then sends whatever id it has, which may be empty, to the server as the device
 * token for the current user.
 */
package com.fenvolio.im.v3.activity;

import com.fenvolio.im.frame.callback.HttpRequests;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.StringUtils;
import com.fenvolio.im.frame.util.UserInfoUtil;
import com.umeng.message.PushAgent;

class PushRegisterThread extends Thread {
    final PushAgent pushAgent;
    final StudentMainActivity activity;

    PushRegisterThread(StudentMainActivity studentMainActivity, PushAgent pushAgent) {
        this.activity = studentMainActivity;
        this.pushAgent = pushAgent;
    }

    @Override
    public void run() {
        super.run();
        // wait up to 20 seconds for the push registration id
        int secondsLeft = 20;
        while (true) {
            // Computed up front so that a normal sleep and an interrupted sleep each count as one
            // attempt. At most 20 sleeps run before the else branch is taken.
            int secondsLeftAfterWait = secondsLeft - 1;
            if (secondsLeft > 0 && StringUtils.isEmpty(this.pushAgent.getRegistrationId())) {
                try {
                    Thread.sleep(1000);
                    secondsLeft = secondsLeftAfterWait;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    secondsLeft = secondsLeftAfterWait;
                }
            } else {
                Logger.warn("getRegistrationId : [" + this.pushAgent.getRegistrationId() +"] ");
                // The id is read again here, so an id that arrives after the last check is still
                // sent.
                HttpRequests.saveDeviceToken(this.activity.getApplicationContext(), UserInfoUtil.getJid(this.activity.getApplicationContext()), this.pushAgent.getRegistrationId());
                return;
            }
        }
    }
}
