/*
 * Reduces a keyset message to a KeysetInfoMessage. The result keeps the primary key id and, for
 * each key entry, its type URL, status, output prefix and key id. toKeyset fills one
 * KeysetInfoMessage builder with the primary id. It then builds a KeyInfoMessage for every entry
 * in key-list order and appends each one to that builder before building the result.
 */
package com.belretec.messenger.support;

import java.nio.charset.Charset;
import java.util.List;

public abstract class KeysetProtoConverter {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        Charset.forName("UTF-8");
    }
    /**
     * An empty key list yields an info message holding only the primary key id. Entries keep their
     * order, so info entry i describes key i.
     */
    public static KeysetInfoMessage toKeyset(KeysetMessage protoKeysetFormat) {
        com.google.crypto.tink.shaded.protobuf.h keysetInfoBuilder = KeysetInfoMessage.newBuilder();
        int primaryKeyId = protoKeysetFormat.getPrimaryKeyId();
        keysetInfoBuilder.h();
        KeysetInfoMessage.setPrimaryKeyId((KeysetInfoMessage) keysetInfoBuilder.e, primaryKeyId);
        for (KeyEntry keyInfo : (List<KeyEntry>) protoKeysetFormat.getKeyList()) {
            com.google.crypto.tink.shaded.protobuf.h keyInfoBuilder = KeyInfoMessage.newBuilder();
            // Only the type URL is read from the key data, so no key material is copied into the
            // info.
            String typeUrl = keyInfo.getKeyData().getTypeUrl();
            keyInfoBuilder.h();
            KeyInfoMessage.setTypeUrl((KeyInfoMessage) keyInfoBuilder.e, typeUrl);
            KeyStatus status = keyInfo.getStatus();
            keyInfoBuilder.h();
            KeyInfoMessage.setStatus((KeyInfoMessage) keyInfoBuilder.e, status);
            OutputPrefix outputPrefix = keyInfo.getOutputPrefix();
            keyInfoBuilder.h();
            KeyInfoMessage.setOutputPrefix((KeyInfoMessage) keyInfoBuilder.e, outputPrefix);
            int keyId = keyInfo.getKeyId();
            keyInfoBuilder.h();
            KeyInfoMessage.setKeyId((KeyInfoMessage) keyInfoBuilder.e, keyId);
            KeyInfoMessage info = (KeyInfoMessage) keyInfoBuilder.d();
            keysetInfoBuilder.h();
            KeysetInfoMessage.addKeyInfo((KeysetInfoMessage) keysetInfoBuilder.e, info);
        }
        return (KeysetInfoMessage) keysetInfoBuilder.d();
    }
}
