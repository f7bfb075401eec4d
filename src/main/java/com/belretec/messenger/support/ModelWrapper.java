package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

/**
 * Adds nothing to GeneratedMessageLite.Builder and only passes the message on.
 */
public final class ModelWrapper extends GeneratedMessageLite.Builder {
    public ModelWrapper(GeneratedMessageLite message) {
        super(message);
    }
}
