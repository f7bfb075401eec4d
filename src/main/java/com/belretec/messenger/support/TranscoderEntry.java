/*
 * Immutable triple of a Glide ResourceTranscoder with its source and target classes; because the
 * fields are raw types, the compiler cannot tie the transcoder's generics to them.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

/**
 * One registration of {@link TranscoderRegistry}: the transcoder from {@code fromClass} to {@code toClass}.
 */
public final class TranscoderEntry {
    public final Class fromClass;
    public final Class toClass;
    public final ResourceTranscoder transcoder;

    public TranscoderEntry(Class fromClass, Class toClass, ResourceTranscoder transcoder) {
        this.fromClass = fromClass;
        this.toClass = toClass;
        this.transcoder = transcoder;
    }
}
