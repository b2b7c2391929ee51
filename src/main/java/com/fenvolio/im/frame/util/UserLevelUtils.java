/*
 * Hides the user's level badge, because there is no level value to draw.
 */
package com.fenvolio.im.frame.util;

import android.view.View;
import android.widget.ImageView;

/**
 * The level badge beside the user's name.
 */
public final class UserLevelUtils {
    private UserLevelUtils() {
    }

    /**
     * Neither the login answer nor the stored user data carry a level, so there is no badge to
     * show: the view is hidden rather than left with a stale or placeholder icon.
     */
    public static void showUserLevel(ImageView levelView) {
        // A null view is ignored, so layouts without a badge can call this unchecked.
        if (levelView != null) {
            levelView.setVisibility(View.GONE);
        }
    }
}
