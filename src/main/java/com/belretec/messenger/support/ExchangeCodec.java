package com.belretec.messenger.support;

import java.io.IOException;
import java.net.ProtocolException;

public interface ExchangeCodec {
    void cancel();

    ByteSink createRequestBody(HttpRequest request, long contentLength) throws ProtocolException;

    void finishRequest();

    void flushRequest();

    ByteSource openResponseBody(HttpResponse response);

    HttpResponse.Builder readResponseHeaders(boolean expectContinue) throws IOException;

    long reportedContentLength(HttpResponse response);

    void writeRequestHeaders(HttpRequest request) throws IOException;

    ExchangeConnection connection();
}
