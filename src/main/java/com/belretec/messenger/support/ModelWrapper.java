package com.belretec.messenger.support;

/**
 * Adds nothing to MessageBuilder4 and only passes the message on.
 */
public final class ModelWrapper extends MessageBuilder4 {
    public ModelWrapper(Message3 message) {
        super(message);
    }
}
