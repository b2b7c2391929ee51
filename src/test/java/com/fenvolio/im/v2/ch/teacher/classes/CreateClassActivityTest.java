package com.fenvolio.im.v2.ch.teacher.classes;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v2.ch.AccountServer;
import com.fenvolio.im.v2.ch.teacher.ClassManagerAcyivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

/**
 * A teacher creates a class (job 40) from class management: the name, a grade and the subjects
 * are asked for in that order, and the new class is sent for the teacher's school.
 */
@RunWith(RobolectricTestRunner.class)
public class CreateClassActivityTest {
    private MockWebServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        app = RuntimeEnvironment.getApplication();
        AccountServer.login("t1", 1, 5);
        PreferenceUtils.putInt(app, "hasClass", 1);
        PreferenceUtils.putString(app, "schoolName", "实验中学");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void aClassWithNameGradeAndSubjectsIsCreated() throws Exception {
        AccountServer.answer(server, "getClassList.do", "{\"result\":1,\"msg\":\"\",\"data\":{\"classList\":[]}}",
                "createClass.do", "{\"result\":1,\"msg\":\"创建成功\"}");
        ClassManagerAcyivity manager = Robolectric.buildActivity(ClassManagerAcyivity.class).setup().get();
        manager.findViewById(R.id.create_class).performClick();
        Intent open = shadowOf(manager).getNextStartedActivity();
        CreateClassActivity screen = Robolectric.buildActivity(CreateClassActivity.class, open).setup().get();
        assertEquals(9, screen.subjectAdapter.getCount());

        screen.getFinishButton2().performClick();
        assertEquals(app.getString(R.string.hint_must_name), ShadowToast.getTextOfLatestToast());
        screen.nameEdit.setText("初一(3)班");
        screen.getFinishButton2().performClick();
        assertEquals(app.getString(R.string.hint_must_grade), ShadowToast.getTextOfLatestToast());

        screen.gradeText.performClick();
        Dialog grades = ShadowDialog.getLatestDialog();
        grades.findViewById(R.id.grade_07).performClick();
        grades.findViewById(R.id.negativeButton).performClick();
        assertEquals("初一", screen.gradeText.getText().toString());
        screen.getFinishButton2().performClick();
        assertEquals(app.getString(R.string.hint_must_subject), ShadowToast.getTextOfLatestToast());

        screen.subjectGrid.performItemClick(null, 1, 1);
        screen.subjectGrid.performItemClick(null, 2, 2);
        assertTrue(com.fenvolio.im.v2.fragment.TestViews.texts(screen.subjectAdapter.getView(1, null, screen.subjectGrid)).contains("数学"));
        screen.getFinishButton2().performClick();
        AccountServer.await(screen::isFinishing);
        okhttp3.mockwebserver.RecordedRequest request;
        do {
            request = server.takeRequest();
        } while (!request.getPath().contains("createClass.do"));
        String sent = AccountServer.sent(request);
        assertTrue(sent, sent.contains("className=初一(3)班") && sent.contains("gradeId=7")
                && sent.contains("subjectStr=2,3") && sent.contains("schoolId=5"));
        assertTrue(ClassManagerAcyivity.needsReload);
        assertEquals("实验中学", PreferenceUtils.getString2(app, "schoolName", null));
    }
}
