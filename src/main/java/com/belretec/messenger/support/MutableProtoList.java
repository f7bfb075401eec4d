package com.belretec.messenger.support;

import com.google.protobuf.Internal;

/** A protobuf repeated-field list (protobuf-javalite's Internal.ProtobufList). */
public interface MutableProtoList<E> extends Internal.ProtobufList<E> {
}
