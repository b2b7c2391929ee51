/*
 * Sends HttpRequest.get and post to a fresh MockWebServer and checks two things: what arrives
 * there and what reaches a RequestCallback. RecordedRequest shows the method, the path with its
 * query and the form body. The callback runs on the main looper, so awaitCallback idles it until
 * the Result's done flag is set. Each test's Result collects either the body or the HttpException.
 */
package com.fenvolio.im.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.fenvolio.im.frame.callback.RequestCallback;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * The signed GET and POST requests of the class and school screens (jobs 16 and 37), sent through
 * HttpRequest to a local server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class HttpRequestTest {

    private MockWebServer server;
    private Activity activity;
    /**
     * JUnit builds a new test instance for every test, so each test starts with an empty Result.
     */
    private final Result result = new Result();

    @Before
    public void setUp() throws Exception {
        server = new MockWebServer();
        server.start();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void getSendsTheParamsAsQueryAndHandsTheBodyOn() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"result\":1}"));
        RequestParams params = new RequestParams();
        // The space in the value arrives as %20 in the path, not as a plus sign.
        params.addQueryStringParameter("jid", "u 1");
        params.addQueryStringParameter("sign", "abc");

        HttpRequest.get(activity, server.url("/school/info.do").toString(), params, result);

        RecordedRequest request = server.takeRequest();
        assertEquals("GET", request.getMethod());
        // Query parameters arrive in the order they were added.
        assertEquals("/school/info.do?jid=u%201&sign=abc", request.getPath());
        awaitCallback();
        assertEquals("{\"result\":1}", result.body);
        assertNull(result.error);
    }

    @Test
    public void postSendsBodyParamsAsAFormBesideTheQuery() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        RequestParams params = new RequestParams();
        params.addQueryStringParameter("classId", "7");
        params.addBodyParameter("realName", "张三");

        HttpRequest.post(activity, server.url("/class/join.do").toString(), params, result);

        RecordedRequest request = server.takeRequest();
        assertEquals("POST", request.getMethod());
        // Only the query parameter is in the path; the body parameter goes in the form only.
        assertEquals("/class/join.do?classId=7", request.getPath());
        // A non-ASCII value is sent as its UTF-8 bytes, one %XX per byte: two characters give six
        // escapes.
        assertEquals("realName=%E5%BC%A0%E4%B8%89", request.getBody().readUtf8());
        awaitCallback();
        assertEquals("ok", result.body);
    }

    @Test
    public void anErrorStatusEndsInOnFailureWithThatStatus() throws Exception {
        server.enqueue(new MockResponse().setResponseCode(500).setBody("boom"));

        HttpRequest.get(activity, server.url("/task/list.do").toString(), new RequestParams(), result);

        awaitCallback();
        // On an error status onSuccess is never called, so body stays null, and the exception
        // carries the status 500.
        assertNull(result.body);
        assertNotNull(result.error);
        assertEquals(500, result.error.getExceptionCode());
    }

    /** Runs the main looper until the request's callback has been called there. */
    private void awaitCallback() throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        // The sleep gives the network thread time between idles; the loop stops after 5 seconds at
        // most.
        while (!result.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A missing callback fails here, instead of showing up later as a confusing null body.
        assertEquals(true, result.done);
    }

    private static final class Result extends RequestCallback {
        /**
         * done is the only thing awaitCallback polls, and both outcome methods set it after
         * storing their value.
         */
        volatile boolean done;
        String body;
        HttpException error;

        @Override
        public void onSuccess(String content) {
            body = content;
            done = true;
        }

        @Override
        public void onProgress(long current, long total, boolean forUpload) {
        }

        @Override
        public void onFailure(HttpException error, String msg) {
            this.error = error;
            done = true;
        }
    }
}
