/*
 * Leaves the choice of provider to the caller; an unknown algorithm throws
 * NoSuchAlgorithmException instead of returning null.
 */
package com.belretec.messenger.support;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Creates a JCA MessageDigest engine for an algorithm, from the given provider or, when null, the default ones. */
public interface DigestFactory {
    Object create(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
