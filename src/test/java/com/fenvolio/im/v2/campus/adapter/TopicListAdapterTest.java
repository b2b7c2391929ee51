/*
 * Checks the topic list adapter on its own, with Robolectric's plain Application instead of the
 * app's: rows show the topic title, and the red dot is shown only for unfinished topics, including
 * when a row is recycled.
 */
package com.fenvolio.im.v2.campus.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.v2.campus.bean.TopicBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** Homework by topic (job 16): the topic list names each topic and marks the unfinished ones. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TopicListAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds a TopicBean with just a title and the unfinished flag, the only two fields the
     * adapter is checked on.
     */
    private static TopicBean topic(String title, boolean unfinished) {
        TopicBean bean = new TopicBean();
        bean.setTitle(title);
        bean.setIsUnfinished(unfinished);
        return bean;
    }

    @Test
    public void unfinishedTopicsCarryTheDotAndARecycledRowLosesIt() {
        TopicListAdapter adapter = new TopicListAdapter(context);
        adapter.setTopics(Arrays.asList(topic("Fractions", true), topic("Poems", false)));

        View first = adapter.getView(0, null, new FrameLayout(context));
        assertEquals("Fractions",
                ((TextView) first.findViewById(R.id.study_topic_item_text_title)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.study_topic_item_icon_red).getVisibility());

        // Passing the first row back as the view to recycle shows that the adapter resets the dot
        // to INVISIBLE, not just the title.
        View second = adapter.getView(1, first, new FrameLayout(context));
        assertEquals("Poems",
                ((TextView) second.findViewById(R.id.study_topic_item_text_title)).getText().toString());
        assertEquals(View.INVISIBLE, second.findViewById(R.id.study_topic_item_icon_red).getVisibility());
    }
}
