/*
 * Same shape as DigestFactory, but for Mac engines; it returns Object, so callers must cast the
 * result.
 */
package com.belretec.messenger.support;

import java.security.NoSuchAlgorithmException;
import java.security.Provider;

/** Creates a JCA Mac engine for an algorithm, from the given provider or, when null, the default ones. */
public interface EngineFactory {
    Object createMac(String algorithm, Provider provider) throws NoSuchAlgorithmException;
}
