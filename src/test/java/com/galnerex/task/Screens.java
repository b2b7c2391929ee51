package com.galnerex.task;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;
import java.time.Duration;

/**
 * What the tests of the English tasks need from a screen: ARouter pointed at the test's
 * Application, and a list laid out on a phone-sized screen.
 */
public final class Screens {

    private Screens() {
    }

    /**
     * ARouter is initialised once per process and keeps the Application of the first test, so each
     * test points it at its own before a page opens a route without a context.
     */
    public static void route(Application app) throws Exception {
        ARouter.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }

    public static void layOut(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * Clicks after a second has passed, so the screens' fast-click guard lets the click through.
     */
    public static void tap(View view) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        view.performClick();
    }
}
