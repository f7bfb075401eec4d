/*
 * Builder for a GeneratedMessageLite that adds nothing beyond passing the message to its parent.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class LiteMessageBuilder extends GeneratedMessageLite.Builder {
    public LiteMessageBuilder(GeneratedMessageLite messageLite) {
        super(messageLite);
    }
}
