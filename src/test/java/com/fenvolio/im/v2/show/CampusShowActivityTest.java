/*
 * Exercises the class show feed against a local server. Each test queues a JSON page, builds
 * CampusShowActivity, reads the form it posted, and waits until the adapter's replies or the empty
 * or error view reflect that answer. page() builds the bodies so the result code, page number and
 * posts can vary per step. Unread replies are saved in MeetRecordDb before the activity is built,
 * because the first load puts a summary row for them ahead of the posts. Paging is driven through
 * XListView's private footer view, reached by reflection.
 */
package com.fenvolio.im.v2.show;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.frame.database2.MeetRecordDb;
import com.fenvolio.im.frame.view.xlist.XListView;
import com.fenvolio.im.frame.xmpp.bean.ImMessage;
import com.fenvolio.im.v2.PhoneScreens;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The class show feed (job 38): pages of posts, unread replies on top, an empty class. */
@RunWith(RobolectricTestRunner.class)
public class CampusShowActivityTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();
    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    /**
     * Builds a feed body with one post per id, each titled after its id. For example, page(1, 1,
     * "r1", "r2") gives result 1, pageNum 1 and posts r1 and r2. With no ids the list is empty. A
     * comma is added only before the second and later posts, so the JSON array stays well formed.
     */
    private static String page(int result, int pageNum, String... ids) {
        StringBuilder posts = new StringBuilder();
        for (String id : ids) {
            posts.append(posts.length() == 0 ? "" : ",").append("{\"replyId\":\"").append(id)
                    .append("\",\"replyTitle\":\"晒晒").append(id).append("\",\"replyContent\":\"今天的画\",\"replyType\":1}");
        }
        return "{\"result\":" + result + ",\"msg\":\"\",\"data\":{\"pageNum\":" + pageNum + ",\"contentLimit\":140,"
                + "\"userReplyList\":[" + posts + "]}}";
    }

    @Test
    public void postsArePagedWithTheUnreadRepliesOnTop() throws Exception {
        // Two replies to my posts came in while I was away.
        ImMessage reply = new ImMessage();
        reply.uid = "s1";
        reply.friend_id = "402";
        reply.subject = 402;
        reply.time = 1000L;
        // The same reply is saved twice, which makes two unread messages. They appear as one
        // summary row titled with the count "2条新消息", not as two rows.
        MeetRecordDb.getInstance(RuntimeEnvironment.getApplication()).saveMessage(reply, false);
        MeetRecordDb.getInstance(RuntimeEnvironment.getApplication()).saveMessage(reply, false);

        server.enqueue(new MockResponse().setBody(page(1, 1, "r1", "r2")));
        CampusShowActivity feed = Robolectric.buildActivity(CampusShowActivity.class).setup().get();
        // take blocks until the activity's first request reaches the server, so the form read
        // below belongs to the initial load.
        RecordedRequest request = PhoneScreens.take(server);
        String form = request.getBody().readUtf8();
        assertTrue(request.getPath().contains("getDynamicList"));
        assertTrue(form, form.contains("type=2") && form.contains("pageNum=1"));
        // Three items are the summary row plus r1 and r2: the summary at index 0 and r1 at index
        // 1.
        PhoneScreens.await(() -> feed.adapter.getReplies().size() == 3);
        assertEquals("2条新消息", feed.adapter.getReplies().get(0).getReplyTitle());
        assertEquals("r1", feed.adapter.getReplies().get(1).getReplyId());

        // Tapping the list's "more" footer asks for the next page; the last page ends loading.
        assertTrue(feed.showList.getAdapter().getCount() > 0);
        server.enqueue(new MockResponse().setBody(page(2, 2, "r3")));
        // footerHint is private in XListView, so reflection is the only way to click it the way a
        // user would.
        Field footer = XListView.class.getDeclaredField("footerHint");
        footer.setAccessible(true);
        ((View) footer.get(feed.showList)).performClick();
        assertTrue(PhoneScreens.take(server).getBody().readUtf8().contains("pageNum=2"));
        // The second page is appended, not swapped in: four items in total, with r3 last and the
        // empty view still hidden.
        PhoneScreens.await(() -> feed.adapter.getReplies().size() == 4);
        assertEquals("r3", feed.adapter.getReplies().get(3).getReplyId());
        assertEquals(View.GONE, feed.emptyView.getVisibility());
    }

    @Test
    public void aPostLikedByUnlistedUsersShowsItsLikes() throws Exception {
        // priseNum is 3 but priseUserList is empty. The row's praise view must still show, so its
        // visibility follows the count, not the listed users.
        server.enqueue(new MockResponse().setBody("{\"result\":2,\"msg\":\"\",\"data\":{\"pageNum\":1,\"contentLimit\":140,"
                + "\"userReplyList\":[{\"replyId\":\"r1\",\"replyContent\":\"今天的画\",\"replyType\":1,\"priseNum\":3,"
                + "\"priseUserList\":[],\"userInfo\":{\"userId\":\"t1\",\"userName\":\"王老师\",\"userType\":1}}]}}"));
        CampusShowActivity feed = Robolectric.buildActivity(CampusShowActivity.class).setup().get();
        PhoneScreens.await(() -> feed.adapter.getReplies().size() == 1);

        // A null convertView makes the adapter inflate a fresh row, so the check sees only this
        // post's binding.
        View row = feed.adapter.getView(0, null, feed.showList);
        assertEquals(View.VISIBLE, row.findViewById(R.id.praise_view).getVisibility());
    }

    @Test
    public void aClassWithoutPostsShowsItsEmptyPageAndARefusalItsRetry() throws Exception {
        // A reply with no userReplyList leaves the adapter empty and must show the empty view.
        server.enqueue(new MockResponse().setBody("{\"result\":3,\"msg\":\"\",\"data\":{\"pageNum\":1}}"));
        CampusShowActivity feed = Robolectric.buildActivity(CampusShowActivity.class).setup().get();
        PhoneScreens.take(server);
        PhoneScreens.await(() -> feed.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, feed.adapter.getReplies().size());

        // result 0 with a msg is a refusal. After reloadReplies asks again, the error view must
        // appear instead.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"未加入班级\"}"));
        feed.reloadReplies();
        PhoneScreens.take(server);
        PhoneScreens.await(() -> feed.errorView.getVisibility() == View.VISIBLE);
    }
}
