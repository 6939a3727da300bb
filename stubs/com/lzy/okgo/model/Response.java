/*
 * Stand-in for OkGo 3 (com.lzy.okgo.model.Response), which is not on Maven Central: the result
 * of a request, or what went wrong.
 */
package com.lzy.okgo.model;

public final class Response<T> {

    private final T body;
    private final Throwable exception;
    private final okhttp3.Response rawResponse;

    private Response(T body, Throwable exception, okhttp3.Response rawResponse) {
        this.body = body;
        this.exception = exception;
        this.rawResponse = rawResponse;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, null, rawResponse);
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        return new Response<>(null, exception, rawResponse);
    }

    public boolean isSuccessful() {
        return exception == null;
    }

    public T body() {
        return body;
    }

    /** The HTTP status message, or what failed when no answer came. */
    public String message() {
        if (rawResponse != null) {
            return rawResponse.message();
        }
        // With no answer, this stub gives the error's message, where OkGo's Response gives null.
        return exception != null ? String.valueOf(exception.getMessage()) : null;
    }
}
