package com.belretec.messenger.support;

public final class MessageWrapper extends MessageBuilder4 {
    public MessageWrapper(nb3 message) {
        super(message);
    }
}
