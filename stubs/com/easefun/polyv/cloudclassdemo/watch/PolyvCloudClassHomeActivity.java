/*
 * Stands in for the Polyv live-class SDK's classroom screen (com.easefun.polyv, served by no
 * registry), a live and playback host that is not rebuilt here: it only says that the live class
 * cannot be shown and closes.
 */
package com.easefun.polyv.cloudclassdemo.watch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

public class PolyvCloudClassHomeActivity extends Activity {

    public static void startActivityForLive(Activity activity, String channelId, String userId,
                                            boolean isNormalLive, boolean rtcMode, String rtcType) {
        // Only the channel id goes into the intent here; the user id, live kind and RTC settings
        // are dropped, while the SDK's screen receives them.
        Intent intent = new Intent(activity, PolyvCloudClassHomeActivity.class);
        intent.putExtra("channelId", channelId);
        activity.startActivity(intent);
    }

    public static void startActivityForPlayBack(Activity activity, String videoId, String channelId,
                                                String userId, boolean isNormalLivePlayBack, int position) {
        Intent intent = new Intent(activity, PolyvCloudClassHomeActivity.class);
        intent.putExtra("channelId", channelId);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Toast.makeText(this, "Live class not available", Toast.LENGTH_LONG).show();
        finish();
    }
}
