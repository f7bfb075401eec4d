/*
 * When run, passes a stored status code, exception and response body to the runner's callback in a
 * single onResult call, on whatever thread executes the task.
 */
package com.belretec.messenger.support;

import java.util.Map;

public final class ResultDispatchTask implements Runnable {
    public final RequestRunner runner;
    public final int statusCode;
    public final Exception exception;
    public final byte[] response;

    public ResultDispatchTask(RequestRunner requestRunner, int statusCode, Exception exception, byte[] response, Map map) {
        this.runner = requestRunner;
        this.statusCode = statusCode;
        this.exception = exception;
        this.response = response;
    }

    @Override
    public final void run() {
        this.runner.callback.onResult(this.statusCode, this.exception, this.response);
    }
}
