/*
 * Static shortcuts for HTTP calls. Each overload fills the arguments it does not take with null
 * and forwards to a fuller overload, until one of the widest overloads builds an HttpRequest from
 * the verb, URL, parameters, body or files, headers and callback, and calls enqueue3 on it.
 * Nothing is returned, so results reach the caller only through the callback. The families are
 * parameter maps for DELETE, GET, POST and PUT, a raw string body, a single file, a file list, a
 * name-to-file map, and GET variants typed for file-download and bitmap callbacks.
 */
package com.fenvolio.im.v3.utils;

import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * HTTP请求工具类，提供快捷的请求方法
 */
public class HttpHelper {

    // 请求方法常量
    public static final String METHOD_GET = "GET";
    /**
     * Each verb constant is passed unchanged to HttpRequest by its four-argument method; the body,
     * single-file, file-list and file-map helpers all send POST.
     */
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";

    // MIME类型常量
    public static final String MIME_FILE = "file/*";
    public static final String MIME_IMAGE = "image/*";
    public static final String MIME_AUDIO = "audio/*";
    public static final String MIME_VIDEO = "video/*";

    /**
     * 执行DELETE请求
     *
     * @param url      请求URL
     * @param callback 响应回调
     */
    public static void delete(
            String url,
            ResponseCallback callback
    ) {
        // Forwards with no parameters to the three-argument delete, which then adds null headers.
        delete(url, (Map<String, String>) null, callback);
    }

    /**
     * 执行GET请求（无参数）
     *
     * @param url      请求URL
     * @param callback 响应回调
     */
    public static void get(
            String url,
            ResponseCallback callback
    ) {
        get(url, null, null, callback);
    }

    /**
     * 执行POST请求（无参数）
     *
     * @param url      请求URL
     * @param callback 响应回调
     */
    public static void post(
            String url,
            ResponseCallback callback
    ) {
        // Resolves to post(String, Map, ResponseCallback) with a null map; postBody is the
        // separate path for a string body.
        post(url, null, callback);
    }

    /**
     * 执行PUT请求（无参数）
     *
     * @param url      请求URL
     * @param callback 响应回调
     */
    public static void put(
            String url,
            ResponseCallback callback
    ) {
        // Null parameters here, then null headers one level down, before the PUT request is built.
        put(url, null, callback);
    }

    /**
     * 执行DELETE请求（带参数）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param callback 响应回调
     */
    public static void delete(
            String url,
            Map<String, String> params,
            ResponseCallback callback
    ) {
        // Headers default to null; only the four-argument delete creates the request.
        delete(url, params, null, callback);
    }

    /**
     * 执行GET请求（带参数）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param callback 响应回调
     */
    public static void get(
            String url,
            Map<String, String> params,
            ResponseCallback callback
    ) {
        get(url, params, null, callback);
    }

    /**
     * 执行POST请求（带参数）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param callback 响应回调
     */
    public static void post(
            String url,
            Map<String, String> params,
            ResponseCallback callback
    ) {
        // Adds null headers and delegates to the four-argument post, which builds the request.
        post(url, params, null, callback);
    }

    /**
     * 执行PUT请求（带参数）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param callback 响应回调
     */
    public static void put(
            String url,
            Map<String, String> params,
            ResponseCallback callback
    ) {
        // Same forwarding as post: null headers, then the four-argument put builds the request.
        put(url, params, null, callback);
    }

    /**
     * 执行DELETE请求（带参数和自定义头）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param headers  请求头
     * @param callback 响应回调
     */
    public static void delete(
            String url,
            Map<String, String> params,
            Map<String, String> headers,
            ResponseCallback callback
    ) {
        // The request is built and passed to enqueue3 in one expression, and this class keeps no
        // reference to it, so the outcome arrives only through callback.
        new HttpRequest(
                METHOD_DELETE,
                url,
                params,
                headers,
                callback
        ).enqueue3();
    }


