/*
 * A static wrapper over Tink's check: validate returns normally for an accepted size and throws
 * InvalidAlgorithmParameterException for any other.
 */
package com.belretec.messenger.support;

import com.google.crypto.tink.subtle.Validators;

import java.security.InvalidAlgorithmParameterException;

/** Checks AES key sizes (Tink's Validators). */
public final class AesKeySizes {
    private AesKeySizes() {
    }

    /** Throws unless sizeInBytes is 16 or 32. */
    public static void validate(int sizeInBytes) throws InvalidAlgorithmParameterException {
        Validators.validateAesKeySize(sizeInBytes);
    }
}
