package com.belretec.messenger.support;

public interface Deserializer {
    Object deserialize(ValueReader valueReader);

    DataDescriptor getDescriptor();
}