    /**
     * 执行GET请求（带参数和自定义头）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param headers  请求头
     * @param callback 响应回调
     */
    public static void get(
            String url,
            Map<String, String> params,
            Map<String, String> headers,
            ResponseCallback callback
    ) {
        // Every map-based verb passes params and headers exactly as received, including null; only
        // the method constant differs between these four builders.
        new HttpRequest(
                METHOD_GET,
                url,
                params,
                headers,
                callback
        ).enqueue3();
    }

    /**
     * 执行POST请求（带参数和自定义头）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param headers  请求头
     * @param callback 响应回调
     */
    public static void post(
            String url,
            Map<String, String> params,
            Map<String, String> headers,
            ResponseCallback callback
    ) {
        // POST with a parameter map; a raw body goes through postBody instead, which uses the
        // String-body constructor.
        new HttpRequest(
                METHOD_POST,
                url,
                params,
                headers,
                callback
        ).enqueue3();
    }

    /**
     * 执行PUT请求（带参数和自定义头）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param headers  请求头
     * @param callback 响应回调
     */
    public static void put(
            String url,
            Map<String, String> params,
            Map<String, String> headers,
            ResponseCallback callback
    ) {
        // PUT mirrors the other verbs, and params and headers may both be null when it is reached
        // through the shorter overloads.
        new HttpRequest(
                METHOD_PUT,
                url,
                params,
                headers,
                callback
        ).enqueue3();
    }

    /**
     * 执行POST请求（字符串请求体）
     *
     * @param url      请求URL
     * @param jsonBody 请求体
     * @param callback 响应回调
     */
    public static void postBody(
            String url,
            String jsonBody,
            ResponseCallback callback
    ) {
        // Forwards with null headers; the body string is passed on as given, with no checks here.
        postBody(url, jsonBody, null, callback);
    }

    /**
     * 执行POST请求（字符串请求体和自定义头）
     *
     * @param url      请求URL
     * @param jsonBody 请求体
     * @param headers  请求头
     * @param callback 响应回调
     */
    public static void postBody(
            String url,
            String jsonBody,
            Map<String, String> headers,
            ResponseCallback callback
    ) {
        // Because jsonBody is typed String, this call selects a different HttpRequest constructor
        // from the map-based verbs, and the method is always POST.
        new HttpRequest(
                METHOD_POST,
                url,
                jsonBody,
                headers,
                callback
        ).enqueue3();
    }

    /**
     * 上传文件
     *
     * @param url      请求URL
     * @param file     文件
     * @param mimeType MIME类型
     * @param callback 响应回调
     */
    public static void postFile(
            String url,
            File file,
            String fileKey,
            String mimeType,
            ResponseCallback callback
    ) {
        // Adds null params and continues to the six-argument postFile.
        postFile(url, file, fileKey, mimeType, null, callback);
    }


    /**
     * 上传文件（带参数）
     *
     * @param url      请求URL
     * @param file     文件
     * @param mimeType MIME类型
     * @param params   请求参数
     * @param callback 响应回调
     */
    public static void postFile(
            String url,
            File file,
            String fileKey,
            String mimeType,
            Map<String, String> params,
            ResponseCallback callback
    ) {
        // Adds null headers; the seven-argument postFile is the one that builds the request.
        postFile(url, file, fileKey, mimeType, params, null, callback);
    }

    /**
     * 上传文件（带参数和自定义头）
     *
     * @param url      请求URL
     * @param file     文件
     * @param mimeType MIME类型
     * @param params   请求参数
     * @param headers  请求头
     * @param callback 响应回调
     */
    public static void postFile(
            String url,
            File file,
            String fileKey,
            String mimeType,
            Map<String, String> params,
            Map<String, String> headers,
            ResponseCallback callback
    ) {
        // A single file is sent with its form field name fileKey and its mimeType, alongside any
        // params and headers, always as POST.
        new HttpRequest(
                METHOD_POST,
                url,
                params,
                file,
                fileKey,
                mimeType,
                headers,
                callback
        ).enqueue3();
    }

