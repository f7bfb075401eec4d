/*
 * Key manager for the Tink AES-GCM key type. It reports the key type URL, version 2 and symmetric
 * key material, and creates a GcmKeyFactory bound to itself. It parses raw key bytes into a
 * GcmKeyProto and checks a parsed key's version and key length. newKey builds the format entries
 * that describe the keys to generate.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


import java.security.GeneralSecurityException;

public final class AesGcmKeyManager extends ProtoKeyTypeManager {

    public AesGcmKeyManager(Class cls, PrimitiveFactory[] factories) {
        super(cls, factories);
    }

    /**
     * Returns a format entry whose format carries keySize, paired with the output prefix the
     * caller picks.
     */
    public static KeyFactoryBase.KeyFormatEntry newKey(int keySize, OutputPrefix outputPrefix) {
        com.google.crypto.tink.shaded.protobuf.h builder = GcmKeyFormatProto.newBuilder();
        builder.h();
        GcmKeyFormatProto.setKeySize((GcmKeyFormatProto) builder.e, keySize);
        return new KeyFactoryBase.KeyFormatEntry((GcmKeyFormatProto) builder.d(), outputPrefix);
    }

    @Override // com.belretec.messenger.support.ProtoKeyTypeManager
    public final int getVersion() {
        return 2;
    }

    @Override // com.belretec.messenger.support.ProtoKeyTypeManager
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesGcmKey";
    }

    @Override // com.belretec.messenger.support.ProtoKeyTypeManager
    public final KeyFactoryBase keyFactory() {
        return new GcmKeyFactory(this);
    }

    @Override // com.belretec.messenger.support.ProtoKeyTypeManager
    public final KeyMaterialCategory keyMaterialCategory() {
        return KeyMaterialCategory.SYMMETRIC;
    }

    @Override // com.belretec.messenger.support.ProtoKeyTypeManager
    public final ProtoKeyProvider parseKey(KeyBytes keyBytes) throws InvalidProtocolBufferException {
        return GcmKeyProto.parseFrom(CodedInput.empty(), keyBytes);
    }

    @Override // com.belretec.messenger.support.ProtoKeyTypeManager
    public final void validateKey(ProtoKeyProvider protoKeyProvider) throws GeneralSecurityException {
        // The cast is unchecked, so a provider of another type throws ClassCastException. The
        // version is checked before the key length, and either check can reject the key.
        GcmKeyProto key = (GcmKeyProto) protoKeyProvider;
        KeyValidators.validateVersion(key.getVersion());
        KeyValidators.validateKeySize(key.getKeyValue().size());
    }
}
