/*
 * Walks the homework screens against a mock server fed with queued answers. TopicListActivity2 and
 * TopicListActivity list a subject's topics, TopicTaskListActivity lists a topic's tasks, and
 * TopicUnfinishTaskListActivity lists the unfinished ones. setUp starts the server and signs in
 * s1. Each test enqueues an answer before the screen or load call that asks for it, takes the
 * recorded request to check its path or form, then waits with PhoneScreens.await for the list or
 * toast. The paging tests check that a failed next page is asked for again with the same pageNum.
 */
package com.fenvolio.im.v2.campus.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.device.TaskLauncher2;
import com.fenvolio.im.v2.PhoneScreens;
import com.fenvolio.im.v2.campus.bean.CourseBean;
import com.fenvolio.im.v2.campus.bean.TopicBean;
import com.fenvolio.im.v2.task.NormalTask;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** Browse homework by subject and topic on the phone (job 16): subject → topics → tasks → a task. */
@RunWith(RobolectricTestRunner.class)
public class HomeworkBrowseTest {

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
     * Opens TopicListActivity2 for subject 2. The course is built with Gson from JSON, as a server
     * answer would be, and passed under subjectItem.
     */
    private TopicListActivity2 openSubject() {
        CourseBean course = new Gson().fromJson("{\"subjectId\":2,\"subjectName\":\"数学\"}", CourseBean.class);
        Intent intent = new Intent().putExtra("subjectItem", course);
        return Robolectric.buildActivity(TopicListActivity2.class, intent).setup().get();
    }

