/*
 * Styles an activity's status bar by setting window flags and system UI flags on the decor view.
 * setTranslucent lays the content out under a transparent bar, so such screens need a
 * StatusBarView or StatusBarWrapperView to keep their content below it. setColor removes the
 * full-screen layout flag again and paints a solid bar. setLightMode toggles only the icon-colour
 * flag and keeps every other flag. applyStatusBar and setStatusBar both lead to setTranslucent.
 */
package com.example.ui.utils.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar styling: a see-through bar that the content (with a StatusBarView placeholder) draws
 * under, a solid colour, and dark icons for light backgrounds.
 */
public class StatusBarUtil {

    private StatusBarUtil() {
    }

    /**
     * Height of the system status bar in pixels, 0 when the platform does not name it.
     */
    public static int getStatusBarHeight(Context context) {
        // Looks up the framework dimension by name; getIdentifier returns 0 when the name is
        // missing, hence the check.
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The library's default look: the screen draws under a transparent status bar.
     */
    public static void applyStatusBar(Activity activity) {
        setStatusBar(activity);
    }

    public static void setStatusBar(Activity activity) {
        setTranslucent(activity);
    }

    public static void setTranslucent(Activity activity) {
        Window window = activity.getWindow();
        // With the translucent flag set, the system paints its own tint and ignores
        // setStatusBarColor. FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is needed for the colour to apply
        // at all.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // OR-ing keeps any flags already set. LAYOUT_STABLE keeps the layout insets the same when
        // the system bars show or hide.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * A solid status bar of the given colour; the content starts below it again.
     */
    public static void setColor(Activity activity, int color) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // Masking clears only the full-screen layout bit, so light-icon and stable flags survive
        // the switch to a solid bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(color);
    }

    /**
     * Dark status bar icons when light is true (for light backgrounds), light icons otherwise.
     */
    public static void setLightMode(Window window, boolean light) {
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        if (light) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarLightMode(Window window, boolean light) {
        setLightMode(window, light);
    }
}
