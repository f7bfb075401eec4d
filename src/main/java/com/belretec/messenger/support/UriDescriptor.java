/*
 * Holds a Uri with a label and a description. The one-argument constructor fills both text fields
 * with empty strings.
 */
package com.belretec.messenger.support;

import android.net.Uri;

public final class UriDescriptor {
    public final Uri uri;
    public final String label;
    public final String description;

    public UriDescriptor(Uri uri) {
        this(uri, "", "");
    }

    public UriDescriptor(Uri uri, String label, String description) {
        this.uri = uri;
        this.label = label;
        this.description = description;
    }
}
