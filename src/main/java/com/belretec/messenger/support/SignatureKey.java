/*
 * Mirrors Glide's Key contract: implementations write identifying bytes into the digest, using
 * Glide's CHARSET for any text.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.load.Key;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * A cache signature key, as Glide's {@link Key}: it adds its identity to a digest.
 */
public interface SignatureKey {
    Charset CHARSET = Key.CHARSET;

    void updateDigest(MessageDigest messageDigest);
}
