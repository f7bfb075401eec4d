package com.belretec.messenger.support;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/**
 * Supplies ChaCha20 stream ciphers to ChaChaAeadBase; the key goes to the base constructor.
 */
public final class KeyBasedCipherFactory extends ChaChaAeadBase {
    public KeyBasedCipherFactory(byte[] key) throws GeneralSecurityException {
        super(key);
    }

    @Override
    public final StreamCipher newCipher(int counter, byte[] key) throws InvalidKeyException {
        return new ChaCha20Cipher(key, counter);
    }
}
