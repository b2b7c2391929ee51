/*
 * Polls the loading activity every 100 ms until both agreementFlag and updateDone are true. It
 * then enters the app unless mIsForceUpdate is set, in which case the loop just ends.
 */
package com.fenvolio.im.frame.page.activities;

class LoadingWaitRunnable implements Runnable {

    final LoadingActivity activity;

    LoadingWaitRunnable(LoadingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        int count = 0;
        while (true) {
            if (activity.agreementFlag && activity.updateDone) {
                if (activity.mIsForceUpdate == false) {
                    // 手动退出线程，要保证新版本没有强制更新
                    activity.enterApp();
                }
                break;
            } else {
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                count++;
                // After ten unmet checks, about one second, both flags are forced true. The next
                // pass then exits the loop whatever the migration or update state.
                if (count >= 10) {
                    activity.agreementFlag = true;
                    activity.updateDone = true;
                }
            }
        }
    }

}
