/*
 * Protobuf-lite builder subclass that only forwards the message it starts from to the base
 * builder.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoWrapper3 extends GeneratedMessageLite.Builder {
    public ProtoWrapper3(GeneratedMessageLite originalMessage) {
        super(originalMessage);
    }
}
