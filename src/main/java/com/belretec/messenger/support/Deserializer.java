/*
 * Reads one value from a kotlinx Decoder, with getDescriptor describing the serial structure it
 * expects.
 */
package com.belretec.messenger.support;

import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;

public interface Deserializer {
    Object deserialize(Decoder valueReader);

    SerialDescriptor getDescriptor();
}
