/*
 * Turns a Tink Key into a primitive object; creation may throw GeneralSecurityException.
 */
package com.belretec.messenger.support;

import java.security.GeneralSecurityException;
import com.google.crypto.tink.Key;

public interface PrimitiveFactory2 {
    Object createPrimitive(Key keyMaterial) throws GeneralSecurityException;
}
