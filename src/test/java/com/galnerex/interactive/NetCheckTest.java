/*
 * Opens the network check screen through the router while the shadow ConnectivityManager reports
 * no active network. It waits for the failure view, then checks the step list, the first step's
 * red title and that the mock server recorded no request. It also follows the help link to the
 * tips page and checks its list. The server is started inside the test and closed in tearDown.
 */
package com.galnerex.interactive;

import static com.galnerex.task.Screens.layOut;
import static com.galnerex.task.Screens.tap;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.interactive.netcheck.NetCheckActivity;
import com.galnerex.interactive.netcheck.NetHelpActivity;
import com.galnerex.mrouter.CoreRouter;
import com.galnerex.task.Screens;
import com.ixnevel.mockexam.EnglishServer;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The English module's network check (job 28): without a connection the first step fails, the
 * check stops before any request, and the help page lists what to try.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NetCheckTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void withoutAConnectionTheCheckStopsAtTheFirstStepAndOffersHelp() throws Exception {
        server = EnglishServer.start(true);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        // With the active network info set to null, any code that asks the ConnectivityManager
        // sees no connection at all.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        CoreRouter.getInstance().openNetCheck();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(NetCheckActivity.class.getName(), intent.getComponent().getClassName());
        // setup() brings the screen to resumed, which is where the check begins.
        NetCheckActivity check = Robolectric.buildActivity(NetCheckActivity.class, intent).setup().get();
        RecyclerView steps = check.findViewById(R.id.recyclerView);
        // All six steps are listed from the start, whatever the check's outcome.
        assertEquals(6, steps.getAdapter().getItemCount());

        View failed = check.findViewById(R.id.redRl);
        // The failure view turns visible only once the first step has failed, so the test waits
        // for it before checking the rows.
        waitFor(() -> failed.getVisibility() == View.VISIBLE);
        layOut(steps);
        TextView first = steps.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.titleTv);
        assertEquals("请连接WI-FI或打开数据", first.getText().toString());
        // The failed step's title takes the red color from resources, compared as a resolved int.
        assertEquals(ContextCompat.getColor(app, R.color.color_de350b), first.getCurrentTextColor());
        // The later steps stay unchecked and nothing was asked of any server.
        TextView dns = steps.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.titleTv);
        // Position 2 still shows its plain title, meaning the check never reached it.
        assertEquals("DNS设置", dns.getText().toString());
        // An empty request log proves the check stopped before any network step.
        assertTrue(server.requests.isEmpty());

        // The help link starts a new screen on the application, which the test picks up from the
        // shadow's queue.
        tap(check.findViewById(R.id.helpTv));
        Intent help = shadowOf(app).getNextStartedActivity();
        assertEquals(NetHelpActivity.class.getName(), help.getComponent().getClassName());
        NetHelpActivity helpPage = Robolectric.buildActivity(NetHelpActivity.class, help).setup().get();
        RecyclerView tips = helpPage.findViewById(R.id.recyclerView);
        // The heading, then the four situations with what to do.
        assertEquals(5, tips.getAdapter().getItemCount());
        layOut(tips);
        // Position 1 is the first situation after the heading, and des2Tv holds its second hint.
        assertEquals("请先关闭Wi-Fi，尝试切换到4G网络", ((TextView) tips.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.des2Tv)).getText().toString());
    }
}
