package com.fenvolio.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.fenvolio.im.frame.callback.SessionManager;
import com.fenvolio.im.frame.page.activities.LoadingActivity;
import com.fenvolio.im.frame.page.activities.LoginActivity;
import com.fenvolio.im.frame.util.PreferenceUtils;
import com.fenvolio.im.v3.activity.LoginActivityNew;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Starts the app as a launcher would on a fresh install: Robolectric creates the Application from
 * the manifest, LoadingActivity asks for consent (agreed), permissions (granted) and checks for an
 * update (a local server answers "no update"), and each Activity it starts is followed, its visible
 * texts printed, until the login screen: on a phone and on a tablet.
 */
@RunWith(RobolectricTestRunner.class)
public class StartRunTest {

    /** The domain settings DomainConfig reads, all pointed at the local server. */
    static final String[] DOMAIN_KEYS = {"xmppDomain", "imServiceDomain", "commonServiceDomain", "aixueDomain",
            "chatUploadDomain", "webDomain", "zsyDomain", "schoolApiDomain", "schoolCloudDomain",
            "schoolCloudAltDomain", "schoolAxfileDomain", "schoolSxfileDomain"};

    MockWebServer server;

    @After
    public void tearDown() throws Exception {
        if (server != null) {
            server.shutdown();
        }
    }

    /** Points every server the code names at {@code server}; {@code xmppDomain} takes the host alone. */
    public static void pointAt(Application app, MockWebServer server) {
        String root = server.url("/").toString();
        for (String key : DOMAIN_KEYS) {
            PreferenceUtils.putString(app, key, key.equals("xmppDomain") ? server.getHostName() : root);
        }
        SessionManager.resetSession(app);
    }

    @Test
    public void startReachesLogin() throws Exception {
        // a fresh install sees the introduction once, then the login screen
        assertEquals(Arrays.asList("LoadingActivity", "IntroduceActivity", "LoginActivity"), start(LoginActivity.class));
    }

    @Test
    @Config(qualifiers = "xlarge-land")
    public void tabletStartReachesLogin() throws Exception {
        assertEquals(Arrays.asList("LoadingActivity", "SplashActivity", "LoginActivityNew"), start(LoginActivityNew.class));
    }

    /** Starts the app and follows its screens up to {@code login}; the names of the screens reached. */
    List<String> start(Class<? extends Activity> login) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        server = LocalServer.start();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                if (request.getPath().contains("checkAppVersion")) {
                    return new MockResponse().setBody("{\"result\":1,\"msg\":\"\",\"data\":{\"forceType\":0}}");
                }
                return new MockResponse().setResponseCode(404);
            }
        });
        pointAt(app, server);

        List<String> reached = new ArrayList<String>();
        Activity screen = Robolectric.buildActivity(LoadingActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        print(screen, reached);

        // consent
        View agree = screen.findViewById(R.id.agreeBtn);
        if (agree.isShown()) {
            agree.performClick();
            print(screen, reached);
        }
        // permissions: granted as asked
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        if (asked != null) {
            System.out.println("   (permissions asked and granted: " + String.join(", ", asked.requestedPermissions) + ")");
            shadowOf(app).grantPermissions(asked.requestedPermissions);
            int[] granted = new int[asked.requestedPermissions.length];
            Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
            screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        }
        // update check: the local server's answer (the code skips the check within the hour of its
        // last one), then the loading wait
        for (int i = 0; i < 30 && server.getRequestCount() == 0; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("   (update check: " + (server.getRequestCount() == 0 ? "not asked this hour"
                : server.takeRequest().getPath().replaceAll("\\?.*", "") + " answered: no update") + ")");
        for (int i = 0; i < 5; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        // follow each started screen until the login screen
        Intent next = shadowOf(screen).getNextStartedActivity();
        while (next != null && !login.isInstance(screen)) {
            Class<? extends Activity> type = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
            screen = Robolectric.buildActivity(type, next).setup().get();
            shadowOf(Looper.getMainLooper()).idle();
            print(screen, reached);
            ViewPager pager = findPager(screen.getWindow().getDecorView());
            if (pager != null && !login.isInstance(screen)) {
                // an introduction: page through it, then its last page's button
                for (int i = 1; i < pager.getAdapter().getCount(); i++) {
                    pager.setCurrentItem(i, true);
                    for (int frame = 0; frame < 60; frame++) {
                        // the frames a screen would draw while the page slides in
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
                        pager.computeScroll();
                    }
                    print(screen, reached);
                }
                View go = findClickableButton(screen.getWindow().getDecorView());
                assertNotNull("no button on the last page of " + type.getSimpleName(), go);
                go.performClick();
                shadowOf(Looper.getMainLooper()).idle();
            }
            next = shadowOf(screen).getNextStartedActivity();
        }
        return reached;
    }

    /**
     * Runs the main looper until {@code done} holds, for up to ten seconds: the answers of the
     * local server come on other threads.
     */
    public static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    static ViewPager findPager(View view) {
        if (view instanceof ViewPager) {
            return (ViewPager) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ViewPager found = findPager(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View findClickableButton(View view) {
        if (view instanceof android.widget.Button && view.isShown() && view.hasOnClickListeners()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findClickableButton(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Prints the screen's name and the texts and hints of its visible views. */
    public static void print(Activity screen, List<String> reached) {
        String name = screen.getClass().getSimpleName();
        if (reached != null && (reached.isEmpty() || !reached.get(reached.size() - 1).equals(name))) {
            reached.add(name);
        }
        List<String> texts = new ArrayList<String>();
        collect(screen.getWindow().getDecorView(), texts);
        System.out.println("== " + name);
        for (String text : texts) {
            System.out.println("   " + text);
        }
    }

    static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText() != null && text.getText().length() > 0) {
                texts.add(text.getText().toString().replace('\n', ' '));
            }
            if (text.getHint() != null && text.getHint().length() > 0) {
                texts.add("[" + text.getHint().toString().replace('\n', ' ') + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }
}
