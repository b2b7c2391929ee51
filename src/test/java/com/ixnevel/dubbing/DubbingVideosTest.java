/*
 * Robolectric tests of DubbingFragment's video list against EnglishServer. The fragment is hosted
 * in a bare FragmentActivity, the test waits for the index answer to fill its BaseQuickAdapter,
 * and then clicks cards to check the members' lock, the notice shown and which screen opens. row
 * scrolls a card into view because the recommendation header pushes later positions off screen.
 * The second test reads RefreshDispatcher's private listeners list by reflection to check that
 * removing the fragment takes it out.
 */
package com.ixnevel.dubbing;

import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.galnerex.library.adapter.base.BaseQuickAdapter;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.RefreshDispatcher;
import com.galnerex.task.Screens;
import com.ixnevel.dubbing.ui.DubbingFragment;
import com.ixnevel.dubbing.ui.DubbingInfoActivity;
import com.ixnevel.mockexam.EnglishServer;
import com.ixnevel.mod_dub.R;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.List;

/**
 * Video dubbing (job 26): the list of videos to dub; a free video opens for everyone, a members'
 * video stays locked for others.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DubbingVideosTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        // Both tests start the server, so it is closed here without a null check.
        server.close();
    }

    /**
     * free is 1 for a video anyone may open and 0 for a members' video; every video gets the same
     * duration.
     */
    private static JSONObject video(String key, String title, int free) throws Exception {
        return new JSONObject().put("video_key", key).put("title", title).put("free", free).put("duration", "80000");
    }

    /**
     * The card at position, scrolled into view (the recommendations above fill a screen).
     */
    private static View row(RecyclerView list, int position) {
        // Returns to the top first, so each call starts from the same place whatever the previous
        // call scrolled.
        list.scrollToPosition(0);
        Screens.layOut(list);
        // At most five steps of 960 px, 4800 px in all; if the card is still missing after that,
        // the next line throws a NullPointerException.
        for (int i = 0; i < 5 && list.findViewHolderForAdapterPosition(position) == null; i++) {
            list.scrollBy(0, 960);
        }
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    @Test
    public void aFreeVideoOpensAndAMembersVideoStaysLockedForOthers() throws Exception {
        server = EnglishServer.start(false);
        Application app = RuntimeEnvironment.getApplication();
        Screens.route(app);
        // One page with two videos: v1 is free and v2 is for members.
        server.answer("/videodub/video/index", ok(new JSONObject().put("video_list", new JSONArray()
                .put(video("v1", "Frozen", 1)).put(video("v2", "Zootopia", 0))).put("next_page", "").put("no_data", "1")));
        server.answer("/videodub/video/today-recomm", ok(new JSONArray()));
        server.answer("/videodub/video/get-query", ok(new JSONObject().put("periods", new JSONArray()).put("types", new JSONArray())));

        // What the English module's host sets before it shows the list.
        AppConfig.getInstance().setAppId("a135");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, DubbingFragment.newInstance(true)).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        // Waits on the adapter's data holding both videos, not on their views, which appear only
        // after layout.
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 2);
        // The first page is requested as page "1".
        assertEquals("1", server.request("/videodub/video/index").getRequestUrl().queryParameter("page"));
        BaseQuickAdapter adapter = (BaseQuickAdapter) list.getAdapter();
        // The day's recommendations head the list once both answers are in.
        waitFor(() -> adapter.getHeaderLayoutCount() == 1);
        // Adapter positions count the header: with one header, data index 1 (Zootopia, free 0)
        // sits at position 2.
        View members = row(list, 2);
        assertEquals(View.VISIBLE, members.findViewById(R.id.vip_lock_point).getVisibility());

        members.performClick();
        // No member: the notice asks to contact the school, and the video does not open.
        Dialog notice = ShadowDialog.getLatestDialog();
        assertEquals("如需要继续使用请联系客服",
                ((TextView) notice.findViewById(com.example.ui.R.id.id_dialog_txt_desc)).getText().toString());
        // The locked card must not start any screen.
        assertNull(shadowOf(host).getNextStartedActivity());

        // Position 1 is data index 0, v1 with free 1, so its lock is hidden.
        View free = row(list, 1);
        assertEquals(View.GONE, free.findViewById(R.id.vip_lock_point).getVisibility());
        free.performClick();
        Intent opened = shadowOf(host).getNextStartedActivity();
        assertEquals(DubbingInfoActivity.class.getName(), opened.getComponent().getClassName());
        // The key travels under "dubbing_info.video_key", the same extra DubbingInfoTest sets to
        // open the info page.
        assertEquals("v1", opened.getStringExtra("dubbing_info.video_key"));
    }

    @Test
    public void aClosedListIsNoLongerKeptForRefreshing() throws Exception {
        server = EnglishServer.start(false);
        Screens.route(RuntimeEnvironment.getApplication());
        server.answer("/videodub/video/index", ok(new JSONObject().put("video_list", new JSONArray()
                .put(video("v1", "Frozen", 1))).put("next_page", "").put("no_data", "1")));
        server.answer("/videodub/video/today-recomm", ok(new JSONArray()));
        AppConfig.getInstance().setAppId("a135");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        DubbingFragment fragment = DubbingFragment.newInstance(true);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = host.findViewById(R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && ((BaseQuickAdapter) list.getAdapter()).getData().size() == 1);

        // commitNow runs the fragment's teardown synchronously, so the listeners list is final by
        // the time it is read.
        host.getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
        // listeners is private, so it is read by reflection; the field name here has to match
        // RefreshDispatcher's declaration.
        Field listeners = RefreshDispatcher.class.getDeclaredField("listeners");
        listeners.setAccessible(true);
        assertFalse(((List<?>) listeners.get(RefreshDispatcher.getInstance())).contains(fragment));
    }
}
