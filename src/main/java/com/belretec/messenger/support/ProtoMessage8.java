package com.belretec.messenger.support;

public interface ProtoMessage8 extends ProtoMessage2, Cloneable {
  com.google.crypto.tink.shaded.protobuf.i toByteString();
}