    @Test
    public void aSubjectListsItsTopicsAndATopicItsTasksWhichOpen() throws Exception {
        // Result 2 with two topics: topic 31 is unfinished and 32 is not.
        server.enqueue(new MockResponse().setBody("{\"result\":2,\"msg\":\"\",\"data\":{\"unfinishedNum\":\"1\","
                + "\"topicList\":[{\"topicName\":\"方程\",\"topicId\":\"31\",\"isUnfinished\":\"1\",\"isToCorrected\":0},"
                + "{\"topicName\":\"函数\",\"topicId\":\"32\",\"isUnfinished\":\"0\",\"isToCorrected\":0}]}}"));
        TopicListActivity2 subject = openSubject();
        RecordedRequest request = PhoneScreens.take(server);
        // The topic request is a form post, so subjectId and pageNum travel in the body rather
        // than the path.
        String form = request.getBody().readUtf8();
        assertTrue(request.getPath().contains("getSubjectCourseList.do"));
        assertTrue(form, form.contains("subjectId=2") && form.contains("pageNum=1"));
        assertEquals("数学", ((TextView) subject.findViewById(R.id.title_text)).getText().toString());

        // The topics sit in a grid inside the list's row, so the grid is found through the list
        // view.
        GridView topics = (GridView) ((android.widget.ListView) subject.findViewById(R.id.xlistview_campus_topic))
                .findViewById(R.id.study_grid_view);
        PhoneScreens.await(() -> topics.getAdapter().getCount() == 2);
        assertEquals(View.GONE, subject.findViewById(R.id.img_error_again).getVisibility());
        View second = topics.getAdapter().getView(1, null, topics);
        assertEquals("函数", ((TextView) second.findViewById(R.id.text_topic_name)).getText().toString());

        // The click passes position 0 with the second row's view and opens topic 31, so the topic
        // opened follows the position, not the view.
        topics.performItemClick(second, 0, 0);
        Intent opened = shadowOf(subject).getNextStartedActivity();
        assertEquals(TopicTaskListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("31", ((TopicBean) opened.getSerializableExtra("topicBean")).getId());

        // Two tasks are queued, 72 having taskSubType 9. The task screen is built from the intent
        // the topic click produced.
        server.enqueue(new MockResponse().setBody("{\"result\":2,\"data\":{\"taskList\":[" + task("71", "读课文", 7)
                + "," + task("72", "口算", 9) + "]}}"));
        TopicTaskListActivity topic = Robolectric.buildActivity(TopicTaskListActivity.class, opened).setup().get();
        request = PhoneScreens.take(server);
        assertTrue(request.getPath(), request.getPath().contains("getTopicTaskList.do") && request.getPath().contains("topicId=31"));
        PhoneScreens.await(() -> topic.adapter.getCount() == 2);
        assertEquals("方程", ((TextView) topic.findViewById(R.id.title_text)).getText().toString());

        // Position 2 maps to the second task, 72, so the task rows start at position 1. The
        // started intent carries its id and type 9.
        topic.listView.performItemClick(null, 2, 0);
        Intent task = shadowOf(topic).getNextStartedActivity();
        assertEquals(NormalTask.class.getName(), task.getComponent().getClassName());
        assertEquals("72", task.getStringExtra(TaskLauncher2.taskIdKey));
        assertEquals(9, task.getIntExtra(TaskLauncher2.taskTypeKey, 0));
    }

    @Test
    public void aRefusedOrBrokenTopicAnswerIsShown() throws Exception {
        // A result-0 answer shows its msg as a toast, and the retry image becomes visible.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"没有权限\"}"));
        TopicListActivity2 subject = openSubject();
        PhoneScreens.await(() -> "没有权限".equals(ShadowToast.getTextOfLatestToast()));
        View retry = subject.findViewById(R.id.img_error_again);
        assertEquals(View.VISIBLE, retry.getVisibility());

        // The retry asks for the first page again; an answer missing its fields shows the network error.
        server.enqueue(new MockResponse().setBody("{\"result\":1}"));
        retry.performClick();
        assertTrue(PhoneScreens.take(server).getBody().readUtf8().contains("pageNum=1"));
        PhoneScreens.await(() -> subject.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, retry.getVisibility());
    }

    @Test
    public void onlyTheUndoneTaskOfATopicCarriesTheRedDot() throws Exception {
        // Task 71 is marked done by rewriting isDone in task()'s JSON; only 72 stays at 0.
        server.enqueue(new MockResponse().setBody("{\"result\":2,\"data\":{\"taskList\":["
                + task("71", "读课文", 7).replace("\"isDone\":0", "\"isDone\":1") + "," + task("72", "口算", 9) + "]}}"));
        TopicBean bean = new Gson().fromJson("{\"id\":\"31\",\"title\":\"方程\"}", TopicBean.class);
        TopicTaskListActivity topic = Robolectric.buildActivity(TopicTaskListActivity.class,
                new Intent().putExtra("topicBean", bean)).setup().get();
        PhoneScreens.await(() -> topic.adapter.getCount() == 2);

        View done = topic.adapter.getView(0, null, topic.listView);
        assertEquals(View.INVISIBLE, done.findViewById(R.id.topic_task_item_icon_red).getVisibility());
        // Row 1 is built from the first row's view as convertView, so the dot must be turned back
        // on for a reused view.
        View undone = topic.adapter.getView(1, done, topic.listView);
        assertEquals(View.VISIBLE, undone.findViewById(R.id.topic_task_item_icon_red).getVisibility());
    }

    @Test
    public void aTopicsTasksAreAskedForAsTheUser() throws Exception {
        // A result-3 answer with no data is enough here, since only the request path is checked.
        server.enqueue(new MockResponse().setBody("{\"result\":3,\"msg\":\"\"}"));
        TopicBean bean = new Gson().fromJson("{\"id\":\"31\",\"title\":\"方程\"}", TopicBean.class);
        Robolectric.buildActivity(TopicTaskListActivity.class, new Intent().putExtra("topicBean", bean)).setup();
        String path = PhoneScreens.take(server).getPath();
        assertTrue(path, path.contains("getTopicTaskList.do&jid=s1&"));
    }

    @Test
    public void aTopicScreenOpenedWithoutItsTopicComesBackFromATask() throws Exception {
        ActivityController<TopicTaskListActivity> screen =
                Robolectric.buildActivity(TopicTaskListActivity.class, new Intent()).setup();
        TopicTaskListActivity topic = screen.get();
        // A task opened from here is pending until the screen comes back.
        TaskLauncher2.pendingId = "72";
        // The pause and resume round clears the pending id, and the screen, opened with an empty
        // intent, shows the details title.
        screen.pause().resume();
        assertEquals(topic.getString(R.string.topic_title_details),
                ((TextView) topic.findViewById(R.id.title_text)).getText().toString());
        assertEquals(null, TaskLauncher2.pendingId);
    }

    @Test
    public void aNextPageThatFailedIsAskedForAgain() throws Exception {
        // Opened with jobType 2 and subjectId 2 instead of a topic, and answered under the key
        // lastTaskList.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"lastTaskList\":[" + task("71", "读课文", 7) + "]}}"));
        TopicTaskListActivity list = Robolectric.buildActivity(TopicTaskListActivity.class,
                new Intent().putExtra("jobType", 2).putExtra("subjectId", 2)).setup().get();
        assertTrue(PhoneScreens.take(server).getPath().contains("pageNum=1&"));
        PhoneScreens.await(() -> list.adapter.getCount() == 1);

        // A 500 for page 2 shows the network-error toast. The next onLoadMore asks for page 2
        // again, so a failure does not advance the page, and the result-2 answer appends task 72
        // for a count of 2.
        server.enqueue(new MockResponse().setResponseCode(500));
        new TopicTaskListLoadListener(list).onLoadMore();
        assertTrue(PhoneScreens.take(server).getPath().contains("pageNum=2&"));
        PhoneScreens.await(() -> list.getString(R.string.net_error).equals(ShadowToast.getTextOfLatestToast()));

        server.enqueue(new MockResponse().setBody("{\"result\":2,\"data\":{\"lastTaskList\":[" + task("72", "口算", 9) + "]}}"));
        new TopicTaskListLoadListener(list).onLoadMore();
        String again = PhoneScreens.take(server).getPath();
        assertTrue(again, again.contains("pageNum=2&"));
        PhoneScreens.await(() -> list.adapter.getCount() == 2);
    }

    @Test
    public void theUnfinishedTopicsAreAskedForAsTheUserShownAndAFailedPageAskedForAgain() throws Exception {
        // topicName is inserted before the single closing brace of task()'s JSON, and the list is
        // read by group count.
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"lastTaskList\":["
                + task("71", "读课文", 7).replace("}", ",\"topicName\":\"方程\"}") + "]}}"));
        TopicUnfinishTaskListActivity list = Robolectric.buildActivity(TopicUnfinishTaskListActivity.class,
                new Intent().putExtra("subjectId", 2)).setup().get();
        String first = PhoneScreens.take(server).getPath();
        // The unfinished list is requested from getSubjectCourseList.do, with jid=s1 and page 1.
        assertTrue(first, first.contains("getSubjectCourseList.do&jid=s1&") && first.contains("pageNum=1&"));
        PhoneScreens.await(() -> list.adapter.getGroupCount() == 1);

