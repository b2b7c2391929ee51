/*
 * Stands in for every server the English module calls, using one MockWebServer whose dispatcher
 * records each request and answers it by encoded path from a map. start also sets up the app's
 * singletons, namely AppConfig, the file downloader, Fresco and the signed-in user, so that they
 * point at this server; it must therefore run before any page is built. Tests call answer before
 * the code makes its request, request to inspect what was sent, and waitFor to pump the main
 * looper while answers arrive. close unbinds the downloader's service and shuts the server down.
 */
package com.ixnevel.mockexam;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.MessageSnapshotGate;
import com.liulishuo.filedownloader.message.MessageSnapshotFlow;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.galnerex.mrouter.account.AppConfig;
import com.galnerex.mrouter.account.PreferenceStore;
import com.galnerex.mrouter.account.UserInfo2;
import com.ixnevel.corelib.core.AppConfigHelper;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The English module's servers (app info, user info, mock exam, dubbing) as one MockWebServer on
 * this machine, answering each path with the body set for it. The module's addresses and the
 * signed-in user are pointed at it.
 */
public final class EnglishServer implements AutoCloseable {

    private final MockWebServer server = new MockWebServer();
    /**
     * The dispatcher reads this on the server's thread while tests write to it, hence the
     * concurrent map.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * A copy-on-write list lets tests stream over it while the server thread adds requests.
     */
    public final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public static EnglishServer start(boolean vip) throws Exception {
        EnglishServer s = new EnglishServer();
        s.server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                // Requests are recorded before the lookup, so those answered with 404 are counted
                // too.
                s.requests.add(request);
                // encodedPath excludes the query, so "/x?page=2" matches an answer set for "/x";
                // setting a path again replaces its body for later requests.
                String body = s.answers.get(request.getRequestUrl().encodedPath());
                // A path with no answer set gets a 404 with an empty body.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        });
        // The server must be started before url() can give its address.
        s.server.start();
        String root = s.url();
        // The app info answer points every domain the module reads back at this server's root.
        s.answer("/business/app/baseInfov2", ok(new JSONObject().put("app_id", "a135").put("audio_domain", root)
                .put("url", new JSONObject().put("api", root).put("api2", root).put("m", root))));
        // The user's member flag follows the vip argument: 1 for true, 0 for false.
        s.answer("/student/info/getinfo", ok(new JSONObject().put("id", "7").put("student_id", "70")
                .put("is_vip", vip ? 1 : 0)));
        Application app = RuntimeEnvironment.getApplication();
        // What the Application's start does for these pages.
        AppConfig.init(app);
        FileDownloader.setup(app);
        // The downloader's own service, bound as the system binds it; the files come from here.
        // Its process is this one, so the news of its downloads goes straight to the app's side,
        // which its own process would reach through the binder.
        Intent download = new Intent(app, FileDownloadService.SeparateProcessService.class);
        // Binding the downloader's service intent returns this in-process service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(download, download.getComponent(),
                Robolectric.setupService(FileDownloadService.SeparateProcessService.class).onBind(download));
        // Download messages are handed to the gate, the app-side receiver.
        MessageSnapshotFlow.getImpl().setReceiver(new MessageSnapshotGate());
        // Fresco keeps its state across tests in the same process, so it is initialized only once.
        if (!Fresco.hasBeenInitialized()) {
            // This host has no folder of native libraries for Fresco's loader to list.
            app.getApplicationInfo().nativeLibraryDir = app.getFilesDir().getPath();
            Fresco.initialize(app);
        }
        // What the module's host and its app info set, for the pages these tests open without
        // the host (a test that runs the host points it through the domain settings).
        AppConfig config = AppConfig.getInstance();
        // The same addresses are set directly, for pages that never load the app info.
        config.setAccessToken("token-1");
        config.setAppInfoUrl(root);
        config.setNativeUrl(root);
        config.setNativeUrl2(root);
        config.setH5Url(root + "#");
        config.setUserInfoRequested(false);
        // No host's pay page, which a test that runs the host leaves behind.
        config.setPaymentModule(null);
        AppConfigHelper.instance().resetState();
        // The user is set to match the getinfo answer: id 7, student 70, and the same member flag.
        UserInfo2.getInstance().setId("7");
        UserInfo2.getInstance().setStudentId("70");
        UserInfo2.getInstance().setVipStatus(vip ? 1 : 0);
        // No answers left waiting from an earlier exam.
        PreferenceStore.getInstance(app).setMockReUploadData("");
        return s;
    }

    /**
     * The server's root, ending in "/".
     */
    public String url() {
        // The root ends in "/", so tests append paths such as "lesson" or "d1.mp3" to it.
        return server.url("/").toString();
    }

    public void answer(String path, Object body) {
        // The body is turned into a string now, so later changes to the JSON object are not
        // served.
        answers.put(path, body.toString());
    }

    public static JSONObject ok(Object data) throws Exception {
        // The envelope every answer uses, with status "1000" as a string and the payload under
        // data.
        return new JSONObject().put("status", "1000").put("msg", "").put("data", data);
    }

    /**
     * The last request made to path, or null.
     */
    public RecordedRequest request(String path) {
        // Searches from the newest request back, so a path asked for twice yields its latest
        // request.
        for (int i = requests.size() - 1; i >= 0; i--) {
            if (requests.get(i).getRequestUrl().encodedPath().equals(path)) {
                return requests.get(i);
            }
        }
        return null;
    }

    /**
     * Runs the main looper until condition holds (answers arrive on other threads), at most 10 s.
     */
    public static void waitFor(BooleanSupplier condition) {
        // The 10 s deadline is measured in wall-clock time, not on the looper's clock.
        long end = System.currentTimeMillis() + 10000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // The main looper's clock moves on with the real one, so delayed work (a sound's end)
            // comes due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                // The real sleep gives the server and worker threads time to deliver their
                // answers.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // A final idle runs anything that was posted as the condition became true.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Override
    public void close() throws Exception {
        // The downloader lets go of this test's service, as it does when the app's process ends.
        FileDownloader.getImpl().unBindService();
        server.shutdown();
    }
}
