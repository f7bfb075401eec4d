package com.belretec.messenger.support;

public final class ProtoWrapper extends MessageBuilder4 {
  public ProtoWrapper(MessageSource source) {
    super(source);
  }
}
