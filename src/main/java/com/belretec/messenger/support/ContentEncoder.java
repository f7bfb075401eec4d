/*
 * Writes a crash-report log event into a Firebase ObjectEncoderContext as one field named content,
 * whose value is taken from the log's getContent.
 */
package com.belretec.messenger.support;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class ContentEncoder implements ValueEncoder {

    public static final ContentEncoder INSTANCE = new ContentEncoder();

    public static final FieldDescriptor CONTENT_DESCRIPTOR = FieldDescriptor.of("content");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        // value must be a CrashReport.Session.Event.Log and context an ObjectEncoderContext. Any
        // other type throws ClassCastException.
        CrashReport.Session.Event.Log log = (CrashReport.Session.Event.Log) value;
        ((ObjectEncoderContext) context).add(CONTENT_DESCRIPTOR, log.getContent());
    }
}
