/*
 * Builds the signature that goes with a request. sorted() drops the "sign" entry and null values
 * and orders the rest by name. joinSorted() writes them as query-style text, and sign() hashes
 * that text with the key appended. signedQuery() uses the same sorted() pass for the visible
 * query, so the query and the signed text always carry the same parameters in the same order.
 */
package app.codec;

import java.util.Map;
import java.util.TreeMap;

/**
 * Signs request parameters with a key: the parameters other than "sign" and without a value are
 * sorted by name and written "name=value" joined by "&", the key is appended, and the MD5 of that
 * text in lowercase hex is the sign. The server computes the same with its copy of the key.
 */
public class SignUtil {

    /**
     * For example key "k" and {b=2, a=1} sign the text "a=1&b=2k".
     */
    public static String sign(String key, Map<String, String> params) {
        // Empty or all-null params give an empty joined text, so the sign is the hash of the key
        // alone.
        return Codec.md5Hex(joinSorted(params) + key);
    }

    /**
     * Signs with the given key in place of the one the request's name stands for.
     */
    public static String signWithKey(String name, Map<String, String> params, String key) {
        // name is not used; the result equals sign(key, params).
        return sign(key, params);
    }

    /**
     * The request's name with its parameters and their sign as a query: "name?a=1&b=2&sign=…",
     * signed with the name as key; values are URL-encoded in the query, not in the signed text.
     */
    public static String signedQuery(String name, Map<String, String> params) {
        StringBuilder builder = new StringBuilder(name).append('?');
        for (Map.Entry<String, String> entry : sorted(params).entrySet()) {
            // Each entry ends with '&', so the last one leads straight into "sign="; with no
            // parameters the result is "name?sign=…".
            builder.append(entry.getKey()).append('=').append(Codec.urlEncodeUtf8(entry.getValue())).append('&');
        }
        return builder.append("sign=").append(sign(name, params)).toString();
    }

    private static TreeMap<String, String> sorted(Map<String, String> params) {
        // TreeMap orders names by String.compareTo, so uppercase comes before lowercase: names {b,
        // B, a} join as "B=…&a=…&b=…".
        TreeMap<String, String> sorted = new TreeMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null key passes this test and then makes TreeMap.put throw NullPointerException.
            if (entry.getValue() != null && !"sign".equals(entry.getKey())) {
                sorted.put(entry.getKey(), entry.getValue());
            }
        }
        return sorted;
    }

    private static String joinSorted(Map<String, String> params) {
        StringBuilder builder = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted(params).entrySet()) {
            if (builder.length() > 0) {
                builder.append('&');
            }
            builder.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return builder.toString();
    }
}
