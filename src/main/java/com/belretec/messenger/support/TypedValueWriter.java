/*
 * Writes a single value to a sink, chosen by variant: 0 writes a String as a name, and any other
 * variant writes a Boolean value.
 */
package com.belretec.messenger.support;

import java.io.IOException;

public final class TypedValueWriter implements ValueWriter {
    public final int variant;

    public TypedValueWriter(int i) {
        this.variant = i;
    }

    @Override
    public final void write(Object obj, Object obj2) throws IOException {
        // The casts require obj to match the variant, a String for 0 and a Boolean otherwise, and
        // obj2 to be a ValueSink.
        switch (this.variant) {
            case 0:
                String name = (String) obj;
                ValueSink writer = (ValueSink) obj2;
                CodecSettings codecSettings = CodecRegistry.settings;
                writer.writeName(name);
                return;
            default:
                Boolean value = (Boolean) obj;
                ValueSink writer2 = (ValueSink) obj2;
                CodecSettings codecSettings2 = CodecRegistry.settings;
                writer2.writeBoolean(value);
                return;
        }
    }
}
