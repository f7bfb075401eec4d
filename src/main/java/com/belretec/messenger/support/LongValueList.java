package com.belretec.messenger.support;

/** A protobuf list of longs (protobuf-javalite's Internal.LongList). */
public interface LongValueList extends CopyableList {
}
