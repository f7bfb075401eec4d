/*
 * Protobuf-lite builder that starts from the given message by passing it directly to the
 * superclass constructor.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoWrapper extends GeneratedMessageLite.Builder {
  public ProtoWrapper(GeneratedMessageLite source) {
    super(source);
  }
}
