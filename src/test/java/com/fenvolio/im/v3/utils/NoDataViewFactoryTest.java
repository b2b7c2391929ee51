/*
 * Builds the empty-state views with NoDataViewFactory and reads back their layout parameters and
 * container gravity, once with a top margin and once without.
 */
package com.fenvolio.im.v3.utils;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.util.DensityUtil2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The empty and network-error views the tablet lists and task screens show in place of their
 * content (jobs 16, 18, 19).
 */
@RunWith(RobolectricTestRunner.class)
public class NoDataViewFactoryTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void showsTheHintAndOffsetsItFromTheTopWhenAMarginIsGiven() {
        View view = NoDataViewFactory.createNoDataViewWithTop(context, R.drawable.v3_common_ddl05,
                R.string.no_task_v3, 20);

        TextView hint = view.findViewById(R.id.tv_why);
        assertEquals(context.getString(R.string.no_task_v3), hint.getText().toString());
        // The hint takes the given 20 px as its top margin. The image gets 20 plus 8 dp above and
        // below: where 8 dp is 16 px, that is 36.
        assertEquals(20, ((RelativeLayout.LayoutParams) hint.getLayoutParams()).topMargin);
        int imageMargin = 20 + DensityUtil2.dpToPx(context, 8);
        RelativeLayout.LayoutParams imageParams = (RelativeLayout.LayoutParams)
                view.findViewById(R.id.iv_no_data).getLayoutParams();
        assertEquals(imageMargin, imageParams.topMargin);
        assertEquals(imageMargin, imageParams.bottomMargin);
        RelativeLayout container = view.findViewById(R.id.layout_no_data);
        // Only the horizontal part of the container's gravity is checked, so the content is
        // centred across while sitting below the margin.
        assertEquals(Gravity.CENTER_HORIZONTAL, container.getGravity() & Gravity.HORIZONTAL_GRAVITY_MASK);
    }

    @Test
    public void withoutAMarginTheContentIsCentred() {
        View view = NoDataViewFactory.createDefaultNoDataView(context, R.drawable.v3_common_ddl06,
                R.string.net_err_v3);

        RelativeLayout container = view.findViewById(R.id.layout_no_data);
        // Without a margin the whole gravity must equal CENTER, and the hint's top margin stays 0.
        assertEquals(Gravity.CENTER, container.getGravity());
        assertEquals(0, ((RelativeLayout.LayoutParams) view.findViewById(R.id.tv_why).getLayoutParams()).topMargin);
    }
}
