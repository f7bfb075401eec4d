package com.belretec.messenger.support;

/**
 * Response body backed by a buffered source with a fixed content type and length.
 */
public final class ContentSource extends ResponseBodyBase {
    public final MediaType body;
    /**
     * The length is reported as given and is not checked against the source.
     */
    public final long length;
    public final Buffer2 source;

    public ContentSource(MediaType contentType, long j, Buffer2 source) {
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
    public final SourceReader source() {
        return this.source;
    }
}
