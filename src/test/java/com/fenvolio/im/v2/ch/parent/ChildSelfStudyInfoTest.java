/*
 * Checks in a Robolectric run that the self-study screen builds its live-lesson line from the
 * server's value list and colours each of its three numbers, including a two-digit one beside
 * one-digit ones. setUp starts the mock server and logs in before each test, and tearDown shuts it
 * down, so every test sees a fresh server.
 */
package com.fenvolio.im.v2.ch.parent;

import static org.junit.Assert.assertEquals;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import com.fenvolio.im.CloseScreens;
import com.fenvolio.im.R;
import com.fenvolio.im.v2.ch.AccountServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.mockwebserver.MockWebServer;

/**
 * A parent follows the child's self-study (job 15): the live-lesson line colours each of its three
 * numbers, also when they have different digit counts.
 */
@RunWith(RobolectricTestRunner.class)
public class ChildSelfStudyInfoTest {
    @Rule
    public final CloseScreens screens = new CloseScreens();

    private MockWebServer server;

    @Before
    public void setUp() throws Exception {
        server = AccountServer.start();
        AccountServer.login("p1", 6, 5);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theLiveLessonLineColoursEachNumber() throws Exception {
        StringBuilder values = new StringBuilder();
        // Builds ids 1 to 22, all with intValue 1 except id 10 with 3 and id 11 with 12; the
        // expected line reads 12, 3 and 1, so the two-digit 12 shifts the positions of the numbers
        // after it.
        for (int id = 1; id <= 22; id++) {
            // The first element gets no leading comma, so the pieces join into a valid JSON array.
            values.append(id == 1 ? "" : ",").append("{\"id\":").append(id).append(",\"intValue\":")
                    .append(id == 11 ? 12 : id == 10 ? 3 : 1).append("}");
        }
        AccountServer.answer(server, "getChildStudySelfState.do", "{\"result\":1,\"msg\":\"\",\"data\":{"
                + "\"dateStrList\":[{\"dateStr1\":\"第1周\",\"tag\":\"w1\"}],\"valueInfoList\":[" + values + "]}}");
        ChildSelfStudyInfo screen = Robolectric.buildActivity(ChildSelfStudyInfo.class).setup().get();
        final TextView live = (TextView) screen.findViewById(R.id.txt_live_hint);
        // The line is empty until the server's answer has been applied, so the test waits for any
        // text before reading spans.
        AccountServer.await(() -> live.getText().length() > 0);

        Spanned text = (Spanned) live.getText();
        assertEquals("已听课12节，直播共3节，课后看回放补课1节", text.toString());
        List<String> coloured = new ArrayList<>();
        // Collects the text under every colour span, so the comparison checks both which digits
        // are coloured and that no other text is.
        for (ForegroundColorSpan span : text.getSpans(0, text.length(), ForegroundColorSpan.class)) {
            coloured.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        assertEquals(Arrays.asList("12", "3", "1"), coloured);
    }
}
