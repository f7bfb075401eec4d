/*
 * Computes and checks fixed-size MAC tags through a wrapped primitive, rejecting tag sizes under
 * 10 bytes at construction.
 */
package com.belretec.messenger.support;

import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.security.MessageDigest;
import com.google.crypto.tink.Mac;

public class MacWrapper implements Mac {
    public final MacPrimitive primitive;
    public final int tagSize;

    public MacWrapper(MacPrimitive macPrimitive, int i) throws GeneralSecurityException {
        this.primitive = macPrimitive;
        this.tagSize = i;
        if (i >= 10) {
            // One computation over empty data makes any error the primitive raises for this tag
            // size surface from the constructor.
            macPrimitive.compute(i, new byte[0]);
            return;
        }
        throw new InvalidAlgorithmParameterException("tag size too small, need at least 10 bytes");
    }

    @Override
    public final void verifyMac(byte[] bArr, byte[] bArr2) throws GeneralSecurityException {
        // The first argument is the expected tag and the second is the data. MessageDigest.isEqual
        // compares them in time that does not depend on where they differ.
        if (MessageDigest.isEqual(computeMac(bArr2), bArr)) {
            return;
        }
        throw new GeneralSecurityException("invalid MAC");
    }

    @Override
    public final byte[] computeMac(byte[] bArr) throws GeneralSecurityException {
        return this.primitive.compute(this.tagSize, bArr);
    }
}
