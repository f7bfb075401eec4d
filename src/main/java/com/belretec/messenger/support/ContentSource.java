/*
 * OkHttp response body served from an in-memory okio Buffer, with media type and length fixed at
 * construction.
 */
package com.belretec.messenger.support;

import okhttp3.MediaType;

public final class ContentSource extends okhttp3.ResponseBody {
    public final MediaType body;
    public final long length;
    public final okio.Buffer source;

    public ContentSource(MediaType contentType, long j, okio.Buffer source) {
        this.body = contentType;
        this.length = j;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.length;
    }

    @Override
    public final MediaType contentType() {
        return this.body;
    }

    @Override
    public final okio.BufferedSource source() {
        return this.source;
    }
}
