/*
 * Builds CommonDialog2 through its Builder on a Robolectric Activity, shows it and reads its views
 * by id. The tests pin down which view the title and the content land in. They check that a button
 * appears only with both a text and a listener, and that updateTitle and updateContent rewrite a
 * dialog already shown. They also check how the close icon behaves with and without a dismiss
 * listener.
 */
package com.example.ui.widget.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import com.example.ui.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * The tip dialog of the English tasks: what its builder shows and what its buttons do.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CommonDialog2Test {

    /**
     * JUnit makes a new test instance per test method, so each test gets its own Activity, created
     * and resumed by setup, to host the dialog window.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void titleAndContentGoToTheirSlotsAndAButtonNeedsTextAndListener() {
        List<Integer> clicks = new ArrayList<>();
        // The positive listener records its which argument, so the test can check the id the
        // button passes.
        CommonDialog2 dialog = new CommonDialog2.Builder(activity)
                .setTitle("内存空间不足100M！")
                .setContent("需清除缓存才能作答")
                .setPositiveText(R.string.txt_dialog_common_ok)
                .setPositiveListener((d, which) -> clicks.add(which))
                .setNegativeText(R.string.txt_dialog_common_cancel)
                .build();
        dialog.show();

        assertEquals("内存空间不足100M！", text(dialog, R.id.id_dialog_txt_message));
        assertEquals("需清除缓存才能作答", text(dialog, R.id.id_dialog_txt_desc));
        // The negative button has a text but no listener, so it is not shown.
        assertEquals(View.GONE, dialog.findViewById(R.id.id_dialog_input_cancel).getVisibility());
        View ok = dialog.findViewById(R.id.id_dialog_input_ok);
        assertEquals(View.VISIBLE, ok.getVisibility());
        // performClick runs the listener synchronously, so the recorded click is present for the
        // next assertion.
        ok.performClick();
        assertEquals(1, clicks.size());
        // The ok button reports DialogInterface.BUTTON_POSITIVE as which.
        assertEquals(DialogInterface.BUTTON_POSITIVE, (int) clicks.get(0));

        // Calling these after show changes the text views found by the same ids.
        dialog.updateTitle("网络不稳定");
        dialog.updateContent("请切换其他网络后进行重试");
        assertEquals("网络不稳定", text(dialog, R.id.id_dialog_txt_message));
        assertEquals("请切换其他网络后进行重试", text(dialog, R.id.id_dialog_txt_desc));
    }

    @Test
    public void closeIconWithoutDismissListenerClosesTheDialog() {
        CommonDialog2 dialog = new CommonDialog2.Builder(activity)
                .setTitle("网络环境异常")
                .setShowClose(true)
                .setSingleButton(true)
                .setNegativeButton("取消", (d, which) -> { })
                .setPositiveButton("查看网络检测", (d, which) -> { })
                .build();
        dialog.show();

        // setSingleButton(true) hides the cancel button even though setNegativeButton gave it both
        // text and a listener.
        assertEquals(View.GONE, dialog.findViewById(R.id.id_dialog_input_cancel).getVisibility());
        View close = dialog.findViewById(R.id.closeIv);
        assertEquals(View.VISIBLE, close.getVisibility());
        // With no dismiss listener set, the close icon dismisses the dialog itself, so isShowing
        // is false right after the click.
        close.performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissListenerDecidesWhatTheCloseIconDoes() {
        List<DialogInterface> dismissed = new ArrayList<>();
        CommonDialog2 dialog = new CommonDialog2.Builder(activity)
                .setTitle("提示")
                .setDismissListener(dismissed::add)
                .build();
        dialog.show();
        dialog.findViewById(R.id.closeIv).performClick();

        // The click reached the listener exactly once and the dialog stays open, so a dismiss
        // listener takes over from the icon's own closing.
        assertEquals(1, dismissed.size());
        assertTrue(dialog.isShowing());
    }

    /**
     * Casts to TextView, so only ids of text views may be passed.
     */
    private static String text(CommonDialog2 dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
