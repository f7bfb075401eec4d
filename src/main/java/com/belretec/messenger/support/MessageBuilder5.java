/*
 * Protobuf-lite builder that only hands the given message to the library builder.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class MessageBuilder5 extends GeneratedMessageLite.Builder {
   public MessageBuilder5(GeneratedMessageLite message) {
      super(message);
   }
}
