/*
 * Each encode method returns an encoder so calls can be chained; inline is passed along with the
 * field and value.
 */
package com.belretec.messenger.support;

import com.google.firebase.encoders.FieldDescriptor;

import java.io.IOException;

/**
 * Protobuf data encoder: writes a field's string or int value.
 */
public interface ProtoDataEncoder {
    ProtoDataEncoder encodeString(FieldDescriptor field, String value, boolean inline) throws IOException;

    ProtoDataEncoder encodeInt(FieldDescriptor field, int value, boolean inline) throws IOException;
}
