/*
 * Abstract base that marks a list as both a protobuf list and random-access.
 */
package com.belretec.messenger.support;

import java.util.RandomAccess;

import com.google.protobuf.Internal;

public abstract class ProtoList extends ProtoListBase implements Internal.ProtobufList, RandomAccess {
}
