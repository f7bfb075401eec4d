/*
 * Encodes a TimeRange as two long fields, startMs tagged 1 and endMs tagged 2, through an
 * ObjectEncoderContext. The field descriptors are built once when the class loads and are shared
 * by the single INSTANCE.
 */
package com.belretec.messenger.support;

import java.io.IOException;
import java.util.HashMap;

public final class TimeRangeEncoder implements ObjectEncoder {
    public static final TimeRangeEncoder INSTANCE = new TimeRangeEncoder();
    public static final FieldDescriptor startMsField;
    public static final FieldDescriptor endMsField;

    static {
        // each field carries its tag number as a property
        FieldTagBuilder startTag = new FieldTagBuilder();
        startTag.tag = 1;
        // The built tag goes into a map keyed by FieldTag.class, which becomes the descriptor's
        // property map.
        HashMap map = ComposerUpdater.newHashMap(FieldTag.class, startTag.build());
        startMsField = new FieldDescriptor("startMs", ComposerUpdater.toPropertyMap(map));
        FieldTagBuilder endTag = new FieldTagBuilder();
        endTag.tag = 2;
        HashMap map2 = ComposerUpdater.newHashMap(FieldTag.class, endTag.build());
        endMsField = new FieldDescriptor("endMs", ComposerUpdater.toPropertyMap(map2));
    }

    @Override
    public final void encode(Object obj, Object obj2) throws IOException {
        // Either cast throws ClassCastException when given a value or context of another type.
        TimeRange timeRange = (TimeRange) obj;
        ObjectEncoderContext objectEncoderContext = (ObjectEncoderContext) obj2;
        long j = timeRange.startMs;
        // startMs is always added before endMs.
        objectEncoderContext.add(startMsField, j);
        objectEncoderContext.add(endMsField, timeRange.endMs);
    }
}
