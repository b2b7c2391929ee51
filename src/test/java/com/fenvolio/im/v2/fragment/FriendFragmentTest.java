/*
 * Drives the teacher home's friends tab, the fans list and the name search against replies set up
 * with AccountServer.answer. Each home test taps the third child of the tab bar and waits until
 * the friends list has an adapter with enough rows. It then acts on row positions, where the
 * friends group's header is at position 2 and its friends follow it while it is open. The fans row
 * comes after the groups. Chats, profiles and the fans screen are checked through the intents the
 * screens record, since Robolectric does not launch them.
 */
package com.fenvolio.im.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.frame.chat.ChatActivity;
import com.fenvolio.im.frame.main.TeacherGroupActivity;
import com.fenvolio.im.frame.xhttp.bean.UserData;
import com.fenvolio.im.R;
import com.fenvolio.im.v2.ch.AccountServer;
import com.fenvolio.im.v2.ch.activities.AddFriendActivity;
import com.fenvolio.im.v2.ch.activities.FansActivity;
import com.fenvolio.im.v2.ch.activities.PersonalInfoActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/**
 * Friends and contacts (job 36): the home's friends tab lists the groups from the server with
 * the first one open, a group folds and unfolds, and a friend opens the chat with them; a search by
 * name finds users, who open their profile.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendFragmentTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        app = RuntimeEnvironment.getApplication();
        AccountServer.login("t1", 1, 5);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theFriendsTabListsGroupsAndOpensAChat() throws Exception {
        AccountServer.answer(server, "user/friend.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"fansNum\":4,"
                + "\"groupList\":[{\"groupId\":\"3\",\"groupName\":\"我的好友\",\"userList\":["
                + "{\"userId\":\"u2\",\"userName\":\"李雷\",\"userType\":1},"
                + "{\"userId\":\"u3\",\"userName\":\"韩梅梅\",\"userType\":1}]},"
                + "{\"groupId\":\"g2\",\"groupName\":\"家长\",\"userList\":[]}]}}");
        TeacherGroupActivity home = Robolectric.buildActivity(TeacherGroupActivity.class).setup().get();
        ((android.view.ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(2).performClick();
        // More than five rows means the reply has been shown: search row, friends group header,
        // two friends, the other group and the fans row.
        AccountServer.await(() -> home.findViewById(R.id.list) != null
                && ((ListView) home.findViewById(R.id.list)).getAdapter() != null
                && ((ListView) home.findViewById(R.id.list)).getAdapter().getCount() > 5);
        final ListView list = (ListView) home.findViewById(R.id.list);

        // the search row, the open friends' group with its two friends, another group (whose
        // header only the friends' group shows) and the fans row
        String shown = String.valueOf(rows(list));
        assertTrue(shown, shown.contains("我的好友") && shown.contains("(2)") && shown.contains("李雷")
                && shown.contains("韩梅梅") && shown.contains("4"));
        int rowsOpen = list.getAdapter().getCount();
        // Position 2 is the friends group header; folding it hides its two friends, and a second
        // tap shows them again.
        list.performItemClick(null, 2, 2);
        assertEquals(rowsOpen - 2, list.getAdapter().getCount());
        list.performItemClick(null, 2, 2);
        assertEquals(rowsOpen, list.getAdapter().getCount());

        list.performItemClick(null, 3, 3);
        // Earlier starts by the home and its tabs are skipped until the chat intent turns up.
        Intent chat = shadowOf(home).getNextStartedActivity();
        while (chat != null && !ChatActivity.class.getName().equals(chat.getComponent().getClassName())) {
            chat = shadowOf(home).getNextStartedActivity();
        }
        // The chat gets the tapped friend's UserData; position 3 is the first friend, u2.
        assertEquals("u2", ((UserData) chat.getSerializableExtra("tag_friend_data")).getUserId());
    }

    @Test
    public void oneselfOpensNoChatAndTheFansRowOpensTheFans() throws Exception {
        // The only friend has the id t1, the same id passed to AccountServer.login, so tapping
        // them must give the self-chat toast and start nothing.
        AccountServer.answer(server, "user/friend.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"fansNum\":1,"
                + "\"groupList\":[{\"groupId\":\"3\",\"groupName\":\"我的好友\",\"userList\":["
                + "{\"userId\":\"t1\",\"userName\":\"王芳\",\"userType\":1}]}]}}");
        TeacherGroupActivity home = Robolectric.buildActivity(TeacherGroupActivity.class).setup().get();
        ((android.view.ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(2).performClick();
        AccountServer.await(() -> home.findViewById(R.id.list) != null
                && ((ListView) home.findViewById(R.id.list)).getAdapter() != null
                && ((ListView) home.findViewById(R.id.list)).getAdapter().getCount() > 3);
        ListView list = (ListView) home.findViewById(R.id.list);
        // Drains the starts left by the home and its tabs, so the null check below sees only what
        // the tap starts.
        while (shadowOf(home).getNextStartedActivity() != null) {
            // the tabs' own starts
        }

        list.performItemClick(null, 3, 3);
        assertEquals(app.getString(R.string.create_chat_self_error), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(home).getNextStartedActivity());

        // With one friend shown, position 4 is the fans row.
        list.performItemClick(null, 4, 4);
        assertEquals(FansActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFansListIgnoresATapOnItsHeaderAndOpensAChatFromAFan() throws Exception {
        AccountServer.answer(server, "getFansList.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"userList\":["
                + "{\"userId\":\"u9\",\"userName\":\"李雷\",\"userType\":3}]}}");
        FansActivity fans = Robolectric.buildActivity(FansActivity.class).setup().get();
        ListView list = (ListView) fans.findViewById(R.id.list);
        // More than two rows means the fans reply has been shown; position 0 is the list's header,
        // which starts nothing, and position 1 is the fan.
        AccountServer.await(() -> list.getAdapter().getCount() > 2);

        list.performItemClick(null, 0, 0);
        assertEquals(null, shadowOf(fans).getNextStartedActivity());

        list.performItemClick(null, 1, 1);
        Intent chat = shadowOf(fans).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("u9", ((UserData) chat.getSerializableExtra("tag_friend_data")).getUserId());
    }

    @Test
    public void aNameSearchFindsUsersWhoOpenTheirProfile() throws Exception {
        AccountServer.answer(server, "user/getUserList.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"userList\":["
                + "{\"userId\":\"u7\",\"userName\":\"李雷\",\"userType\":3}]}}");
        TeacherGroupActivity home = Robolectric.buildActivity(TeacherGroupActivity.class).setup().get();
        ((android.view.ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(2).performClick();
        // Runs the pending main-thread work so the friends tab is in place before its title button
        // is tapped.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        home.findViewById(R.id.title_img).performClick();
        // The search screen is built from the intent that the title button's click recorded.
        AddFriendActivity search = Robolectric.buildActivity(AddFriendActivity.class,
                AccountServer.awaitStarted(AddFriendActivity.class)).setup().get();

        ((EditText) search.findViewById(R.id.found_search_frame)).setText("李雷");
        search.findViewById(R.id.found_search_btn).performClick();
        ListView found = search.findViewById(R.id.search_list);
        // The search list has no header, so the single match sits at position 0.
        AccountServer.await(() -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        found.performItemClick(null, 0, 0);
        Intent profile = shadowOf(search).getNextStartedActivity();
        assertEquals(PersonalInfoActivity.class.getName(), profile.getComponent().getClassName());
        // The profile screen receives the found user's id under PersonalInfoActivity.tagJid.
        assertEquals("u7", profile.getStringExtra(PersonalInfoActivity.tagJid));
    }

    /**
     * Builds each row's view afresh, with no view to reuse, and gathers every text in it through
     * TestViews.texts, so the assertions can see the rows' text without scrolling.
     */
    private static List<String> rows(ListView list) {
        List<String> texts = new java.util.ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(TestViews.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }
}