        server.enqueue(new MockResponse().setResponseCode(500));
        // Every answer the screen handles hides the empty view.
        list.emptyView.setVisibility(View.VISIBLE);
        // Page 2 fails with a 500. The empty view that was made visible just before is hidden
        // again, which shows the failure was handled.
        list.onLoadMore(null);
        assertTrue(PhoneScreens.take(server).getPath().contains("pageNum=2&"));
        PhoneScreens.await(() -> list.emptyView.getVisibility() == View.GONE);

        // The next load asks for page 2 again and shows the result-0 msg as a toast.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"完\"}"));
        list.onLoadMore(null);
        String again = PhoneScreens.take(server).getPath();
        assertTrue(again, again.contains("pageNum=2&"));
        PhoneScreens.await(() -> "完".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void unfinishedTopicsThatAreAllDoneOnAPullShowTheEmptyView() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1,\"data\":{\"lastTaskList\":["
                + task("71", "读课文", 7).replace("}", ",\"topicName\":\"方程\"}") + "]}}"));
        TopicUnfinishTaskListActivity list = Robolectric.buildActivity(TopicUnfinishTaskListActivity.class,
                new Intent().putExtra("subjectId", 2)).setup().get();
        PhoneScreens.take(server);
        PhoneScreens.await(() -> list.adapter.getGroupCount() == 1);

        // 3: the list is empty now.
        server.enqueue(new MockResponse().setBody("{\"result\":3,\"msg\":\"\"}"));
        // A pull refresh asks for page 1. Result 3 then clears the groups and shows the empty view
        // with its text.
        list.onRefresh(list.refreshLayout);
        assertTrue(PhoneScreens.take(server).getPath().contains("pageNum=1&"));
        PhoneScreens.await(() -> list.emptyView.getVisibility() == View.VISIBLE);
        assertEquals(0, list.adapter.getGroupCount());
        assertEquals("暂无未开始作业", ((TextView) list.findViewById(R.id.tv_why)).getText().toString());
    }

    @Test
    public void aNextPageOfTopicsThatFailedIsAskedForAgain() throws Exception {
        // A refused first page on TopicListActivity shows its msg as a toast.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"一\"}"));
        CourseBean course = new Gson().fromJson("{\"subjectId\":2,\"subjectName\":\"数学\"}", CourseBean.class);
        TopicListActivity list = Robolectric.buildActivity(TopicListActivity.class,
                new Intent().putExtra("subjectItem", course)).setup().get();
        assertTrue(PhoneScreens.take(server).getPath().contains("pageNum=1&"));
        PhoneScreens.await(() -> "一".equals(ShadowToast.getTextOfLatestToast()));

        server.enqueue(new MockResponse().setResponseCode(500));
        // The error view is hidden first, so the wait can see the 500 bring it back.
        list.errorView.setVisibility(View.GONE);
        new TopicListRefreshListener(list).onLoadMore();
        assertTrue(PhoneScreens.take(server).getPath().contains("pageNum=2&"));
        PhoneScreens.await(() -> list.errorView.getVisibility() == View.VISIBLE);

        // The retry asks for page 2 again, and its result-0 msg shows as a toast.
        server.enqueue(new MockResponse().setBody("{\"result\":0,\"msg\":\"完\"}"));
        new TopicListRefreshListener(list).onLoadMore();
        String again = PhoneScreens.take(server).getPath();
        assertTrue(again, again.contains("pageNum=2&"));
        PhoneScreens.await(() -> "完".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Builds the JSON for one task with the given id, name and taskSubType. isDone is written as 0
     * so tests can replace it, and there is only one closing brace, which the topicName insert
     * relies on.
     */
    private static String task(String id, String name, int subType) {
        return "{\"taskId\":\"" + id + "\",\"taskName\":\"" + name + "\",\"taskType\":1,\"taskSubType\":" + subType
                + ",\"isDone\":0,\"isOver\":0,\"isHandling\":0,\"dateHint\":\"\",\"scaleHint\":\"\",\"jspUrl\":\"\"}";
    }
}
