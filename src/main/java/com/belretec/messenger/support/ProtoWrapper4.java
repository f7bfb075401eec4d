package com.belretec.messenger.support;

public final class ProtoWrapper4 extends MessageBuilder4 {
    public ProtoWrapper4(ProtoMessageBase message) {
        super(message);
    }
}
