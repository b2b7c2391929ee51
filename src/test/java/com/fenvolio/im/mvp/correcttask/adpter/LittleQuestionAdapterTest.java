/*
 * Builds three question rows (one corrected, one plain, one without an answer), selects the middle
 * one and binds all three through LittleQuestionAdapter.getView. Each call passes the previous
 * view back in as convertView. The number view is looked up once in the first row and reused for
 * every later check, so the test relies on getView rebinding the recycled view it is given rather
 * than inflating a new one.
 */
package com.fenvolio.im.mvp.correcttask.adpter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fenvolio.im.R;
import com.fenvolio.im.mvp.correcttask.bean.LittleQuestionBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/**
 * The question numbers beside a student's answers when a teacher marks homework (job 44): handled
 * questions are greyed and the one being marked is highlighted.
 */
@RunWith(RobolectricTestRunner.class)
public class LittleQuestionAdapterTest {

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Sets only the sign, the corrected flag and the no-answer flag; every other field keeps the
     * bean's defaults.
     */
    private static LittleQuestionBean question(String sign, boolean corrected, boolean noAnswer) {
        LittleQuestionBean bean = new LittleQuestionBean();
        bean.setSubQuestionSign(sign);
        bean.setHaveCorrect(corrected);
        bean.setNoRespondence(noAnswer);
        return bean;
    }

    /**
     * Reads the row background as a plain color, so the cast throws ClassCastException if lin_item
     * ever gets a background other than a ColorDrawable.
     */
    private int background(View row) {
        return ((ColorDrawable) row.findViewById(R.id.lin_item).getBackground()).getColor();
    }

    @Test
    public void handledQuestionsAreGreyAndOnlyTheSelectedRowIsHighlighted() {
        LittleQuestionAdapter adapter = new LittleQuestionAdapter(context, Arrays.asList(
                question("1", true, false), question("2", false, false), question("3", false, true)));
        // Index 1 is the answered, uncorrected question, so it is the only row expected to be
        // highlighted.
        adapter.setSelectedIndex(1);
        FrameLayout parent = new FrameLayout(context);

        View first = adapter.getView(0, null, parent);
        TextView number = first.findViewById(R.id.tex_number);
        assertEquals("1", number.getText().toString());
        assertEquals(context.getColor(R.color.color_font_gray), number.getCurrentTextColor());
        assertEquals(context.getColor(R.color.colorWhite), background(first));

        // Passing first as convertView rebinds the same views, so number, looked up once above,
        // now shows the second question.
        View second = adapter.getView(1, first, parent);
        // The second question is neither corrected nor unanswered, so its number turns black
        // again, showing that the grey from row 0 is reset when the row is rebound.
        assertEquals(context.getColor(R.color.color_font_balck), number.getCurrentTextColor());
        assertEquals(context.getColor(R.color.color_item_select), background(second));

        // A question without an answer is greyed too, and the recycled row loses the highlight.
        View third = adapter.getView(2, second, parent);
        assertEquals(context.getColor(R.color.color_font_gray), number.getCurrentTextColor());
        assertEquals(context.getColor(R.color.colorWhite), background(third));
    }
}
