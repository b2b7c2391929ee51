/*
 * Turns a request name and alternating key/value arguments into signed request parameters for
 * HttpManager.RequestBuilder. buildParams collects the values as strings along with a current
 * time, then adds a sign from computeSign unless the caller gave one. buildQueryString encodes
 * that map, and buildUrl appends the result to a base URL. getInstance hands out one shared
 * instance.
 */
package com.fenvolio.im.v3.utils;

import com.fenvolio.im.http2.HttpManager;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;

import app.codec.SignUtil;

public class SignedParamsBuilder implements HttpManager.RequestBuilder.UrlFactory {

    private static SignedParamsBuilder instance = null;

    private SignedParamsBuilder() {
    }

    /**
     * Created lazily on the first call and reused afterwards; the private constructor makes this
     * the only way to obtain one.
     */
    public static SignedParamsBuilder getInstance() {
        if (instance == null) {
            instance = new SignedParamsBuilder();
        }
        return instance;
    }

    @Override
    public String buildUrl(String baseUrl, String name, Object... params) {
        String string = buildQueryString(name, params);
        // If the base URL already holds a query, the leading '?' becomes '&', so base?x=1 plus
        // ?time=5 gives base?x=1&time=5.
        return baseUrl.contains("?") ? baseUrl + string.replaceFirst("\\?", "&") : baseUrl + string;
    }

    @Override
    public HashMap<String, String> buildParams(String name, Object... params) {
        HashMap<String, String> result = new HashMap();
        // Added before the caller's pairs, so a caller-supplied time overwrites it and is the
        // value that gets signed.
        result.put("time", String.valueOf(System.currentTimeMillis()));
        boolean containSign = false;
        if (params != null && params.length != 0) {
            // params are key/value pairs; null values and integer -1 are skipped
            for (int i = 0; i < params.length; i += 2) {
                Object value = params[i + 1];
                if (value != null && (!(value instanceof Integer) || ((Integer) value).intValue() != -1)) {
                    if (!(value instanceof String) && !(value instanceof Integer) && !(value instanceof Long)) {
                        throw new IllegalArgumentException("错误的参数类型，只支持String/int/long");
                    }

                    result.put((String) params[i], String.valueOf(value));
                    // A caller-supplied sign stops the automatic signature below; reportAction and
                    // requestCheckTicket depend on this.
                    if (((String) params[i]).equals("sign")) {
                        containSign = true;
                    }
                }
            }
        }

        if (!containSign) {
            result.put("sign", this.computeSign(name, result));
        }

        return result;
    }

    public String computeSign(String name, HashMap<String, String> params) {
        // The name projectInfo.do is signed through SignUtil.signWithKey with a separate named
        // key; every other name uses SignUtil.sign.
        return name.equals("projectInfo.do") ? SignUtil.signWithKey(name, params, "PROJECT_INFO_SIGN_KEY") : SignUtil.sign(name, params);
    }

    public String buildQueryString(String name, Object... params) {
        HashMap<String, String> values = this.buildParams(name, params);
        StringBuilder builder = new StringBuilder();
        builder.append("?");
        if (values != null && values.size() != 0) {
            // HashMap iteration has no fixed order, so the order of parameters in the query can
            // vary; empty values were signed but are skipped here.
            Iterator keyIterator = values.keySet().iterator();

            while (keyIterator.hasNext()) {
                String key = (String) keyIterator.next();
                String value = values.get(key);
                if (value != null && !value.equals("")) {
                    builder.append(encode(key)).append('=').append(encode(value)).append('&');
                }
            }
        }

        // drops the trailing '&', or the lone '?' when nothing was appended
        return builder.subSequence(0, builder.length() - 1).toString();
    }

    private static String encode(String text) {
        try {
            // UTF-8 is always supported by the JVM, so the checked exception is rewrapped as an
            // unchecked one.
            return URLEncoder.encode(text, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
