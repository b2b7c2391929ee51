/*
 * Response body that serves the "response" string of one mock rule as application/json. Each
 * source() call wraps a fresh stream over the string's bytes in the platform default charset, so
 * the body can be read more than once. contentLength comes from the string's length.
 */
package com.fenvolio.im.http2;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;

import java.io.ByteArrayInputStream;
import java.util.Map;

class MockResponseBody extends ResponseBody {

    final Map mockData;

    MockResponseBody(Map mockData) {
        this.mockData = mockData;
    }

    @Override
    public long contentLength() {
        return ((String) mockData.get("response")).length();
    }

    @Override
    public MediaType contentType() {
        return MediaType.parse("application/json");
    }

    @Override
    public BufferedSource source() {
        return Okio.buffer(Okio.source(new ByteArrayInputStream(((String) mockData.get("response")).getBytes())));
    }
}
