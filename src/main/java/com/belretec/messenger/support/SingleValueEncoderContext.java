/*
 * Writes exactly one value for fieldDescriptor through dataEncoder; once a name or a boolean has
 * been written, any further write throws EncodingException. fieldDescriptor and inlineFlag are
 * public and must be set before a write, because each encode call passes both.
 */
package com.belretec.messenger.support;

import com.google.firebase.encoders.EncodingException;
import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

public final class SingleValueEncoderContext implements ValueWriter {

    public FieldDescriptor fieldDescriptor;

    public boolean inlineFlag = false;

    public boolean valueEncoded = false;

    public final ProtoDataEncoder dataEncoder;

    public SingleValueEncoderContext(ProtoDataEncoder dataEncoder) {
        this.dataEncoder = dataEncoder;
    }

    @Override
    public final ValueWriter writeName(String name) throws IOException {
        if (!valueEncoded) {
            // The flag is set before encoding, so a write whose encoding fails still blocks any
            // later write.
            valueEncoded = true;
            dataEncoder.encodeString(fieldDescriptor, name, inlineFlag);
            return this;
        }

        // Not allowed to encode a second value within an object
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }

    @Override
    public final ValueWriter writeBoolean(boolean booleanValue) throws IOException {
        if (!valueEncoded) {
            valueEncoded = true;
            // Booleans are encoded as integers, with true as 1 and false as 0.
            dataEncoder.encodeInt(fieldDescriptor, booleanValue ? 1 : 0, inlineFlag);
            return this;
        }

        // Not allowed to encode a second value within an object
        throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
    }
}
