/*
 * Protobuf-lite builder that starts from the given message and adds nothing to
 * GeneratedMessageLite.Builder.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageWrapper extends GeneratedMessageLite.Builder {
    public MessageWrapper(GeneratedMessageLite message) {
        super(message);
    }
}
