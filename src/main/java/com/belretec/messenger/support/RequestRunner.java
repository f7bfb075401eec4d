/*
 * Abstract runner with a public, mutable callback that receives a status code, an exception and
 * the response bytes.
 */
package com.belretec.messenger.support;

/** Runs a request and reports its outcome to {@link #callback}. */
public abstract class RequestRunner {
    public ResultCallback callback;

    /** Receives a request's status code, failure and response body. */
    public interface ResultCallback {
        void onResult(int statusCode, Exception exception, byte[] response);
    }
}
