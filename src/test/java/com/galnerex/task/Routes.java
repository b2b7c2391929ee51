package com.galnerex.task;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;

import java.lang.reflect.Field;

/**
 * ARouter for a test: initialised once per process, it keeps the Application of the first test,
 * so each test points it at its own before a page opens a route without a context.
 */
public final class Routes {

    private Routes() {
    }

    public static void init(Application app) throws Exception {
        ARouter.init(app);
        Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, app);
    }
}
