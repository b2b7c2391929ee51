/*
 * Robolectric tests for the empty row that StatusFactory binds from StatusParams, and for the row
 * adapters' removal notices and click positions. inflate builds a detached holder from the
 * factory's own layout so bindings can be checked without a list. removals hooks an observer that
 * turns each removal an adapter reports into a "start,count" string.
 */
package com.example.ui.adapterv1;

import static com.galnerex.task.Screens.layOut;
import static org.junit.Assert.assertEquals;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.example.ui.R;
import com.example.ui.adapterv1.empty.StatusFactory;
import com.example.ui.adapterv1.empty.StatusParams;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The empty row of the English record lists: the tip a screen sets, and an action button only with
 * a listener.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class StatusFactoryTest {

    /**
     * The row is inflated against a FrameLayout with attachToRoot false, so it gets layout params
     * from the parent but is never added to it.
     */
    private static BaseRecyclerAdapter.BaseViewHolder inflate(StatusFactory factory) {
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View view = LayoutInflater.from(parent.getContext()).inflate(factory.getLayout(), parent, false);
        return new BaseRecyclerAdapter.BaseViewHolder(view);
    }

    @Test
    public void emptyRowShowsTheScreensTipAndItsButtonOnlyWithAListener() {
        StatusFactory factory = StatusFactory.createNormalRecordRecordEmpty();
        StatusParams params = new StatusParams();
        // Only tipsRes is set and no listener is given, so the title must come from the string
        // resource and the button must stay hidden.
        params.tipsRes = R.string.string_base_empty_title;
        BaseRecyclerAdapter.BaseViewHolder holder = inflate(factory);

        factory.handlerWayForItem(params, holder, 0);
        TextView title = holder.itemView.findViewById(R.id.id_empty_title);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.string_base_empty_title), title.getText().toString());
        View button = holder.itemView.findViewById(R.id.id_empty_input_ok);
        assertEquals(View.GONE, button.getVisibility());

        // The same holder is bound again with tipsRes still set. The text tip must replace the
        // resource text, so tips takes precedence over tipsRes, and the new listener makes the
        // button visible.
        params.tips = "暂无练习记录";
        params.clickListener = v -> { };
        factory.handlerWayForItem(params, holder, 0);
        assertEquals("暂无练习记录", title.getText().toString());
        assertEquals(View.VISIBLE, button.getVisibility());
    }

    @Test
    public void aRecycledEmptyRowDropsTheButtonOfItsLastParams() {
        StatusFactory factory = StatusFactory.createNormalRecordRecordEmpty();
        BaseRecyclerAdapter.BaseViewHolder holder = inflate(factory);
        StatusParams withAction = new StatusParams();
        withAction.tipsRes = R.string.string_base_empty_title;
        withAction.clickListener = v -> { };
        factory.handlerWayForItem(withAction, holder, 0);

        StatusParams plain = new StatusParams();
        plain.tipsRes = R.string.string_base_empty_title;
        // Binding listener-less params onto a holder that last showed a button, as a recycled row
        // would be, must both hide the button and drop its old listener.
        factory.handlerWayForItem(plain, holder, 0);
        View button = holder.itemView.findViewById(R.id.id_empty_input_ok);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(false, button.hasOnClickListeners());
    }

    /** Records each removal an adapter reports as "start,count". */
    private static List<String> removals(RecyclerView.Adapter<?> adapter) {
        List<String> seen = new ArrayList<>();
        // The observer is attached after addAll in each test, so the five insertions are not
        // recorded and only later removals land in the list.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                seen.add(positionStart + "," + itemCount);
            }
        });
        return seen;
    }

    @Test
    public void removingTheFirstOfFiveRowsReportsOneRowRemoved() {
        BaseRecyclerAdapter<String> adapter = new BaseRecyclerAdapter<String>() {
            @Override
            protected void bindDataToView(BaseViewHolder holder, String item, int position) {
            }

            @Override
            protected int getItemType(int position) {
                return 0;
            }
        };
        adapter.addAll(Arrays.asList("a", "b", "c", "d", "e"));
        List<String> seen = removals(adapter);
        // Removing position 0 of five must report exactly one range, "0,1", rather than a full
        // data-set change, and must leave four items.
        adapter.remove(0);
        assertEquals(Arrays.asList("0,1"), seen);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void removingAMiddleRowOfARefreshListReportsOneRowRemoved() {
        BaseViewRefreshRecyclerAdapter<String> adapter = new BaseViewRefreshRecyclerAdapter<String>() {
            @Override
            protected void bindDataToView(BaseRecyclerAdapter.BaseViewHolder holder, String item, int position) {
            }

            @Override
            protected int getItemType(int position) {
                return 0;
            }
        };
        adapter.addAll(Arrays.asList("a", "b", "c", "d", "e"));
        List<String> seen = removals(adapter);
        // The refresh adapter must report the same kind of single range for a middle row: index 2
        // gives "2,1".
        adapter.remove(2);
        assertEquals(Arrays.asList("2,1"), seen);
        assertEquals(4, adapter.getItemCount());
    }

    @Test
    public void aRefreshRowPushedDownByAnInsertAboveReportsItsNewPositionWhenClicked() {
        BaseViewRefreshRecyclerAdapter<String> adapter = new BaseViewRefreshRecyclerAdapter<String>() {
            @Override
            protected void bindDataToView(BaseRecyclerAdapter.BaseViewHolder holder, String item, int position) {
            }

            @Override
            protected int getItemType(int position) {
                // Unlike the tests above, the item type here is a layout resource rather than 0,
                // because this is the only test that binds rows in a laid-out RecyclerView.
                return R.layout.item_practice_list_choose_sub_text_book;
            }
        };
        List<String> clicked = new ArrayList<>();
        adapter.setItemClickListener(new BaseViewRefreshRecyclerAdapter.RefreshItemClickListener<String>() {
            @Override
            public void onClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, String item, int position) {
                clicked.add(item + "@" + position);
            }

            @Override
            public void onLongClick(View view, BaseRecyclerAdapter.BaseViewHolder holder, String item, int position) {
            }
        });
        adapter.addAll(Arrays.asList("a", "b", "c"));
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        // With no item animator, the insert is applied in the next layout pass without animations,
        // so holders sit at their final positions after layOut.
        list.setItemAnimator(null);
        list.setAdapter(adapter);
        layOut(list);

        // Inserting at 0 moves "b" from position 1 to 2. The click must report the holder's
        // current position, so a position captured when the row was first bound (1) would fail the
        // assertion.
        adapter.add("new", 0);
        layOut(list);
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        assertEquals(Arrays.asList("b@2"), clicked);
    }
}
