package com.fenvolio.im.http2;

import com.fenvolio.im.frame.C2HW_Application;

import com.google.gson.Gson;

import okhttp3.Interceptor;
import okhttp3.Protocol;
import okhttp3.Response;

import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Intercept request and use local mocked response
 */
final public class MockInterceptor implements Interceptor {

    public static final String TAG = "g";

    /**
     * Stays empty if the asset fails to load, and no request is then mocked.
     */
    private List<Map<String, String>> mockRules;

    public MockInterceptor() {
        try {
            // assets资源中的内容为需要进行过滤的关键词，以及需要进行本地mock的数据
            InputStream is = C2HW_Application.getAppContext().getAssets().open("mock_api.json");
            // available() is taken as the whole file size, and a single read() is assumed to fill
            // the buffer.
            byte[] buffer = new byte[is.available()];
            is.read(buffer);
            String json = new String(buffer, "utf8");
            Gson gson = new Gson();
            mockRules = gson.fromJson(json, new MockListTypeToken().getType());
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            mockRules = Collections.emptyList();
        }
    }

    /**
     * Find out matched mock rule item
     * @param rules   Rule list
     * @param url     The request uri
     * @return Matched rule item
     */
    private Map<String, String> findMatchingRule(List<Map<String, String>> rules, String url) {
        for (Map<String, String> rule : rules) {
            // The first rule whose keyword occurs anywhere in the URL wins unless it has ignore
            // set to "true"; a rule with no keyword throws.
            if (url.contains((rule.get("keyword"))) && !"true".equals(rule.get("ignore"))) {
                return rule;
            }
        }

        return null;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        String url = chain.request().url().toString();

        // Find mock item in mock rule
        Map mockData = findMatchingRule(mockRules, url);

        // A matching rule short-circuits the network and always answers 200 OK with the mock body.
        if (mockData != null) {
            // Return local mock data
            return new Response.Builder()
                    .protocol(Protocol.HTTP_1_1)
                    .request(chain.request())
                    .code(200)
                    .message("OK")
                    .body(new MockResponseBody(mockData))
                    .build();
        } else {
            // Pass the request on to the network
            return chain.proceed(chain.request());
        }
    }
}
