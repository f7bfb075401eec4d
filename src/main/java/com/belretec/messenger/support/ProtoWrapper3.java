package com.belretec.messenger.support;

public final class ProtoWrapper3 extends MessageBuilder4 {
    public ProtoWrapper3(GeneratedMessage originalMessage) {
        super(originalMessage);
    }
}
