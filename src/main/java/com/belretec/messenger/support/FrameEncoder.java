/*
 * Firebase value encoder that writes one stack frame of a crash report as five named fields: pc,
 * symbol, file, offset and importance. INSTANCE is the shared encoder. The FieldDescriptor
 * constants supply the field names used in the output.
 */
package com.belretec.messenger.support;

import com.google.firebase.encoders.FieldDescriptor;
import com.google.firebase.encoders.ObjectEncoderContext;

import java.io.IOException;

public final class FrameEncoder implements ValueEncoder {
    public static final FieldDescriptor fileKey = FieldDescriptor.of("file");
    public static final FrameEncoder INSTANCE = new FrameEncoder();
    public static final FieldDescriptor importanceKey = FieldDescriptor.of("importance");
    public static final FieldDescriptor offsetKey = FieldDescriptor.of("offset");
    public static final FieldDescriptor pcKey = FieldDescriptor.of("pc");
    public static final FieldDescriptor symbolKey = FieldDescriptor.of("symbol");

    /**
     * obj must be a Frame and obj2 an ObjectEncoderContext, or the casts throw ClassCastException.
     * Fields are added in the order pc, symbol, file, offset, importance, each under its matching
     * descriptor.
     */
    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame frame = (CrashlyticsReport.Session.Event.Application.Execution.Thread.Frame) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        objectEncoderContext.add(pcKey, frame.getPc());
        objectEncoderContext.add(symbolKey, frame.getSymbol());
        objectEncoderContext.add(fileKey, frame.getFile());
        objectEncoderContext.add(offsetKey, frame.getOffset());
        objectEncoderContext.add(importanceKey, frame.getImportance());
    }
}
