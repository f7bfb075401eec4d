/*
 * Builds both stream ciphers from one key through the subclass's newCipher. Because this
 * constructor calls newCipher, it runs before any subclass field is assigned, so an implementation
 * must depend only on its arguments. Whatever newCipher throws for a bad key comes out of this
 * constructor.
 */
package com.belretec.messenger.support;

import java.security.GeneralSecurityException;
import java.security.InvalidKeyException;

/** Base of the ChaCha20-Poly1305 AEADs: one stream cipher for the data (counter 1), one for the MAC key (counter 0). */
public abstract class ChaChaAeadBase {
    public final StreamCipher cipher;
    public final StreamCipher macKeyCipher;

    public ChaChaAeadBase(byte[] key) throws GeneralSecurityException {
        this.cipher = newCipher(1, key);
        this.macKeyCipher = newCipher(0, key);
    }

    /** A stream cipher over key whose block counter starts at counter. */
    public abstract StreamCipher newCipher(int counter, byte[] key) throws InvalidKeyException;
}
