package com.belretec.messenger.support;

public final class MessageBuilder5 extends MessageBuilder4 {
   public MessageBuilder5(GeneratedMessage message) {
      super(message);
   }
}
