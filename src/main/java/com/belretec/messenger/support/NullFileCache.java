/*
 * No-op e60 implementation: getFile always returns null and onEvent ignores its arguments.
 */
package com.belretec.messenger.support;

import java.io.File;

public class NullFileCache implements e60 {
    @Override
    public final File getFile(SignatureKey signatureKey) {
        return null;
    }

    @Override
    public final void onEvent(SignatureKey signatureKey, Syncer syncer) {
    }
}
