package com.belretec.messenger.support;

public final class LiteMessageBuilder extends MessageBuilder4 {
    public LiteMessageBuilder(GeneratedMessage messageLite) {
        super(messageLite);
    }
}
