package com.belretec.messenger.support;

/** Marks a protobuf list that keeps its elements unboxed. */
public interface ProtoListMarker {
}
