/*
 * Wraps a value in a WrapperImpl chosen by platform level, using WrapperImplApi31 from SDK 31 on.
 * equals delegates to the impl, while hashCode and toString use the impl's wrapped value.
 */
package com.belretec.messenger.support;

import android.os.Build;

public final class VersionedWrapper {
    public final WrapperImpl impl;

    public VersionedWrapper(WrapperImpl impl) {
        this.impl = impl;
    }

    /**
     * Returns null for null input, so callers must check the result.
     */
    public static VersionedWrapper wrap(Object velocityF) {
        if (velocityF == null) {
            return null;
        }
        if (Build.VERSION.SDK_INT >= 31) {
            return new VersionedWrapper(new WrapperImplApi31(velocityF));
        }
        return new VersionedWrapper(new WrapperImpl(velocityF));
    }

    public VersionedWrapper(int v1, int v2, int v3) {
        if (Build.VERSION.SDK_INT >= 31) {
            this.impl = new WrapperImplApi31(v1, v2, v3);
        } else {
            this.impl = new WrapperImpl(v1, v2, v3);
        }
    }

    @Override
    public final boolean equals(Object o) {
        // Also returns false for null, since instanceof fails for it.
        if (!(o instanceof VersionedWrapper)) {
            return false;
        }
        WrapperImpl other = ((VersionedWrapper) o).impl;
        return this.impl.equals(other);
    }

    @Override
    public final int hashCode() {
        return this.impl.wrapped.hashCode();
    }

    @Override
    public final String toString() {
        return this.impl.wrapped.toString();
    }
}
