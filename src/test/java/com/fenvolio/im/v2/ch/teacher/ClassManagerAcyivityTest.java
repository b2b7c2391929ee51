/*
 * Walks a teacher from the class list into one class and on to its groups. The list answer gives
 * one class. The class info answer gives the teachers, students and parents. The group button's
 * intent carries the class id and the teacher's subject. takeRequest skips queued requests up to a
 * path, and rows gathers the texts of every row of a member list.
 */
package com.fenvolio.im.v2.ch.teacher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.v2.ch.AccountServer;
import com.fenvolio.im.v2.ch.teacher.classes.ClassGroupListActivity;
import com.fenvolio.im.v2.fragment.TestViews;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/**
 * A teacher manages classes (job 40): the class list opens a class with its teachers, students
 * and parents, and a teacher of the class goes on to its groups for the teacher's subject.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassManagerAcyivityTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        AccountServer.login("t1", 1, 5);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aClassOfTheListShowsItsMembersAndLeadsToItsGroups() throws Exception {
        // The teacher entry t1 matches the login in setUp and carries subjectStr 数学, which the
        // groups intent is expected to pass on.
        AccountServer.answer(server,
                "getClassList.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":["
                        + "{\"classId\":\"c7\",\"className\":\"七年级一班\",\"classType\":1}]}}",
                "getClassInfo.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"invitationCode\":\"K7Q2\","
                        + "\"teacherList\":[{\"userId\":\"t1\",\"userName\":\"王芳\",\"subjectStr\":\"数学\"}],"
                        + "\"studentList\":[{\"userId\":\"s1\",\"userName\":\"张三\"},{\"userId\":\"s2\",\"userName\":\"李四\"}],"
                        + "\"partentList\":[{\"userId\":\"p1\",\"userName\":\"张三妈妈\"}]}}");
        ClassManagerAcyivity manager = Robolectric.buildActivity(ClassManagerAcyivity.class).setup().get();
        // classAdapter is null until the list is filled, so the wait checks for null before
        // counting.
        AccountServer.await(() -> manager.classAdapter != null && manager.classAdapter.getCount() == 1);
        assertTrue(TestViews.texts(manager.classAdapter.getView(0, null, manager.classListView)).contains("七年级一班"));

        manager.classListView.performItemClick(null, 0, 0);
        Intent open = shadowOf(manager).getNextStartedActivity();
        assertEquals("c7", open.getStringExtra("classId"));
        ClassInfoActivity info = Robolectric.buildActivity(ClassInfoActivity.class, open).setup().get();
        // Waits for subjectName, which is expected to be set once the class info answer has been
        // handled.
        AccountServer.await(() -> info.subjectName != null);
        String sent = AccountServer.sent(takeRequest("getClassInfo.do"));
        assertTrue(sent, sent.contains("classId=c7"));

        // Teachers and students are both expected in the teacher fragment's list; parents are
        // expected in the parent fragment's.
        List<String> members = rows(info.teacherFragment.getView().findViewById(R.id.list_user));
        assertTrue(String.valueOf(members), members.contains("王芳") && members.contains("张三") && members.contains("李四"));
        assertTrue(rows(info.parentFragment.getView().findViewById(R.id.list_user)).contains("张三妈妈"));
        // The group button shows because the logged-in teacher is in this class's teacher list.
        assertEquals(View.VISIBLE, info.groupButton.getVisibility());

        info.groupButton.performClick();
        Intent groups = shadowOf(info).getNextStartedActivity();
        assertEquals(ClassGroupListActivity.class.getName(), groups.getComponent().getClassName());
        assertEquals("数学", groups.getStringExtra("subjectStr"));
        assertEquals("c7", groups.getStringExtra("classId"));
    }

    /**
     * Blocks until a request whose path contains the text, dropping the ones before it. With no
     * timeout it waits forever if none comes.
     */
    private okhttp3.mockwebserver.RecordedRequest takeRequest(String path) throws Exception {
        okhttp3.mockwebserver.RecordedRequest request;
        do {
            request = server.takeRequest();
        } while (!request.getPath().contains(path));
        return request;
    }

    /**
     * Builds every row through the adapter with no recycled view, so rows that are not laid out on
     * screen count too.
     */
    private static List<String> rows(View view) {
        ListView list = (ListView) view;
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            texts.addAll(TestViews.texts(list.getAdapter().getView(i, null, list)));
        }
        return texts;
    }
}
