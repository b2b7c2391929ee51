/*
 * Builds one OkHttp request when the object is constructed and sends it asynchronously through
 * enqueue3. Each package-private constructor fills a different subset of inputs: JSON text, form
 * or query parameters, one file, a file list, or a name-to-file map. All of them pass through the
 * private constructor, which stores the inputs and calls buildRequest. Any file input overrides
 * the method and produces a POST; without files, the method chooses between a query string and a
 * body. Results reach the listener through CallbackForwarder, and upload progress reaches it
 * through ProgressRequestBody and ProgressSink, but only for single-file bodies.
 */
package com.fenvolio.im.v3.utils;

import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

public class HttpRequest {
    private String method;
    private String url;
    private String jsonBody;
    private Map<String, String> params;
    private Map<String, String> headers;
    //文件上传
    private File file;
    /**
     * Every file in this list is sent under the one part name fileKey. fileMap instead uses its
     * own keys as part names.
     */
    private List<File> files;
    private String fileKey;
    private Map<String, File> fileMap;
    /**
     * One content type string, parsed again for every file part.
     */
    private String mediaType;

    private okhttp3.OkHttpClient client;
    private okhttp3.Request.Builder requestBuilder;
    private okhttp3.Request request;

    /**
     * Package-private so that CallbackForwarder can read it when a call completes.
     */
    ResponseCallback listener;

    HttpRequest(String method,
                String url,
                Map<String, String> parmas,
                File file, String fileKey,
                String mediaType,
                Map<String, String> headers,
                ResponseCallback listener) {
        // Maps to the private constructor with json, files and fileMap set to null. The parameters
        // move to the later position that the full signature expects.
        this(method, url, null, file, null, fileKey, null, mediaType, parmas, headers, listener);
    }

    HttpRequest(String method,
                String url,
                Map<String, String> parmas,
                List<File> files, String fileKey,
                String mediaType,
                Map<String, String> headers,
                ResponseCallback listener) {
        this(method, url, null, null, files, fileKey, null, mediaType, parmas, headers, listener);
    }

    HttpRequest(String method,
                String url,
                Map<String, String> parmas,
                Map<String, File> fileMap, String mediaType,
                Map<String, String> headers,
                ResponseCallback listener) {
        this(method, url, null, null, null, null, fileMap, mediaType, parmas, headers, listener);
    }

    /**
     * Used for parameters only: they become a query string for GET or a form body for POST, PUT
     * and DELETE.
     */
    HttpRequest(String method, String url, Map<String, String> parmas, Map<String, String> headers, ResponseCallback listener) {
        this(method, url, null, null, null, null, null, null, parmas, headers, listener);
    }

    /**
     * The JSON text becomes the body for POST, PUT and DELETE; params stay null, so a GET carries
     * no query.
     */
    HttpRequest(String method, String url, String json, Map<String, String> headers, ResponseCallback listener) {
        this(method, url, json, null, null, null, null, null, null, headers, listener);
    }


    /**
     * Every field must be set before buildRequest runs, because it reads them all. Changing a
     * field afterwards has no effect on the request that has already been built.
     */
    private HttpRequest(String method,
                        String url,
                        String json,
                        File file, List<File> files, String fileKey,
                        Map<String, File> fileMap,
                        String mediaType,
                        Map<String, String> parmas,
                        Map<String, String> headers,
                        ResponseCallback listener) {
        this.method = method;
        this.url = url;
        //json 放入Body中
        this.jsonBody = json;
        this.file = file;
        this.files = files;
        this.fileKey = fileKey;
        this.fileMap = fileMap;
        this.mediaType = mediaType;

        this.params = parmas;
        this.headers = headers;
        this.listener = listener;
        buildRequest();
    }

    private void buildRequest() {
        // A fresh client is created for every request, so connections are not shared between
        // HttpRequest objects.
        client = new okhttp3.OkHttpClient();
        requestBuilder = new okhttp3.Request.Builder();
        // File inputs take priority and always end up as POST, whatever method was passed in.
        if (file != null || files != null || fileMap != null) {
            addFileBody();
        } else {
            // The method string is only read here. A null method throws NullPointerException from
            // the string switch, and values such as "PATCH" fall to default.
            switch (method) {
                case "GET":
                    appendQueryString();
                    break;
                case "POST":
                    requestBuilder.post(buildBody());
                    break;
                case "PUT":
                    requestBuilder.put(buildBody());
                    break;
                case "DELETE":
                    requestBuilder.delete(buildBody());
                    break;
                // No body is set here, so the request keeps the builder's default method, GET.
                default:
                    break;
            }
        }
        // Must run after appendQueryString, which rewrites url with the encoded parameters.
        requestBuilder.url(url);
        if (headers != null) {
            addHeaders();
        }
        request = requestBuilder.build();
    }

    /**
     * 请求体
     */
    private okhttp3.RequestBody buildBody() {
        // Non-empty JSON wins over params. An empty string falls through to an empty or
        // parameter-filled form body.
        if (!TextUtils.isEmpty(jsonBody)) {
            return okhttp3.RequestBody.create(
                    okhttp3.MediaType.parse("application/json; charset=utf-8"), jsonBody);
        } else {
            okhttp3.FormBody.Builder formbuilder = new okhttp3.FormBody.Builder();
            if (params != null) {
                for (String key : params.keySet()) {
                    formbuilder.add(key, params.get(key));
                }
            }
            return formbuilder.build();
        }
    }

