/*
 * Key manager for AES-EAX keys named by a Tink type URL. It reports symmetric key material, hands
 * out an AesEaxKeyFactory bound to itself, parses serialized keys and validates them, and newKey
 * builds a key-format template.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


import java.security.GeneralSecurityException;

public final class AesEaxKeyManager extends KeyManagerBase {
    @Override
    public final String typeUrl() {
        return "type.googleapis.com/google.crypto.tink.AesEaxKey";
    }

    @Override
    public final KeyFactoryBase keyFactory() {
        return new AesEaxKeyFactory(this);
    }

    @Override
    public final KeyMaterialKind materialType() {
        return KeyMaterialKind.SYMMETRIC;
    }

    @Override
    public final KeyMessage parseKey(ByteChunk byteChunk) throws InvalidProtocolBufferException {
        // Parses with an empty extension registry, so the serialized key is read with no
        // registered extensions.
        return AesEaxKeyProto.parseFrom(ExtensionRegistryHolder.empty(), byteChunk);
    }

    @Override
    public final void validateKey(KeyMessage keyMessage) throws GeneralSecurityException {
        AesEaxKeyProto key = (AesEaxKeyProto) keyMessage;
        // Checks run in order: version first, then key length through checkAesKeySize, then IV
        // size, which must be exactly 12 or 16 bytes; a 14-byte IV throws GeneralSecurityException
        // even when the key size passes.
        KeyValidators.checkVersion(key.getVersion());
        KeyValidators.checkAesKeySize(key.getKeyValue().size());
        if (key.getParams().getIvSize() != 12 && key.getParams().getIvSize() != 16) {
            throw new GeneralSecurityException("invalid IV size; acceptable values have 12 or 16 bytes");
        }
    }

    /**
     * Builds an AesEaxFormatProto holding keySize and a params message whose IV size comes from
     * initIvSize, then pairs that format with outputPrefix in a TemplateFormat.
     */
    public static KeyFactoryBase.TemplateFormat newKey(int keySize, OutputPrefixKind outputPrefix) {
        com.google.crypto.tink.shaded.protobuf.h formatBuilder = AesEaxFormatProto.newBuilder();
        formatBuilder.h();
        AesEaxFormatProto.setKeySize((AesEaxFormatProto) formatBuilder.e, keySize);
        com.google.crypto.tink.shaded.protobuf.h paramsBuilder = AesEaxParamsProto.newBuilder();
        paramsBuilder.h();
        AesEaxParamsProto.initIvSize((AesEaxParamsProto) paramsBuilder.e);
        AesEaxParamsProto params = (AesEaxParamsProto) paramsBuilder.d();
        formatBuilder.h();
        AesEaxFormatProto.setParams((AesEaxFormatProto) formatBuilder.e, params);
        AesEaxFormatProto format = (AesEaxFormatProto) formatBuilder.d();
        return new KeyFactoryBase.TemplateFormat(format, outputPrefix);
    }

    public AesEaxKeyManager(Class cls, PrimitiveFactory[] primitiveFactories) {
        super(cls, primitiveFactories);
    }
}
