package com.galnerex.task;

import static com.ixnevel.mockexam.EnglishServer.ok;
import static com.ixnevel.mockexam.EnglishServer.waitFor;
import static com.galnerex.task.Screens.layOut;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fenvolio.im.CloseScreens;
import com.galnerex.task.ui.XSTaskFragment;
import com.galnerex.task.ui.XSTaskNotStartedActivity;
import com.galnerex.task.ui.ui.XSWorkRecordActivity;
import com.ixnevel.mockexam.EnglishServer;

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

/**
 * English homework (job 23): the list of started and not-started tasks, and the records of the
 * finished ones.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TaskListTest {

    @Rule
    public final CloseScreens screens = new CloseScreens();

    private EnglishServer server;

    @After
    public void tearDown() throws Exception {
        server.close();
    }

    private static JSONObject started(String id, String title, int allow) throws Exception {
        return new JSONObject().put("id", id).put("task_id", "t" + id).put("astring", title)
                .put("end_date", "2020-06-01").put("pager_id", "0").put("allow", allow);
    }

    @Test
    public void theListShowsStartedTasksLockedForOthersAndOpensTheNotStartedOnes() throws Exception {
        server = EnglishServer.start(false);
        Screens.route(RuntimeEnvironment.getApplication());
        server.answer("/usertask/unfinished/app-list", ok(new JSONObject()
                .put("started", new JSONArray().put(started("11", "Unit 1 单词跟读", 1))
                        .put(started("12", "Unit 2 句子跟读", 0)))
                .put("no_start", new JSONArray().put(new JSONObject().put("date", "2020-06-02")
                        .put("data", new JSONArray().put(new JSONObject().put("id", "13")
                                .put("astring", "Unit 3 课文朗读").put("end_date", "2020-06-09")))))));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, XSTaskFragment.newInstance()).commitNow();
        RecyclerView list = host.findViewById(R.id.id_task_work_recycle_view);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2
                && server.request("/usertask/unfinished/app-list") != null);
        assertEquals("token-1", server.request("/usertask/unfinished/app-list").getRequestUrl()
                .queryParameter("access-token"));

        layOut(list);
        View first = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Unit 1 单词跟读", ((TextView) first.findViewById(R.id.id_task_tv_title)).getText().toString());
        assertEquals("1/2", ((TextView) first.findViewById(R.id.id_item_task_tv_process)).getText().toString());
        // Allowed: the task can be started. Not allowed and not a member: the button asks for VIP.
        assertEquals(host.getString(R.string.txt_task_start_job),
                ((TextView) first.findViewById(R.id.id_task_tv_start_job)).getText().toString());
        View second = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("升级VIP做作业", ((TextView) second.findViewById(R.id.id_task_tv_start_job)).getText().toString());

        View notStarted = host.findViewById(R.id.id_task_not_complete_layout);
        assertEquals(View.VISIBLE, notStarted.getVisibility());
        notStarted.findViewById(R.id.id_task_not_complete_tv).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(XSTaskNotStartedActivity.class.getName(), intent.getComponent().getClassName());

        XSTaskNotStartedActivity notStartedList = Robolectric.buildActivity(XSTaskNotStartedActivity.class, intent).setup().get();
        RecyclerView rows = notStartedList.findViewById(R.id.id_task_not_started_rv);
        layOut(rows);
        // The day's label, then the day's tasks.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals("2020-06-02", ((TextView) rows.findViewHolderForAdapterPosition(0).itemView
                .findViewById(R.id.id_task_not_started_time_label)).getText().toString());
        assertEquals("Unit 3 课文朗读", ((TextView) rows.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.id_task_not_started_tv)).getText().toString());
    }

    @Test
    public void theRecordsListTheFinishedTasksPageByPage() throws Exception {
        server = EnglishServer.start(true);
        Screens.route(RuntimeEnvironment.getApplication());
        server.answer("/usertask/completed/app-list", ok(new JSONObject().put("data", new JSONArray()
                .put(new JSONObject().put("id", "21").put("astring", "Unit 1 单词跟读").put("score", "92")
                        .put("start_date", "2020-05-01 08:00:00")))));

        ARouter.getInstance().build("/task/activity_task_record").navigation();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(intent);
        XSWorkRecordActivity records = Robolectric.buildActivity(XSWorkRecordActivity.class, intent).setup().get();
        RecyclerView list = records.findViewById(R.id.workRecordListRv);
        waitFor(() -> server.request("/usertask/completed/app-list") != null && list.getAdapter().getItemCount() >= 1);
        assertEquals("1", server.request("/usertask/completed/app-list").getRequestUrl().queryParameter("page"));

        layOut(list);
        View row = list.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Unit 1 单词跟读", ((TextView) row.findViewById(R.id.nameTv)).getText().toString());
        assertEquals("发布时间:2020-05-01", ((TextView) row.findViewById(R.id.sendTv)).getText().toString());
    }
}
