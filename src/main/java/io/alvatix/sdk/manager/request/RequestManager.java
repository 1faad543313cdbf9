/*
 * Declares the SDK's HTTP calls over OkHttp: each sends to a URL with an optional method and body,
 * and either returns the response as a requested type or returns a boolean. Every call may throw.
 */
package io.alvatix.sdk.manager.request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public interface RequestManager {

    /**
     * Media type for JSON request bodies, in UTF-8.
     */
    MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    <T> T sendRequest(String url, Class<T> returnType) throws Exception;

    <T> T sendRequest(String url, Class<T> returnType, String method) throws Exception;

    <T> T sendRequest(String url, Class<T> returnType, String method, RequestBody request) throws Exception;

    boolean sendRequest(String url) throws Exception;

    boolean sendRequest(String url, String method) throws Exception;

    boolean sendRequest(String url, String method, RequestBody request) throws Exception;
}
