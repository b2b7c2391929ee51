/*
 * Chooses the activity a logged-in user lands on, starts it and closes the calling activity. Both
 * navigate overloads share homeIntent, which maps the user type to a home screen class. The
 * launcher overload first tries the types it routes itself and falls back to that home intent only
 * for the rest. When no target applies, nothing starts and the caller stays open.
 */
package com.fenvolio.im.frame.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.fenvolio.im.config.TypeConstants;
import com.fenvolio.im.frame.main.ParentGroupActivity;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.v3.activity.GalneRexActivityNew;
import com.fenvolio.im.v3.activity.StudentMainActivity;
import com.fenvolio.im.v3.activity.TransitionalPageActivity;
import com.fenvolio.im.v3.bean.LauncherGalneRexBean;

/**
 * Where the app goes once the user is logged in: the home screen of the user type, or, for a
 * login that a launcher asked for, the page the launcher named.
 */
public final class RequestHandle {
    private RequestHandle() {
    }

    /**
     * Opens the home screen of user type uType and closes activity: 1 and 2 teachers, 3 and 4
     * students, 6 parents. A student on a large screen in landscape mode (app_is_horizontal 1,
     * app_mode not 1) gets the tablet home. Another type opens nothing and leaves activity open.
     */
    public static void navigate(Activity activity, int uType) {
        // A null intent means an unknown user type. For example, uType 5 falls to the default
        // case, so the activity is not finished and the user keeps a screen.
        Intent intent = homeIntent(activity, uType);
        if (intent == null) {
            return;
        }
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * As {@link #navigate(Activity, int)}, for a login started by a launcher (from not empty):
     * types 101 to 105 open the launcher's lesson page with data (nothing when data is null), the
     * practice types open the practice screen, and any other type opens the home screen with the
     * launcher's type and package. Without from this is the plain navigate.
     */
    public static void navigate(Activity activity, int uType, String from, int type,
                                LauncherGalneRexBean data, String packageName) {
        if (TextUtils.isEmpty(from)) {
            navigate(activity, uType);
            return;
        }
        // Type 103, for example, lands here and is passed on as the "type" extra next to data.
        if (type >= 101 && type <= 105) {
            // With null data nothing starts and the activity stays open, unlike in the other
            // branches.
            if (data != null) {
                Intent intent = new Intent(activity, TransitionalPageActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("data", data);
                activity.startActivity(intent);
                activity.finish();
            }
        } else if (type == TypeConstants.PRACTICE_XSN || type == TypeConstants.PRACTICE_MOCK_EXAM
                || type == TypeConstants.PRACTICE_DUBBING) {
            Intent intent = new Intent(activity, GalneRexActivityNew.class);
            intent.putExtra("practice", type);
            intent.putExtra("otherType", 1);
            // CLEAR_TOP closes the activities above a practice screen already in the task instead
            // of stacking another copy on top.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        } else {
            // Here the launcher's type rides on the home intent as "otherType" with the package
            // name. An unknown uType still opens nothing.
            Intent intent = homeIntent(activity, uType);
            if (intent == null) {
                return;
            }
            intent.putExtra("otherType", type);
            intent.putExtra("packageName", packageName);
            activity.startActivity(intent);
            activity.finish();
        }
    }

    /**
     * Returns null for every type except 1, 2, 3, 4 and 6, and both callers must check for that
     * null.
     */
    private static Intent homeIntent(Activity activity, int uType) {
        switch (uType) {
            case 1:
            case 2:
                return new Intent(activity, TeacherGroupActivity.class);
            case 3:
            case 4:
                // All three conditions must hold. A large screen with app_mode 1, or with
                // app_is_horizontal unset (default 0), gets the phone home. An unset app_mode
                // reads -1 and passes.
                if (ScreenUtils.isLargeScreen(activity)
                        && PreferenceUtils.getInt2(activity, "app_mode", -1) != 1
                        && PreferenceUtils.getInt2(activity, "app_is_horizontal", 0) == 1) {
                    return new Intent(activity, StudentMainActivity.class);
                }
                return new Intent(activity, StudentGroupActivity.class);
            case 6:
                return new Intent(activity, ParentGroupActivity.class);
            default:
                return null;
        }
    }
}
