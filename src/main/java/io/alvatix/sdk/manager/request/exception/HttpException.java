/*
 * Signals a failed HTTP status; e.g. HttpException(404) has the message "HTTP status 404".
 */
package io.alvatix.sdk.manager.request.exception;

/**
 * A response with a non-2xx status; the message carries the code.
 */
public class HttpException extends Exception {

    public HttpException(int code) {
        super("HTTP status " + code);
    }
}
