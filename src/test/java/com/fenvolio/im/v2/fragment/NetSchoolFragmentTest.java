package com.fenvolio.im.v2.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.fenvolio.im.R;
import com.fenvolio.im.frame.main.StudentGroupActivity;
import com.fenvolio.im.livecast.LiveTag;
import com.fenvolio.im.v2.PhoneScreens;
import com.fenvolio.im.v2.campus.activity.PreviewActivity;
import com.fenvolio.im.v3.activity.GalneRexActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/** The net-school tab of the student's phone home (job 30): the tiles the school's modules allow, each opening its page. */
@RunWith(RobolectricTestRunner.class)
public class NetSchoolFragmentTest {
    private MockWebServer server;
    private final List<String> asked = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = PhoneScreens.startServer();
        PhoneScreens.login("s1", 3, 5);
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                asked.add(request.getPath());
                if (request.getPath().contains("getAuthorityConfig.do")) {
                    // English practice and preview are on, the mock exam is off.
                    return new MockResponse().setBody("{\"result\":1,\"data\":{\"moudleList\":[{\"moudleId\":1,\"enable\":1},"
                            + "{\"moudleId\":2,\"enable\":0},{\"moudleId\":4,\"enable\":1}]}}");
                }
                return new MockResponse().setBody("{\"result\":0,\"msg\":\"\"}");
            }
        });
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void theTabShowsTheEnabledModulesAndOpensThem() throws Exception {
        StudentGroupActivity home = Robolectric.buildActivity(StudentGroupActivity.class).setup().get();
        ((ViewGroup) home.findViewById(R.id.home_tab_bar)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        NetSchoolFragment tab = (NetSchoolFragment) home.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof NetSchoolFragment).findFirst().get();
        PhoneScreens.await(() -> tab.netschoolGrid.getAdapter() != null);
        assertTrue(asked.toString(), asked.stream().anyMatch(p -> p.contains("getAuthorityConfig.do")));
        assertEquals(4, tab.netschoolGrid.getAdapter().getCount());
        assertEquals(LiveTag.TAG_WRONG, tab.netschoolItems.get(0).getEnumZixue());
        assertEquals(LiveTag.TAG_TSLX, tab.netschoolItems.get(2).getEnumZixue());
        assertEquals(LiveTag.TAG_PREVIEW, tab.netschoolItems.get(3).getEnumZixue());

        tab.netschoolGrid.performItemClick(null, 2, 0);
        Intent practice = shadowOf(home).getNextStartedActivity();
        assertEquals(GalneRexActivity.class.getName(), practice.getComponent().getClassName());
        assertEquals(1, practice.getIntExtra("practice", 0));

        tab.netschoolGrid.performItemClick(null, 3, 0);
        assertEquals(PreviewActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}
