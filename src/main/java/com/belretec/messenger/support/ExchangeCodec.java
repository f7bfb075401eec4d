/*
 * Describes one HTTP exchange over an OkHttp Connection. It writes request headers, gives a Sink
 * for the request body and flushes or finishes the request. It then reads response headers, with
 * expectContinue, and opens a Source for the response body. It also has methods to cancel the
 * exchange and to reach the connection.
 */
package com.belretec.messenger.support;

import java.io.IOException;
import java.net.ProtocolException;
import okhttp3.Connection;
import okhttp3.Request;
import okhttp3.Response;
import okio.Sink;
import okio.Source;

public interface ExchangeCodec {
    void cancel();

    Sink createRequestBody(Request request, long contentLength) throws ProtocolException;

    void finishRequest();

    void flushRequest();

    Source openResponseBody(Response response);

    Response.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(Response response);

    void writeRequestHeaders(Request request) throws IOException;

    Connection connection();
}
