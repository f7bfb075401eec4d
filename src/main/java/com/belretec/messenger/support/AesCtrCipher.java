/*
 * Encrypts and decrypts byte ranges with AES in CTR mode. The constructor checks
 * StringFormatter2.isCompatible(2), the key length and the IV size once. Each encryptOrDecrypt
 * call then re-initialises the cipher from cipherThreadLocal with the stored key and a block-sized
 * copy of the caller's IV, and requires the output length to equal the input length.
 */
package com.belretec.messenger.support;

import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/** An instance of {@link StreamCipher} for AES-CTR mode. */
public final class AesCtrCipher implements StreamCipher {
    public static final CipherThreadLocal cipherThreadLocal = new CipherThreadLocal(0);
    public final SecretKeySpec keySpec;
    public final int blockSize;
    public final int ivSize;

    public AesCtrCipher(final byte[] key, int ivSize) throws GeneralSecurityException {
        if (!StringFormatter2.isCompatible(2)) {
            throw new GeneralSecurityException(
                "Can not use AES-CTR in FIPS-mode, as BoringCrypto module is not available.");
        }
        AesKeySizes.validate(key.length);
        keySpec = new SecretKeySpec(key, "AES");
        // The block size comes from the cipher itself, and for AES it is 16 bytes, so valid IV
        // sizes run from 12 to 16.
        this.blockSize = ((Cipher) cipherThreadLocal.get()).getBlockSize();

        if (ivSize < 12 || ivSize > blockSize) {
            throw new GeneralSecurityException("invalid IV size");
        }
        this.ivSize = ivSize;
    }

    public final void encryptOrDecrypt(
        final byte[] input,
        int offset,
        int len,
        final byte[] output,
        int outputOffset,
        final byte[] iv,
        boolean isEncrypt)
        throws GeneralSecurityException {
        Cipher cipher = (Cipher) cipherThreadLocal.get();
        // the IV is zero-padded to a full block
        byte[] fullIv = new byte[this.blockSize];
        // With ivSize 12 and a block size of 16, bytes 0 to 11 come from iv and bytes 12 to 15
        // stay zero; iv must hold at least ivSize bytes or the copy throws.
        System.arraycopy(iv, 0, fullIv, 0, this.ivSize);
        IvParameterSpec ivSpec = new IvParameterSpec(fullIv);
        // Init runs on every call, so no key or counter state carries over from an earlier call on
        // the same cipher.
        if (isEncrypt) {
            cipher.init(Cipher.ENCRYPT_MODE, keySpec, ivSpec);
        } else {
            cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec);
        }
        int written = cipher.doFinal(input, offset, len, output, outputOffset);
        // CTR output is exactly as long as its input, so any other count is reported as an error
        // instead of returning a partial result.
        if (written != len) {
            throw new GeneralSecurityException("stored output's length does not match input's length");
        }
    }
}
