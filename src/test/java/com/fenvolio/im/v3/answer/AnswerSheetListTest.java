package com.fenvolio.im.v3.answer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.v3.SchoolServer;
import com.fenvolio.im.v3.answer.bean.AssignmentBean;
import com.fenvolio.im.v3.answer.fragment.AssignmentFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The answer sheets of a subject (job 19): the gateway's list of papers by state, each paper's
 * card, and the screen a paper opens by where it stands.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xlarge-land")
public class AnswerSheetListTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private final Application app = RuntimeEnvironment.getApplication();
    private MockWebServer server;
    private ActivityController<AssignmentCardActivity> controller;
    private final List<String> queries = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = SchoolServer.start(app);
        SchoolServer.login(app, "3001");
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                synchronized (queries) {
                    queries.add(request.getPath() + " " + request.getHeader("Authorization") + " "
                            + request.getBody().readUtf8());
                }
                return new MockResponse().setBody("{\"result\":2,\"data\":{\"isLastPage\":true,\"list\":["
                        + "{\"taskId\":77,\"paperId\":501,\"paperName\":\"第一单元\",\"paperStatus\":2,\"subjectId\":2},"
                        + "{\"taskId\":78,\"paperId\":502,\"paperName\":\"第二单元\",\"paperStatus\":4,\"subjectId\":2}]}}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        server.shutdown();
    }

    private static RecyclerView shownList(AssignmentCardActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof AssignmentFragment && fragment.getUserVisibleHint() && fragment.getView() != null) {
                RecyclerView list = fragment.getView().findViewById(R.id.rv);
                if (list.getAdapter() != null && list.getAdapter().getItemCount() == 2) {
                    return list;
                }
            }
        }
        return null;
    }

    @Test
    public void thePendingPapersOfTheSubjectListAndATappedPaperOpensItsBoard() throws Exception {
        // As the dispatcher opens an answer-sheet task.
        Intent start = new Intent(app, AssignmentCardActivity.class).putExtra("unfinish", true).putExtra("subjectId", 2);
        controller = Robolectric.buildActivity(AssignmentCardActivity.class, start).setup();
        AssignmentCardActivity activity = controller.get();

        RecyclerView[] list = new RecyclerView[1];
        SchoolServer.await(() -> (list[0] = shownList(activity)) != null);
        String pending = null;
        synchronized (queries) {
            for (String query : queries) {
                if (query.contains("status=2")) {
                    pending = query;
                }
            }
        }
        assertNotNull(String.valueOf(queries), pending);
        assertTrue(pending, pending.contains("/api-course/v2/aixue/answer-sheets Bearer tok3001")
                && pending.contains("subjectId=2") && pending.contains("pageNum=1"));

        list[0].measure(View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list[0].layout(0, 0, 1600, 1000);
        View first = list[0].findViewHolderForAdapterPosition(0).itemView;
        assertEquals("【答题卡】第一单元", ((TextView) first.findViewById(R.id.tv_task_name)).getText().toString());

        first.performClick();
        Intent board = shadowOf(activity).getNextStartedActivity();
        assertEquals(BoardActivity.class.getName(), board.getComponent().getClassName());
        assertEquals(501, ((AssignmentBean.DataBean.ListBean) board.getSerializableExtra("data")).getPaperId());

        // A paper of a kind this version lacks only says so.
        list[0].findViewHolderForAdapterPosition(1).itemView.performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("本期没有此功能", ShadowToast.getTextOfLatestToast());
    }
}
