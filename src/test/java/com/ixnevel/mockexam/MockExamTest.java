/*
 * Drives the mock exam list fragment and the free album screen under Robolectric against a local
 * stub server. The tests check the query parameters the screens send and where a tapped item
 * leads. They also check how the screens behave offline, on an error answer, after another mock
 * exam screen closes and after their own host is destroyed. Each test first calls start, which
 * brings up the server, resets routing and the payment module, and registers canned answers for
 * the album filter, the filter conditions and one album's papers. tearDown closes the server after
 * each test, and waitFor is used to wait for each asynchronous load to show.
 */
package com.ixnevel.mockexam;

import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolio.im.CloseScreens;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.RefreshDispatcher;
import com.ixnevel.corelib.core.EventBusManager;
import com.ixnevel.mockexam.ui.mockexam.FreeAlbumActivity;
import com.ixnevel.mockexam.ui.mockexam.MockExamFragment;
import com.ixnevel.mockexam.ui.mockexam.filter.ConditionDetailEntity;
import com.ixnevel.mockexam.ui.mockexam.filter.FilterConditionCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.RecordedRequest;

/**
 * The oral mock exam (job 25): the paper albums of the chosen filter, and the VIP lock on the
 * members' albums.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MockExamTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    /**
     * Set only by start and closed in tearDown, so every test must call start first, or tearDown
     * fails on a null server.
     */
    private EnglishServer server;

    /**
     * The vip flag goes straight to EnglishServer.start, and every test here passes false. The
     * payment module is cleared so that a member's paper has no pay page to open.
     */
    private void start(boolean vip) throws Exception {
        server = EnglishServer.start(vip);
        ARouter.init(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().setPaymentModule(null);
        // Two albums: 31 with vip "0" and 32 with vip "1". The list test waits for exactly these
        // two items.
        server.answer("/examination/pager/filter", ok(new JSONObject().put("pc_support_albums", new JSONArray()
                .put(new JSONObject().put("id", "31").put("name", "中考冲刺").put("vip", "0").put("paper_count", "2").put("pic", server.url() + "31.png"))
                .put(new JSONObject().put("id", "32").put("name", "基础练习").put("vip", "1").put("paper_count", "5").put("pic", server.url() + "32.png")))));
        // One option each for area, grade, type and status. The area option's value 1 and text
        // match the area saved in the filter test.
        server.answer("/examination/pager/condition", ok(new JSONObject()
                .put("area", new JSONArray().put(new JSONObject().put("value", 1).put("text", "北京")))
                .put("grade", new JSONArray().put(new JSONObject().put("value", 9).put("text", "九年级")))
                .put("type", new JSONArray().put(new JSONObject().put("value", 161).put("text", "冲刺模考")))
                .put("status", new JSONArray().put(new JSONObject().put("value", 0).put("text", "全部")))));
        // A single paper, which is why the free album test waits for an item count of 1.
        server.answer("/student/pager/album", ok(new JSONObject().put("paper", new JSONArray()
                .put(new JSONObject().put("id", "501").put("name", "2019 北京中考模拟一").put("created", "1561939200")))));
    }

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    @Test
    public void theListShowsTheAlbumsOfTheFilterAndOpensOne() throws Exception {
        start(false);
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MockExamFragment.newInstance(true)).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);

        // The list's first filter request must carry the access token, ask for page 1 and send
        // is_vip as 0.
        RecordedRequest request = server.request("/examination/pager/filter");
        assertEquals("token-1", request.getRequestUrl().queryParameter("access-token"));
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
        assertEquals("0", request.getRequestUrl().queryParameter("is_vip"));

        // Robolectric does not lay the list out here, so it is measured and laid out at 1080 by
        // 1920. Without this, findViewHolderForAdapterPosition returns no holder to click.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Position 0 is album 31 with vip "0". Both values must reach FreeAlbumActivity as string
        // extras.
        Intent album = shadowOf(host).getNextStartedActivity();
        assertEquals(FreeAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("31", album.getStringExtra("free_album.id"));
        assertEquals("0", album.getStringExtra("free_album.vip"));
    }

    /**
     * Hosts a new list in a freshly set-up activity. commitNow makes its views exist on return,
     * but nothing waits for its data.
     */
    private static FragmentActivity openList() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MockExamFragment.newInstance(true)).commitNow();
        return host;
    }

    @Test
    public void aPaperHandedInAfterAnOfflineStartLeavesTheListWorking() throws Exception {
        start(false);
        // The active network is kept so it can be restored, then cleared so the list starts
        // offline and shows its no-network view.
        ConnectivityManager net = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo online = net.getActiveNetworkInfo();
        shadowOf(net).setActiveNetworkInfo(null);
        FragmentActivity host = openList();
        waitFor(() -> host.findViewById(R.id.rv_no_network).getVisibility() == View.VISIBLE);

        // Back online, a paper handed in elsewhere tells the list to refresh. What the list's
        // answer throws on the main thread would end the app.
        shadowOf(net).setActiveNetworkInfo(online);
        // The filter path now answers with status "5000" and msg "busy". The toast with that text
        // is the sign that the answer was handled.
        server.answer("/examination/pager/filter", new JSONObject().put("status", "5000").put("msg", "busy"));
        List<Throwable> crashes = new ArrayList<>();
        // The main thread's handler is swapped for one that records throwables. It is put back in
        // finally even if the wait fails, so later tests keep the default handler.
        Thread.UncaughtExceptionHandler before = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            // The event is posted only after the error answer is registered, so the refresh it
            // causes receives that answer.
            EventBusManager.getInstance().post(new EventBusManager.MessageEvent(50100));
            waitFor(() -> "busy".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            Thread.currentThread().setUncaughtExceptionHandler(before);
        }
        // No throwable may have been recorded, and the filter bar must still show after the failed
        // refresh.
        assertEquals(Collections.emptyList(), crashes);
        assertEquals(View.VISIBLE, host.findViewById(R.id.id_filter_root).getVisibility());
    }

    @Test
    public void theFilterOpensAfterAnotherMockExamScreenCloses() throws Exception {
        start(false);
        FragmentActivity host = openList();
        // The list must have finished its first load before the saved area is written into the
        // shared cache.
        waitFor(() -> host.findViewById(R.id.id_filter_root).getVisibility() == View.VISIBLE);
        // An area chosen earlier is saved.
        ConditionDetailEntity area = new ConditionDetailEntity();
        area.id = 1;
        area.txt = "北京";
        // The area goes in under index 0 and is then written to disk with the other conditions.
        FilterConditionCache.getSingleInstance().saveConditionDetail(0, area);
        FilterConditionCache.getSingleInstance().saveDiskCondition();

        // A second mock exam screen (the host can open one over another) closes, and with it the
        // shared filter cache.
        ActivityController<FragmentActivity> other = Robolectric.buildActivity(FragmentActivity.class).setup();
        other.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, MockExamFragment.newInstance(true)).commitNow();
        // Driving the second host through pause, stop and destroy closes its fragment while the
        // first list stays open.
        other.pause().stop().destroy();

        // Tapping the area filter on the first list must still work after the shared cache was
        // closed by the other screen.
        host.findViewById(R.id.id_filter_area).performClick();
        // The test ends only when the condition path has been requested exactly twice in all,
        // across both lists.
        waitFor(() -> server.requests.stream().filter(r -> r.getPath().startsWith("/examination/pager/condition")).count() == 2);
    }

    @Test
    public void aClosedListIsNotKeptByTheRefreshDispatcher() throws Exception {
        start(false);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        MockExamFragment list = MockExamFragment.newInstance(true);
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, list).commitNow();
        // The list must be set up with its adapter before the host is torn down.
        waitFor(() -> ((RecyclerView) host.get().findViewById(R.id.recycler_view)).getAdapter() != null);

        host.pause().stop().destroy();
        // The dispatcher's private listeners field is read by reflection, and the destroyed
        // fragment must not be among its entries.
        List<?> kept = ReflectionHelpers.getField(RefreshDispatcher.getInstance(), "listeners");
        assertFalse(kept.contains(list));
    }

    @Test
    public void aMembersPaperOpensOnlyThePayPageForOthers() throws Exception {
        start(false);
        // The intent is built by hand with the same two extras the list puts in when album 31 is
        // tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeAlbumActivity.class)
                .putExtra("free_album.id", "31").putExtra("free_album.vip", "0");
        FreeAlbumActivity album = Robolectric.buildActivity(FreeAlbumActivity.class, intent).setup().get();
        RecyclerView list = album.findViewById(R.id.id_free_album_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        // The album id from the extra must be sent as the album_id query parameter.
        assertEquals("31", server.request("/student/pager/album").getRequestUrl().queryParameter("album_id"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The test waits for any toast, then checks its exact text.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // No member centre and no payment module: the page says so, and no paper opens.
        assertEquals("未添加支付页面", ShadowToast.getTextOfLatestToast());
        // No activity may start, neither a paper nor a pay page.
        assertNull(shadowOf(album).getNextStartedActivity());
    }
}
