/*
 * Holds one URL as given and prints as that URL's own string form.
 */
package com.belretec.messenger.support;

import java.net.URL;

public class UrlWrapper {
    public final URL url;

    public UrlWrapper(URL url2) {
        this.url = url2;
    }

    @Override
    public final String toString() {
        return this.url.toString();
    }
}
