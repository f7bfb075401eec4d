/*
 * Creates, parses and checks key formats for one of three AEAD key kinds, fixed by which
 * constructor built the manager. The constructor with only a factory gives AES-GCM (kind 0), the
 * byte overload KMS AEAD (kind 1), and the char overload KMS envelope AEAD (kind 2). createKey,
 * parseKey and validateKeyFormat each switch on that fixed kind. The format passed in must
 * therefore be of the class handed to the superclass, or the cast throws ClassCastException.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


import java.security.GeneralSecurityException;

public final class AeadKeyTypeManager extends KeyTypeManager {
    /**
     * Set once at construction to 0, 1 or 2; any value other than 0 or 1 takes the envelope branch
     * in every switch.
     */
    public final int keyType;
    public final KeyFactory factory;

    /**
     * Only the parameter's type selects this overload; the byte value is never read, so this
     * manager is always the KMS AEAD kind.
     */
    public AeadKeyTypeManager(KeyFactoryImpl keyFactory, byte keyType) {
        super((Class<ProtoKeyProvider>) (Class) KmsAeadKeyFormat.class);
        this.keyType = 1;
        this.factory = keyFactory;
    }

    @Override
    public final ProtoKeyProvider createKey(ProtoKeyProvider keyProvider) {
        // Builds a new key message from the given format, choosing the key message type by
        // keyType.
        switch (this.keyType) {
            case 0:
                AesGcmKeyFormat keyFormat = (AesGcmKeyFormat) keyProvider;
                com.google.crypto.tink.shaded.protobuf.h keyBuilder = AesGcmKey.newBuilder();
                AesGcmParams params = keyFormat.getParams();
                keyBuilder.h();
                AesGcmKey.setParams((AesGcmKey) keyBuilder.e, params);
                // Key material is fresh random bytes of exactly the format's key size, e.g. a
                // format with key size 32 yields a 32-byte key value.
                byte[] key = RandomSource.nextBytes(keyFormat.getKeySize());
                LiteralByteString value = ByteString.copyFrom(key, 0, key.length);
                keyBuilder.h();
                AesGcmKey.setKeyValue((AesGcmKey) keyBuilder.e, value);
                ((KeyFactoryImpl) this.factory).getClass();
                keyBuilder.h();
                AesGcmKey.validate((AesGcmKey) keyBuilder.e);
                AesGcmKey build = (AesGcmKey) keyBuilder.d();
                return build;
            case 1:
                // A KMS AEAD key stores the whole format as its params and generates no key
                // material here.
                KmsAeadKeyFormat keyFormat2 = (KmsAeadKeyFormat) keyProvider;
                com.google.crypto.tink.shaded.protobuf.h keyBuilder2 = KmsAeadKey.newBuilder();
                keyBuilder2.h();
                KmsAeadKey.setParams((KmsAeadKey) keyBuilder2.e, keyFormat2);
                ((KeyFactoryImpl) this.factory).getClass();
                keyBuilder2.h();
                KmsAeadKey.validate((KmsAeadKey) keyBuilder2.e);
                KmsAeadKey build2 = (KmsAeadKey) keyBuilder2.d();
                return build2;
            default:
                // An envelope key likewise stores the format, which carries the KEK URI and DEK
                // template, and generates no material here.
                KmsEnvelopeAeadKeyFormat keyFormat3 = (KmsEnvelopeAeadKeyFormat) keyProvider;
                com.google.crypto.tink.shaded.protobuf.h keyBuilder3 = KmsEnvelopeAeadKey.newBuilder();
                keyBuilder3.h();
                KmsEnvelopeAeadKey.setFormat((KmsEnvelopeAeadKey) keyBuilder3.e, keyFormat3);
                ((KeyFactoryImpl) this.factory).getClass();
                keyBuilder3.h();
                KmsEnvelopeAeadKey.validate((KmsEnvelopeAeadKey) keyBuilder3.e);
                KmsEnvelopeAeadKey build3 = (KmsEnvelopeAeadKey) keyBuilder3.d();
                return build3;
        }
    }

    @Override
    public final ProtoKeyProvider parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        // Parses a serialized format, not a key, for this manager's kind, using the empty registry
        // from CodedInput.
        switch (this.keyType) {
            case 0:
                return AesGcmKeyFormat.parseFrom(CodedInput.getEmptyRegistry(), byteString);
            case 1:
                return KmsAeadKeyFormat.parseFrom(CodedInput.getEmptyRegistry(), byteString);
            default:
                return KmsEnvelopeAeadKeyFormat.parseFrom(CodedInput.getEmptyRegistry(), byteString);
        }
    }

    @Override
    public final void validateKeyFormat(ProtoKeyProvider protoKeyProvider) throws GeneralSecurityException {
        switch (this.keyType) {
            case 0:
                AesGcmKeyFormat keyFormat = (AesGcmKeyFormat) protoKeyProvider;
                // Key size is checked by KeyValidator before the IV rule below.
                KeyValidator.validateKeySize(keyFormat.getKeySize());
                AesGcmParams params = keyFormat.getParams();
                ((KeyFactoryImpl) this.factory).getClass();
                // IV sizes from 12 to 16 inclusive pass, e.g. 12 or 16 is accepted while 11 or 17
                // throws.
                if (params.getIvSize() < 12 || params.getIvSize() > 16) {
                    throw new GeneralSecurityException("invalid IV size");
                }
                return;
            case 1:
                // KMS AEAD formats get no check beyond the cast.
                KmsAeadKeyFormat kmsAeadKeyFormat = (KmsAeadKeyFormat) protoKeyProvider;
                return;
            default:
                KmsEnvelopeAeadKeyFormat keyFormat2 = (KmsEnvelopeAeadKeyFormat) protoKeyProvider;
                // An envelope format is rejected when its DEK template is empty or it has no KEK
                // URI, so both must be present.
                if (keyFormat2.getDekTemplate().isEmpty() || !keyFormat2.hasKekUri()) {
                    throw new GeneralSecurityException("invalid key format: missing KEK URI or DEK template");
                }
                return;
        }
    }

    /**
     * As with the byte overload, only the parameter type matters: this manager is always kind 2,
     * built around KmsEnvelopeAeadKeyFormat.
     */
    public AeadKeyTypeManager(KeyFactoryImpl keyFactory, char keyType) {
        super((Class<ProtoKeyProvider>) (Class) KmsEnvelopeAeadKeyFormat.class);
        this.keyType = 2;
        this.factory = keyFactory;
    }

    /**
     * AES-GCM manager, kind 0, built around AesGcmKeyFormat.
     */
    public AeadKeyTypeManager(KeyFactoryImpl keyFactory) {
        super((Class<ProtoKeyProvider>) (Class) AesGcmKeyFormat.class);
        this.keyType = 0;
        this.factory = keyFactory;
    }
}
