/*
 * Checks the load-more row that SuperAdapter places after its items. unitsAdapter builds a minimal
 * subclass whose holders show the item text, or "..." at a position past the items. listOf places
 * it in a vertical RecyclerView, and Screens.layOut lays the list out so its children can be
 * counted and read. Each test turns the load-more row off, in one test through hideLoadMoreItem
 * and in the other through setLoadMoreEnabled(false). It then runs the main looper for 500 ms,
 * lays the list out again and checks the count and the last row.
 */
package com.fenvolio.im.v3.adapter.supers;

import static com.galnerex.task.Screens.layOut;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The paged lists' load-more row. */
@RunWith(RobolectricTestRunner.class)
public class SuperAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /** An adapter whose rows show their unit, and "..." in the load-more row. */
    private SuperAdapter<String> unitsAdapter() {
        return new SuperAdapter<String>() {
            @Override
            public SuperHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                return new SuperHolder(new TextView(context)) {
                    @Override
                    public void bindPosition(int position) {
                        ((TextView) itemView).setText(position < items.size() ? items.get(position) : "...");
                    }
                };
            }
        };
    }

    private RecyclerView listOf(SuperAdapter<String> adapter) {
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        // With no item animator a removed row is detached at once, instead of staying a child
        // while it animates out.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        return list;
    }

    @Test
    public void aHiddenLoadMoreRowLeavesTheList() {
        SuperAdapter<String> adapter = unitsAdapter();
        // Passing true gives the list its load-more row, so two units plus that row lay out as
        // three children.
        adapter.setItems(Arrays.asList("Unit 1", "Unit 2"), true);
        RecyclerView list = listOf(adapter);
        layOut(list);
        assertEquals(3, list.getChildCount());

        adapter.hideLoadMoreItem();
        // Whatever is queued on the main looper within 500 ms runs before the list is laid out
        // again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        layOut(list);
        assertEquals(2, list.getChildCount());
        assertEquals(2, adapter.getItemCount());
    }

    @Test
    public void aListScrolledToItsEndWhileLoadMoreIsTurnedOffShowsItsRows() {
        SuperAdapter<String> adapter = unitsAdapter();
        List<String> units = new ArrayList<>();
        // Two hundred rows are far more than fit, so scrolling by 100000 pixels reaches the end of
        // the list.
        for (int i = 1; i <= 200; i++) {
            units.add("Unit " + i);
        }
        adapter.setItems(units, true);
        RecyclerView list = listOf(adapter);
        layOut(list);

        // Load-more is switched off before the scroll, so the last child must be "Unit 200" and
        // not a "..." row, and the count must exclude the extra row.
        adapter.setLoadMoreEnabled(false);
        list.scrollBy(0, 100000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        layOut(list);
        assertEquals(200, adapter.getItemCount());
        TextView last = (TextView) list.getChildAt(list.getChildCount() - 1);
        assertEquals("Unit 200", last.getText().toString());
    }
}
