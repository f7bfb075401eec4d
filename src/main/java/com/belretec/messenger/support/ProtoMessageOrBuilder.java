package com.belretec.messenger.support;

import com.google.protobuf.MessageLiteOrBuilder;

/** Read access to a lite protobuf message or its builder. */
public interface ProtoMessageOrBuilder extends MessageLiteOrBuilder {
}
