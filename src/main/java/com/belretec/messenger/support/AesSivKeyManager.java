/*
 * Creates, parses and validates AES-SIV key formats and keys. createKey draws random bytes of the
 * format's key size, wraps them in a ByteString and writes them into a fresh AesSivKey builder.
 * keyFormats offers two templates that differ only in output prefix. validateKeyFormat rejects any
 * size other than 64 bytes.
 */
package com.belretec.messenger.support;

import com.google.protobuf.InvalidProtocolBufferException;


import java.util.Collections;

import java.security.InvalidAlgorithmParameterException;
import java.util.HashMap;
import java.util.Map;

public final class AesSivKeyManager extends KeyFormatFactory {
    public final AesSivKeyTypeManager b;

    public AesSivKeyManager(AesSivKeyTypeManager keyTypeManager) {
        // The format class goes up through a raw double cast because KeyFormatFactory expects a
        // Class of ProtoMessage.
        super((Class<ProtoMessage>) (Class) KeyFormat.class);
        this.b = keyTypeManager;
    }

    @Override
    public final ProtoMessage createKey(ProtoMessage message) {
        KeyFormat keyFormat = (KeyFormat) message;
        com.google.crypto.tink.shaded.protobuf.h builder = AesSivKey.newBuilder();
        // Key length comes straight from the format, so a format that passed validateKeyFormat
        // yields 64 random bytes.
        byte[] keyBytes = RandomBytes.randBytes(keyFormat.getKeySize());
        BytesValue keyValue = ByteString.copyFrom(keyBytes, 0, keyBytes.length);
        // h() is called before each direct write to builder.e, once for the key value and once for
        // the version.
        builder.h();
        AesSivKey.setKeyValue((AesSivKey) builder.e, keyValue);
        builder.h();
        AesSivKey.applyVersion((AesSivKey) builder.e);
        return (AesSivKey) builder.d();
    }

    @Override
    public final Map keyFormats() {
        HashMap hashMap = new HashMap<>();
        com.google.crypto.tink.shaded.protobuf.h builder = KeyFormat.newBuilder();
        builder.h();
        KeyFormat.applyKeySize((KeyFormat) builder.e);
        KeyFormat keyFormat = (KeyFormat) builder.d();
        // The first entry uses the TINK prefix and AES256_SIV_RAW uses RAW; both formats are built
        // the same way, so only the prefix differs.
        OutputPrefix tink = OutputPrefix.TINK;
        hashMap.put("", new KeyFormatFactory.FormatEntry(keyFormat, tink));
        com.google.crypto.tink.shaded.protobuf.h builder2 = KeyFormat.newBuilder();
        builder2.h();
        KeyFormat.applyKeySize((KeyFormat) builder2.e);
        KeyFormat keyFormat2 = (KeyFormat) builder2.d();
        OutputPrefix raw = OutputPrefix.RAW;
        hashMap.put("AES256_SIV_RAW", new KeyFormatFactory.FormatEntry(keyFormat2, raw));
        // Callers get a read-only view, so any put on the returned map throws
        // UnsupportedOperationException.
        return Collections.unmodifiableMap(hashMap);
    }

    @Override
    public final ProtoMessage parseKeyFormat(ByteString byteString) throws InvalidProtocolBufferException {
        // Uses the empty extension registry, so bytes that are not a valid KeyFormat surface as
        // InvalidProtocolBufferException.
        return KeyFormat.parseFrom(CodedInput.getEmptyRegistry(), byteString);
    }

    @Override
    public final void validateKeyFormat(ProtoMessage message) throws InvalidAlgorithmParameterException {
        KeyFormat keyFormat = (KeyFormat) message;
        // Only 64 is accepted; a 32-byte format fails with "invalid key size: 32. Valid keys must
        // have 64 bytes."
        if (keyFormat.getKeySize() != 64) {
            throw new InvalidAlgorithmParameterException("invalid key size: " + keyFormat.getKeySize()
                    + ". Valid keys must have 64 bytes.");
        }
    }
}
