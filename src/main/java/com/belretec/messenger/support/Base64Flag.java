/*
 * Turns a flag's Base64 string into a BinaryValue, keeping the latest string and its parsed result
 * under lock so reading the same string again skips decoding and parsing. Malformed input is
 * logged with the flag name and yields null.
 */
package com.belretec.messenger.support;

import android.util.Base64;
import android.util.Log;

import java.io.IOException;

public final class Base64Flag extends FlagBase {
    public final Object lock = new Object();
    public String cachedKey;
    public BinaryValue cachedValue;

    public Base64Flag(UriDescriptor uriDescriptor, String str, BinaryValue defaultValue) {
        super(uriDescriptor, str, defaultValue);
    }

    @Override
    public final Object parseBytes(String str) {
        try {
            BinaryValue value;
            synchronized (this.lock) {
                // Key and value are replaced together inside the lock, so a reader holding it sees
                // them as a matching pair.
                if (!str.equals(this.cachedKey)) {
                    BinaryValue parsed = BinaryValue.parse(Base64.decode(str, 3));
                    this.cachedKey = str;
                    this.cachedValue = parsed;
                }
                value = this.cachedValue;
            }
            return value;
        } catch (IOException | IllegalArgumentException unused) {
            String str2 = this.name;
            StringBuilder sb = new StringBuilder(str.length() + 27 + String.valueOf(str2).length());
            sb.append("Invalid byte[] value for ");
            sb.append(str2);
            sb.append(": ");
            sb.append(str);
            Log.e("PhenotypeFlag", sb.toString());
            return null;
        }
    }
}
