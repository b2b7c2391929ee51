package com.ixnevel.mockexam;

import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolio.im.CloseScreens;
import com.galnerex.mrouter.account.AppConfig;
import com.ixnevel.mockexam.ui.mockexam.FreeAlbumActivity;
import com.ixnevel.mockexam.ui.mockexam.MockExamFragment;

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
import org.robolectric.shadows.ShadowToast;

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

    private EnglishServer server;

    private void start(boolean vip) throws Exception {
        server = EnglishServer.start(vip);
        ARouter.init(RuntimeEnvironment.getApplication());
        AppConfig.getInstance().setPaymentModule(null);
        server.answer("/examination/pager/filter", ok(new JSONObject().put("pc_support_albums", new JSONArray()
                .put(new JSONObject().put("id", "31").put("name", "中考冲刺").put("vip", "0").put("paper_count", "2").put("pic", server.url() + "31.png"))
                .put(new JSONObject().put("id", "32").put("name", "基础练习").put("vip", "1").put("paper_count", "5").put("pic", server.url() + "32.png")))));
        server.answer("/examination/pager/condition", ok(new JSONObject()
                .put("area", new JSONArray().put(new JSONObject().put("value", 1).put("text", "北京")))
                .put("grade", new JSONArray().put(new JSONObject().put("value", 9).put("text", "九年级")))
                .put("type", new JSONArray().put(new JSONObject().put("value", 161).put("text", "冲刺模考")))
                .put("status", new JSONArray().put(new JSONObject().put("value", 0).put("text", "全部")))));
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

        RecordedRequest request = server.request("/examination/pager/filter");
        assertEquals("token-1", request.getRequestUrl().queryParameter("access-token"));
        assertEquals("1", request.getRequestUrl().queryParameter("page"));
        assertEquals("0", request.getRequestUrl().queryParameter("is_vip"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent album = shadowOf(host).getNextStartedActivity();
        assertEquals(FreeAlbumActivity.class.getName(), album.getComponent().getClassName());
        assertEquals("31", album.getStringExtra("free_album.id"));
        assertEquals("0", album.getStringExtra("free_album.vip"));
    }

    @Test
    public void aMembersPaperOpensOnlyThePayPageForOthers() throws Exception {
        start(false);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FreeAlbumActivity.class)
                .putExtra("free_album.id", "31").putExtra("free_album.vip", "0");
        FreeAlbumActivity album = Robolectric.buildActivity(FreeAlbumActivity.class, intent).setup().get();
        RecyclerView list = album.findViewById(R.id.id_free_album_list);
        waitFor(() -> list.getAdapter().getItemCount() == 1);
        assertEquals("31", server.request("/student/pager/album").getRequestUrl().queryParameter("album_id"));

        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);

        // No member centre and no payment module: the page says so, and no paper opens.
        assertEquals("未添加支付页面", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(album).getNextStartedActivity());
    }
}
