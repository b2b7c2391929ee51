/*
 * Initialises ARouter in a bare Robolectric application and resolves the autowired-service route.
 * The test fails if init finds no route table.
 */
package com.galnerex.mrouter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * ARouter, which opens every page of the English module (CoreRouter), finds its route tables on
 * this host: they are registered at build time (tools/ARouterRegister.java), not by a dex scan.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RouteTableTest {

    @Test
    public void initFindsTheRouteTables() {
        ARouter.init(RuntimeEnvironment.getApplication());
        // The autowired service is a route that ARouter itself provides, so it must resolve
        // whenever any table has been loaded.
        Postcard postcard = ARouter.getInstance().build("/arouter/service/autowired");
        // Throws NoRouteFoundException when no table was registered.
        LogisticsCenter.completion(postcard);
        assertNotNull(postcard.getDestination());
        // The group is the first segment of the path.
        assertEquals("arouter", postcard.getGroup());
    }
}