    private void addFileBody() {
        if (file != null) {
            if (params == null) {
                addSingleFile();
            } else {
                addFileWithParams();
            }
        } else if (files != null) {
            addMultipleFiles();
        } else if (fileMap != null) {
            addFileMap();
        }
    }

    /**
     * Get请求在url后添加参数
     */
    private void appendQueryString() {
        if (params != null) {
            // url must be an absolute http or https address for HttpUrl.parse to produce a
            // builder.
            okhttp3.HttpUrl.Builder urlBuilder = okhttp3.HttpUrl.parse(url).newBuilder();
            for (String key : params.keySet()) {
                // Keys and values are URL encoded, and a null map value is written as "null".
                urlBuilder.addQueryParameter(key, String.valueOf(params.get(key)));
            }
            url = urlBuilder.build().toString();
        }
    }

    /**
     * 添加Headers
     */
    private void addHeaders() {
        if (headers != null) {
            for (String key : headers.keySet()) {
                requestBuilder.addHeader(key, headers.get(key));
            }
        }
    }

    /**
     * 添加单个文件
     */
    private void addSingleFile() {
        if (file != null && file.exists()) {
            // 准备文件
            okhttp3.MediaType contentType = okhttp3.MediaType.parse(mediaType);
            okhttp3.RequestBody requestBody = okhttp3.RequestBody.create(contentType, file);
            // A single file with no params is sent as a raw body, not multipart, and it is wrapped
            // so that its writes report progress. A missing file leaves no body set at all.
            requestBuilder.post(new ProgressRequestBody(requestBody, listener));
        }
    }

    /**
     * 添加单个文件，并包含参数
     */
    private void addFileWithParams() {
        if (params != null && file != null) {
            // 请求体构造者
            okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();
            // 设置类型
            builder.setType(okhttp3.MultipartBody.FORM);
            // 添加文本部分
            for (String key : params.keySet()) {
                // Text parts are added before the file part, so they come first in the multipart
                // body.
                builder.addFormDataPart(key, params.get(key));
            }
            // 添加File文件部分
            // 创建 RequestBody
            okhttp3.MediaType mediaType = okhttp3.MediaType.parse(this.mediaType);
            okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, file);
            // 添加到 请求体构造者
            builder.addFormDataPart(fileKey, file.getName(), body);
            // 组装好请求体
            requestBuilder.post(new ProgressRequestBody(builder.build(), listener));
        }
    }

    /**
     * 添加多个文件
     */
    private void addMultipleFiles() {
        if (files != null) {
            // 请求体构造者
            okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();
            // 设置类型
            builder.setType(okhttp3.MultipartBody.FORM);
            // 添加文本部分
            if (params != null) {
                for (String key : params.keySet()) {
                    builder.addFormDataPart(key, params.get(key));
                }
            }
            // 添加File文件部分
            for (File file : files) {
                // 创建 RequestBody
                okhttp3.MediaType mediaType = okhttp3.MediaType.parse(this.mediaType);
                okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, file);
                // 添加到 请求体构造者
                builder.addFormDataPart(fileKey, file.getName(), body);
            }
            // 组装好请求体
            requestBuilder.post(builder.build());
        }
    }

    /**
     * 添加多文件（使用Map文件列表）
     */
    private void addFileMap() {
        if (fileMap != null) {
            // 请求体构造者
            okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();
            // 设置类型
            builder.setType(okhttp3.MultipartBody.FORM);
            // 添加文本部分
            if (params != null) {
                for (String key : params.keySet()) {
                    builder.addFormDataPart(key, params.get(key));
                }
            }
            // 添加File文件部分
            for (String fileKey : fileMap.keySet()) {
                // 创建 RequestBody
                okhttp3.MediaType mediaType = okhttp3.MediaType.parse(this.mediaType);
                okhttp3.RequestBody body = okhttp3.RequestBody.create(mediaType, fileMap.get(fileKey));
                // 添加到 请求体构造者
                builder.addFormDataPart(fileKey, fileMap.get(fileKey).getName(), body);
            }
            // 组装好请求体
            requestBuilder.post(builder.build());
        }
    }

    /**
     * 提交请求
     */
    void enqueue3() {
        // Runs asynchronously on OkHttp's dispatcher. The outcome comes back through
        // CallbackForwarder, which looks up this object's listener at that time.
        client.newCall(request).enqueue(new CallbackForwarder(this));
    }

    /**
     * Delegates length and type to the wrapped body and routes its bytes through a ProgressSink.
     * The fraction that ProgressSink computes is measured against the full body length.
     */
    static class ProgressRequestBody extends okhttp3.RequestBody {

        private okio.BufferedSink bufferedSink;
        private final okhttp3.RequestBody delegate;
        ResponseCallback listener;

        ProgressRequestBody(okhttp3.RequestBody requestBody, ResponseCallback listener) {
            this.delegate = requestBody;
            this.listener = listener;
        }

        @Override
        public long contentLength() throws IOException {
            return delegate.contentLength();
        }

        @Override
        public okhttp3.MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public void writeTo(okio.BufferedSink sink) throws IOException {
            // The wrapping sink is made anew on every writeTo, around the sink passed in.
            bufferedSink = okio.Okio.buffer(wrapSink(sink));

            delegate.writeTo(bufferedSink);

            // Okio's buffer holds on to bytes, so without this flush the tail of the body would
            // never reach the real sink. The last progress update would then never be posted.
            bufferedSink.flush();
        }

        private okio.Sink wrapSink(okio.BufferedSink sink) {
            return new ProgressSink(this, sink);
        }
    }

}
