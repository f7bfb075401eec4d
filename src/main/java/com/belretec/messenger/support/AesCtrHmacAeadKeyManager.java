/*
 * Describes and checks keys that pair AES in CTR mode with an HMAC tag, as a KeyTypeManagerBase.
 * createKeyTemplate assembles nested protobuf formats, one for the CTR half and one for the HMAC
 * half, wraps them together and pairs the result with a prefix mode. The overrides report a fixed
 * type URL, version 2, a symmetric key category and a CtrHmacKeyFactory bound to this manager.
 * parseKey turns stored bytes into a CtrHmacKeyProto, and validateKey then checks that proto's
 * versions, AES key length, IV size and HMAC part.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


import java.util.Collections;

import java.security.GeneralSecurityException;
import java.util.HashMap;

public final class AesCtrHmacAeadKeyManager extends KeyTypeManagerBase {
    /**
     * i becomes the CTR key size and i2 the HMAC tag size, while the HMAC hash is always SHA256
     * and the HMAC key size always 32. For example, createKeyTemplate(16, 16, mode) yields a
     * format with CTR key size 16, a SHA256 HMAC with tag size 16 and HMAC key size 32, tied to
     * mode.
     */
    public static KeyFactoryBase.KeyFormat createKeyTemplate(int i, int i2, PrefixMode prefixMode) {
        HashAlgorithm hashAlgorithm = HashAlgorithm.SHA256;
        com.google.crypto.tink.shaded.protobuf.h ctrFormatBuilder = CtrKeyFormatProto.newBuilder();
        com.google.crypto.tink.shaded.protobuf.h ctrParamsBuilder = CtrParamsProto.newBuilder();
        ctrParamsBuilder.h();
        // The IV size comes from setDefaultIvSize rather than from a parameter, so callers of this
        // method cannot choose it.
        CtrParamsProto.setDefaultIvSize((CtrParamsProto) ctrParamsBuilder.e);
        CtrParamsProto ctrParams = (CtrParamsProto) ctrParamsBuilder.d();
        ctrFormatBuilder.h();
        // The CTR params are finished first because the built params object is what gets set on
        // the CTR format.
        CtrKeyFormatProto.setParams((CtrKeyFormatProto) ctrFormatBuilder.e, ctrParams);
        ctrFormatBuilder.h();
        CtrKeyFormatProto.setKeySize((CtrKeyFormatProto) ctrFormatBuilder.e, i);
        CtrKeyFormatProto ctrFormat = (CtrKeyFormatProto) ctrFormatBuilder.d();
        com.google.crypto.tink.shaded.protobuf.h hmacFormatBuilder = HmacKeyFormatProto.newBuilder();
        com.google.crypto.tink.shaded.protobuf.h hmacParamsBuilder = HmacParamsProto.newBuilder();
        hmacParamsBuilder.h();
        HmacParamsProto.setHash((HmacParamsProto) hmacParamsBuilder.e, hashAlgorithm);
        hmacParamsBuilder.h();
        HmacParamsProto.setTagSize((HmacParamsProto) hmacParamsBuilder.e, i2);
        HmacParamsProto hmacParams = (HmacParamsProto) hmacParamsBuilder.d();
        hmacFormatBuilder.h();
        HmacKeyFormatProto.setParams((HmacKeyFormatProto) hmacFormatBuilder.e, hmacParams);
        hmacFormatBuilder.h();
        // The HMAC key size is fixed here and does not follow i.
        HmacKeyFormatProto.setKeySize((HmacKeyFormatProto) hmacFormatBuilder.e, 32);
        HmacKeyFormatProto hmacFormat = (HmacKeyFormatProto) hmacFormatBuilder.d();
        // The two finished halves are joined into one CtrHmacKeyFormatProto, which is what the
        // returned KeyFormat carries.
        com.google.crypto.tink.shaded.protobuf.h formatBuilder = CtrHmacKeyFormatProto.newBuilder();
        formatBuilder.h();
        CtrHmacKeyFormatProto.setCtrFormat((CtrHmacKeyFormatProto) formatBuilder.e, ctrFormat);
        formatBuilder.h();
        CtrHmacKeyFormatProto.setHmacFormat((CtrHmacKeyFormatProto) formatBuilder.e, hmacFormat);
        CtrHmacKeyFormatProto format = (CtrHmacKeyFormatProto) formatBuilder.d();
        return new KeyFactoryBase.KeyFormat(format, prefixMode);
    }

    @Override // com.belretec.messenger.support.KeyTypeManagerBase
    public final int getVersion() {
        return 2;
    }

    @Override // com.belretec.messenger.support.KeyTypeManagerBase
    public final String getKeyType() {
        return "type.googleapis.com/google.crypto.tink.AesCtrHmacAeadKey";
    }

    @Override // com.belretec.messenger.support.KeyTypeManagerBase
    public final KeyFactoryBase keyFactory() {
        return new CtrHmacKeyFactory(this);
    }

    @Override // com.belretec.messenger.support.KeyTypeManagerBase
    public final KeyMaterialCategory keyMaterialType() {
        return KeyMaterialCategory.SYMMETRIC;
    }

    @Override // com.belretec.messenger.support.KeyTypeManagerBase
    public final ProtoKeyProvider parseKey(ByteString byteString) throws InvalidProtocolBufferException {
        // Bytes that are not a valid CtrHmacKeyProto surface as InvalidProtocolBufferException;
        // the parse uses an empty extension registry.
        return CtrHmacKeyProto.parseFrom(ParserRegistry.emptyRegistry(), byteString);
    }

    @Override // com.belretec.messenger.support.KeyTypeManagerBase
    public final void validateKey(ProtoKeyProvider key) throws GeneralSecurityException {
        CtrHmacKeyProto keyProto = (CtrHmacKeyProto) key;
        // The version check runs on the outer key here and again on the nested CTR key below.
        KeyChecks.checkVersion(keyProto.getVersion());
        PrimitiveProvider[] providers = {new AeadPrimitiveProvider(2, AeadPrimitive.class)};
        HashMap map = new HashMap<>();
        PrimitiveProvider provider = providers[0];
        boolean containsKey = map.containsKey(provider.primitiveClass);
        Class primitiveClass = provider.primitiveClass;
        if (containsKey) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    + primitiveClass.getCanonicalName());
        }
        map.put(primitiveClass, provider);
        Class firstPrimitive = providers[0].primitiveClass;
        Collections.unmodifiableMap(map);
        CtrKeyProto ctrKey = keyProto.getCtrKey();
        KeyChecks.checkVersion(ctrKey.getVersion());
        // The size checked is the length of the raw AES key bytes held in the CTR part.
        KeyChecks.checkKeySize(ctrKey.getKeyValue().size());
        CtrParamsProto params = ctrKey.getParams();
        // IV sizes from 12 to 16 inclusive pass; for example 11 or 17 throws
        // GeneralSecurityException.
        if (params.getIvSize() < 12 || params.getIvSize() > 16) {
            throw new GeneralSecurityException("invalid IV size");
        }
        new HmacKeyValidator();
        // The HMAC part is checked last, only after the CTR checks have passed.
        HmacKeyValidator.validate(keyProto.getHmacKey());
    }

    public AesCtrHmacAeadKeyManager(Class cls, PrimitiveProvider[] providers) {
        super(cls, providers);
    }
}
