/*
 * A protobuf lite builder over a given message that adds nothing to GeneratedMessageLite.Builder.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoWrapper4 extends GeneratedMessageLite.Builder {
    public ProtoWrapper4(GeneratedMessageLite message) {
        super(message);
    }
}
