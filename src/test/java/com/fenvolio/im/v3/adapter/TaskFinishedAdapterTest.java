/*
 * Checks, under Robolectric, how three task-card adapters bind hand-built TaskListBean rows. Each
 * test drives setItems, getItemViewType, onCreateViewHolder and onBindViewHolder in the order a
 * RecyclerView would, then reads the card's TextViews. Several tests bind one holder to a second
 * row, so a reused card must overwrite the label, background and icon alpha set by the earlier
 * row. One test asks another row's view type between creating and binding a holder, and the bind
 * must still follow the bound position. Taps go through performClick on the card's root view and
 * reach a listener that collects the tapped bean.
 */
package com.fenvolio.im.v3.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v3.adapter.supers.SuperHolder;
import com.fenvolio.im.v3.bean.TaskListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** The tablet's task cards (job 16): what a card shows and that a tap opens its task. */
@RunWith(RobolectricTestRunner.class)
public class TaskFinishedAdapterTest {

    /**
     * The Robolectric application is the context for every adapter and parent FrameLayout; no
     * activity is started here.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aFinishedTaskCardShowsItsTaskAndATapSelectsIt() {
        // Type 2 is a non-paper task, so the card takes its title from taskName and its lesson
        // line from courseName.
        TaskListBean task = new TaskListBean();
        task.setTaskType(2);
        task.setTaskName("Fractions review");
        task.setCourseName("Maths");
        task.setScaleHint("20/30");
        task.setDateHint("已截止");
        task.setIsDone("1");
        TaskFinishedAdapter adapter = new TaskFinishedAdapter(context);
        adapter.setItems(Collections.singletonList(task));
        List<TaskListBean> selected = new ArrayList<>();
        // The method reference records each bean the listener receives, so the test can check both
        // how many taps arrived and that the tapped object is the bound one.
        adapter.setOnTaskClickListener(selected::add);

        // The view type is the layout resource id itself, so the same value is handed straight to
        // onCreateViewHolder.
        int viewType = adapter.getItemViewType(0);
        assertEquals(R.layout.v3_home_task_finished_item, viewType);
        SuperHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), viewType);
        adapter.onBindViewHolder(holder, 0);

        View card = holder.itemView;
        assertEquals("Fractions review", ((TextView) card.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("Maths", ((TextView) card.findViewById(R.id.tv_lesson)).getText().toString());
        assertEquals(View.GONE, card.findViewById(R.id.tv_describe).getVisibility());

        // The click goes to the card's root view, so the listener must be wired to itemView and
        // not only to a child.
        card.performClick();
        assertEquals(1, selected.size());
        assertSame(task, selected.get(0));
    }

    @Test
    public void aCardReusedForAPaperWithoutAStatusLabelDropsTheEarlierLabel() {
        // Type 14 beans are answer-sheet papers: their title is "【答题卡】" followed by asPaperName,
        // and asPaperStatus chooses the status label, here 1 giving "进行中" and 4 giving none.
        TaskListBean going = new TaskListBean();
        going.setTaskType(14);
        going.setAsPaperName("第一单元");
        going.setAsPaperStatus(1);
        TaskListBean other = new TaskListBean();
        other.setTaskType(14);
        other.setAsPaperName("第二单元");
        other.setAsPaperStatus(4);
        TaskFinishedAdapter adapter = new TaskFinishedAdapter(context);
        adapter.setItems(Arrays.asList(going, other));

        SuperHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(0));
        adapter.onBindViewHolder(holder, 0);
        // The status view is read once and kept, because the second bind reuses the same holder
        // and therefore the same TextView.
        TextView status = holder.itemView.findViewById(R.id.tv_time_remain);
        assertEquals("进行中", status.getText().toString());

        // The same card scrolled onto the second paper.
        adapter.onBindViewHolder(holder, 1);
        assertEquals("【答题卡】第二单元", ((TextView) holder.itemView.findViewById(R.id.tv_task_name)).getText().toString());
        // With status 4 the bind must write an empty text; without that, the first paper's "进行中"
        // would remain on the reused card.
        assertEquals("", status.getText().toString());
    }

    /**
     * Builds a type 14 paper with the given name and status, as the cards below need only these
     * two fields.
     */
    private static TaskListBean paper(String name, int status) {
        TaskListBean paper = new TaskListBean();
        paper.setTaskType(14);
        paper.setAsPaperName(name);
        paper.setAsPaperStatus(status);
        return paper;
    }

    @Test
    public void anUnfinishedOrTopicCardReusedForAPaperWithoutAStatusLabelDropsTheEarlierLabel() {
        // In the unfinished adapter status 1 reads "未完成" and status 5 has no label; rebinding to
        // status 5 must clear the text, drop the background and set the icon's alpha to 0.5.
        TaskNewUnFinishedAdapter unfinished = new TaskNewUnFinishedAdapter(context);
        unfinished.setItems(Arrays.asList(paper("第一单元", 1), paper("第二单元", 5)));
        SuperHolder holder = unfinished.onCreateViewHolder(new FrameLayout(context), unfinished.getItemViewType(0));
        unfinished.onBindViewHolder(holder, 0);
        TextView status = holder.itemView.findViewById(R.id.tv_time_remain);
        assertEquals("未完成", status.getText().toString());
        unfinished.onBindViewHolder(holder, 1);
        assertEquals("", status.getText().toString());
        assertNull(status.getBackground());
        // A delta of 0 demands exactly 0.5.
        assertEquals(0.5f, holder.itemView.findViewById(R.id.iv_icon).getAlpha(), 0f);

        // The topic adapter keeps the same rule, with status 4 as the status that has no label.
        TopicTaskNewAdapter topic = new TopicTaskNewAdapter(context);
        topic.setItems(Arrays.asList(paper("第一单元", 1), paper("第二单元", 4)));
        holder = topic.onCreateViewHolder(new FrameLayout(context), topic.getItemViewType(0));
        topic.onBindViewHolder(holder, 0);
        status = holder.itemView.findViewById(R.id.tv_time_remain);
        assertEquals("未完成", status.getText().toString());
        topic.onBindViewHolder(holder, 1);
        assertEquals("", status.getText().toString());
        assertNull(status.getBackground());
    }

    @Test
    public void aTopicPaperCardBindsAsAPaperAfterAnActivityRowsTypeWasAsked() {
        // The list holds a type 2 activity row ahead of a type 14 paper, so rows 0 and 1 have
        // different kinds.
        TaskListBean activity = new TaskListBean();
        activity.setTaskType(2);
        activity.setTaskName("Class trip");
        TopicTaskNewAdapter adapter = new TopicTaskNewAdapter(context);
        adapter.setItems(Arrays.asList(activity, paper("第一单元", 1)));

        // The holder is made for row 1's view type, but the paper title is only checked after
        // another row's type has been asked.
        SuperHolder holder = adapter.onCreateViewHolder(new FrameLayout(context), adapter.getItemViewType(1));
        // The list asks the first row's type (prefetch, a refresh) before binding the paper card.
        adapter.getItemViewType(0);
        adapter.onBindViewHolder(holder, 1);
        assertEquals("【答题卡】第一单元", ((TextView) holder.itemView.findViewById(R.id.tv_task_name)).getText().toString());
    }
}
