/*
 * Value object holding a single variant, with equality, hash and string form all derived from it.
 */
package com.belretec.messenger.support;

import java.util.Objects;

/** Parameters for XChaCha20Poly1305. */
public final class XChaCha20Poly1305Params extends AeadParams {

    public final TinkEnumType variant;

    public XChaCha20Poly1305Params(TinkEnumType variant) {
        this.variant = variant;
    }

    @Override
    public final String toString() {
        return "XChaCha20Poly1305 Parameters (variant: " + variant + ")";
    }

    @Override
    public final boolean equals(final Object o) {
        if (!(o instanceof XChaCha20Poly1305Params)) {
            return false;
        }
        XChaCha20Poly1305Params params = (XChaCha20Poly1305Params) o;
        // Equal only when both hold the same variant reference; two null variants count as equal.
        if (params.variant != this.variant) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Objects.hashCode gives 0 for a null variant, consistent with equals.
        return Objects.hashCode(this.variant);
    }
}
