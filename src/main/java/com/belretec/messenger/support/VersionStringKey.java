/*
 * Signature key wrapping a non-null object. It feeds the object's string form to a digest and
 * compares and hashes by the object's own equals and hashCode.
 */
package com.belretec.messenger.support;

import androidx.annotation.NonNull;
import com.bumptech.glide.util.Preconditions;

import java.security.MessageDigest;

public final class VersionStringKey implements SignatureKey {
    public final Object value;

    public VersionStringKey(@NonNull Object obj) {
        Preconditions.checkNotNull(obj, "Argument must not be null");
        this.value = obj;
    }

    @Override
    public final void updateDigest(MessageDigest messageDigest) {
        // Digest input is value.toString() encoded in SignatureKey.CHARSET, so the digest depends
        // on toString rather than on equals.
        messageDigest.update(this.value.toString().getBytes(SignatureKey.CHARSET));
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof VersionStringKey) {
            return this.value.equals(((VersionStringKey) obj).value);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }

    @Override
    public final String toString() {
        // The text prefix is ObjectKey rather than this class's name.
        return "ObjectKey{object=" + this.value + "}";
    }
}