    /**
     * 上传多个文件
     *
     * @param url      请求URL
     * @param fileList 文件列表
     * @param callback 响应回调
     */
    public static void postFiles(
            String url,
            List<File> fileList,
            String fileKey,
            String mimeType,
            ResponseCallback callback
    ) {
        // Inserts null params in second position, before fileList, to match the parameter order of
        // the wider overloads.
        postFiles(url, null, fileList, fileKey, mimeType, callback);
    }

    /**
     * 上传多个文件（带参数）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param fileList 文件列表
     * @param callback 响应回调
     */
    public static void postFiles(
            String url,
            Map<String, String> params,
            List<File> fileList,
            String fileKey,
            String mimeType,
            ResponseCallback callback
    ) {
        // Adds null headers after mimeType and forwards to the overload that builds the request.
        postFiles(url, params, fileList, fileKey, mimeType, null, callback);
    }

    /**
     * 上传多个文件（带参数和自定义头）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param fileList 文件列表
     * @param headers  请求头
     * @param callback 响应回调
     */
    public static void postFiles(
            String url,
            Map<String, String> params,
            List<File> fileList,
            String fileKey,
            String mimeType,
            Map<String, String> headers,
            ResponseCallback callback
    ) {
        // Every file in fileList is passed with one shared fileKey and one shared mimeType.
        new HttpRequest(
                METHOD_POST,
                url,
                params,
                fileList,
                fileKey,
                mimeType,
                headers,
                callback
        ).enqueue3();
    }


    /**
     * 上传文件
     *
     * @param url      请求URL
     * @param fileMap  多个文件和名字对应的kv
     * @param callback 响应回调
     */
    public static void postFileMap(
            String url,
            Map<String, File> fileMap,
            String fileKey,
            ResponseCallback callback
    ) {
        // Forwards with null params; unlike postFile and postFiles, the file-map family takes no
        // mimeType.
        postFileMap(url, fileMap, fileKey, null, callback);
    }

    /**
     * 上传文件
     *
     * @param url      请求URL
     * @param fileMap  多个文件和名字对应的kv
     * @param params   请求参数
     * @param callback 响应回调
     */
    public static void postFileMap(
            String url,
            Map<String, File> fileMap,
            String fileKey,
            Map<String, String> params,
            ResponseCallback callback
    ) {
        // Adds null headers and forwards to the six-argument postFileMap.
        postFileMap(url, fileMap, fileKey, params, null, callback);
    }

    /**
     * 上传文件
     *
     * @param url      请求URL
     * @param fileMap  多个文件和名字对应的kv
     * @param params   请求参数
     * @param headers  请求头
     * @param callback 响应回调
     */
    public static void postFileMap(
            String url,
            Map<String, File> fileMap,
            String fileKey,
            Map<String, String> params,
            Map<String, String> headers,
            ResponseCallback callback
    ) {
        // The map's keys name the files and fileKey is passed alongside them; this constructor
        // call has no mimeType argument.
        new HttpRequest(
                METHOD_POST,
                url,
                params,
                fileMap,
                fileKey,
                headers,
                callback
        ).enqueue3();
    }

    /**
     * 下载文件
     *
     * @param url      请求URL
     * @param callback 文件下载回调
     */
    public static void get(
            String url,
            ResponseCallback.FileDownloadCallback callback
    ) {
        get(url, (Map<String, String>) null, callback);
    }

    /**
     * 下载文件
     *
     * @param url      请求URL
     * @param params      请求参数
     * @param callback 文件下载回调
     */
    public static void get(
            String url,
            Map<String, String> params,
            ResponseCallback.FileDownloadCallback callback
    ) {
        get(url, params, null, callback);
    }

    /**
     * 下载图片（返回Bitmap）
     *
     * @param url      请求URL
     * @param callback Bitmap响应回调
     */
    public static void get(
            String url,
            ResponseCallback.BitmapCallback callback
    ) {
        get(url, (Map<String, String>) null, callback);
    }

    /**
     * 下载图片（返回Bitmap）
     *
     * @param url      请求URL
     * @param params   请求参数
     * @param callback Bitmap响应回调
     */
    public static void get(
            String url,
            Map<String, String> params,
            ResponseCallback.BitmapCallback callback
    ) {
        get(url, params, null, callback);
    }

}
