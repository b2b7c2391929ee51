/*
 * Binds two knowledge-point beans through KnowledgeLeakAdapter under Robolectric and checks the
 * results on the view holders' own views. Each holder is created against a bare FrameLayout parent
 * and bound by hand, so no RecyclerView or layout pass is involved. The listener is set before
 * binding so that the delete click on the second chip is captured.
 */
package com.fenvolio.im.v3.answer.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;
import com.fenvolio.im.v3.bean.KnowlodgePointBean.DataBean.CheckListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The knowledge points a student marks as missing on an answer sheet question (job 19): one chip
 * each, spaced apart, each with a delete button that names its point.
 */
@RunWith(RobolectricTestRunner.class)
public class KnowledgeLeakAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void chipsAfterTheFirstAreSpacedAndDeleteReportsTheirPoint() {
        // The two beans take the same constructor arguments apart from the first number and the
        // name, so the name text and the reported position are what tell the chips apart.
        CheckListBean fractions = new CheckListBean(1, "Fractions", 10, 20);
        CheckListBean decimals = new CheckListBean(2, "Decimals", 10, 20);
        KnowledgeLeakAdapter adapter = new KnowledgeLeakAdapter(context,
                new ArrayList<>(Arrays.asList(fractions, decimals)));
        List<Object> deleted = new ArrayList<>();
        // The listener appends the position and then the bean, so index 0 holds the position and
        // index 1 the bean. An empty list at the end means the click never reached the listener.
        adapter.setListener((position, info) -> {
            deleted.add(position);
            deleted.add(info);
        });
        FrameLayout parent = new FrameLayout(context);

        // Both holders are created with view type 0, so any difference in spacing can come only
        // from the bound position.
        KnowledgeLeakAdapter.ViewHolder first = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(first, 0);
        KnowledgeLeakAdapter.ViewHolder second = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(second, 1);

        assertEquals("Decimals",
                ((TextView) second.itemView.findViewById(R.id.tv_item_knowledgeName)).getText().toString());
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams)
                second.itemView.findViewById(R.id.layout_knowledge).getLayoutParams();
        // The chip at position 1 must get a 16 dp left margin, converted to pixels with
        // DensityUtil2, while position 0 keeps 0, so the gap appears only between chips.
        assertEquals(DensityUtil2.dpToPx(context, 16), params.leftMargin);
        assertEquals(0, ((RelativeLayout.LayoutParams)
                first.itemView.findViewById(R.id.layout_knowledge).getLayoutParams()).leftMargin);

        // performClick runs the click listener at once, so the list is filled before the asserts
        // run. assertSame requires the very bean instance held by the adapter, not an equal copy.
        second.itemView.findViewById(R.id.img_item_knowledgeDelete).performClick();
        assertEquals(1, deleted.get(0));
        assertSame(decimals, deleted.get(1));
    }
}
