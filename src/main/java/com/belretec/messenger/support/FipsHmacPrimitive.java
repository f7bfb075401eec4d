/*
 * HMAC primitive whose constructor throws GeneralSecurityException when FipsChecks.isCompatible(2)
 * is false and otherwise does nothing.
 */
package com.belretec.messenger.support;

import java.security.GeneralSecurityException;

public final class FipsHmacPrimitive implements MacPrimitive {
    public FipsHmacPrimitive(HmacKey key) throws GeneralSecurityException {
        if (!FipsChecks.isCompatible(2)) {
            throw new GeneralSecurityException("Can not use HMAC in FIPS-mode, as BoringCrypto module is not available.");
        }
    }
}
