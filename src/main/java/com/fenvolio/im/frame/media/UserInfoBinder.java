/*
 * Fills a view's user name and level badge from stored preferences. An empty string is used when
 * no name is stored. bindUserPhoto reads the stored photo value and passes it on to bindPhotoUrl.
 */
package com.fenvolio.im.frame.media;

import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.Logger;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.frame.util.UserLevelUtils;

public class UserInfoBinder {

    public static void bindUserPhoto(View view, Activity activity) {
        bindPhotoUrl(view, PreferenceUtils.getString2(activity, "photo", ""), activity);
    }

    public static void bindPhotoUrl(View view, String url, Activity activity) {
    }

    public static void bindUserName(View view, Activity activity) {
        if (activity == null) return;
        // The name and the badge are wrapped separately, so a missing or wrongly typed name view
        // still lets the level badge be set.
        try {
            ((TextView) view.findViewById(R.id.user_name)).setText(PreferenceUtils.getString2(activity, "user_name", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            UserLevelUtils.showUserLevel((ImageView) view.findViewById(R.id.user_level_view));
        } catch (Exception e) {
            e.printStackTrace();
            Logger.verbose(e.toString());
        }

    }
}
