/*
 * Performs blocking HTTP calls with OkHttp and converts the response into a type chosen by the
 * caller. Every overload funnels into the four-argument generic sendRequest. A GET sends no body,
 * other methods default to an empty JSON body, and the boolean forms ask for Boolean. A non-2xx
 * response throws HttpException. A Boolean result returns true without reading the body, and any
 * other type is built from the body text. Calls block the calling thread through execute, so they
 * must not run on Android's main thread.
 */
package io.alvatix.sdk.manager.request;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import io.alvatix.sdk.manager.request.exception.HttpException;
import io.alvatix.sdk.utils.LogUtils;

import java.lang.reflect.Constructor;

public class RequestManagerImpl implements RequestManager {

    /**
     * One client per instance, reused for every call.
     */
    private final OkHttpClient client;

    public RequestManagerImpl() {
        client = getOkHttpClient();
    }

    /**
     * Creates HTTP client with default certificate and hostname verification
     * @return OkHttpClient instance
     */
    private static OkHttpClient getOkHttpClient() {
        return new OkHttpClient.Builder().build();
    }

    /**
     * Used only for debug logging; it returns null on failure so the request still goes out.
     */
    private String requestBodyToString(okhttp3.RequestBody request){
        try {
            final okio.Buffer buffer = new okio.Buffer();
            request.writeTo(buffer);
            return buffer.readUtf8();
        } catch (Exception e) {
            LogUtils.error(e);
            return null;
        }
    }

    @Override
    public <T> T sendRequest(String url, Class<T> returnType) throws Exception {
        return sendRequest(url, returnType, "GET");
    }

    @Override
    public <T> T sendRequest(String url, Class<T> returnType, String method) throws Exception {
        // OkHttp's Request.Builder rejects a body on GET and a missing body on POST, PUT and
        // PATCH, which is why non-GET calls get an empty body.
        final RequestBody requestBody = method.equals("GET") ? null : RequestBody.create(JSON, new byte[]{});
        return sendRequest(url, returnType, method, requestBody);
    }

    @Override
    public <T> T sendRequest(String url, Class<T> returnType, String method, RequestBody request) throws Exception {
        LogUtils.debug("Send %s request to %s", method, url);

        if (request != null) {
            LogUtils.debug("With body = %s", requestBodyToString(request));
        }

        Response response = null;

        try {
            Request httpRequest = new Request.Builder()
                    .url(url)
                    .method(method, request)
                    .build();
            response = client.newCall(httpRequest).execute();

            // isSuccessful covers codes 200 to 299; for example a 404 becomes HttpException(404).
            if (!response.isSuccessful()) {
                throw new HttpException(response.code());
            }

            // The body is never read for Boolean, but the finally block still closes it.
            if (returnType.equals(Boolean.class)) {
                return (T) new Boolean(true);
            }

            Constructor<?>[] constructors = returnType.getConstructors();

            // The result type is built from the response body through its one-arg String constructor
            for (Constructor<?> constructor : constructors) {
                Class<?>[] types = constructor.getParameterTypes();
                // The first public one-arg constructor whose parameter accepts a String wins. The
                // parameter type itself must have a String constructor; for a String parameter
                // that copies the body text, and the copy is passed in.
                if (types.length == 1 && String.class.isAssignableFrom(types[0])) {
                    return (T) constructor.newInstance(types[0].getConstructor(String.class).newInstance(response.body().string()));
                }
            }

            throw new IllegalArgumentException(String.format("No String one-arg constructor found in %s class", returnType.getSimpleName()));
        } catch (Exception e) {
            LogUtils.error("Failed to send request to %s", url);
            throw e;
        } finally {
            // Closing in finally releases the connection on every path, including HttpException
            // and Boolean results.
            if (response != null && response.body() != null) {
                response.body().close();
            }
        }
    }

    @Override
    public boolean sendRequest(String url) throws Exception {
        return sendRequest(url, "GET");
    }

    @Override
    public boolean sendRequest(String url, String method) throws Exception {
        return sendRequest(url, method, null);
    }

    @Override
    public boolean sendRequest(String url, String method, RequestBody request) throws Exception {
        // Returns only true; a failed request throws instead of returning false.
        return sendRequest(url, Boolean.class, method, request);
    }
}
