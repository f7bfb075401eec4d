/*
 * Holds a parcelled bundle in a final field, kept exactly as given.
 */
package com.belretec.messenger.support;

import android.os.Bundle;

/**
 * A parcelled bundle (field 2), as its creator reads it.
 */
public final class BundleWrapper {
    public final Bundle bundle;

    public BundleWrapper(Bundle bundle) {
        this.bundle = bundle;
    }
}
