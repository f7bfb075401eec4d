/*
 * One object serves several roles, chosen by a kind number and a stored string. It can filter text
 * spans against that string, read and cache a boolean Gservices flag named by it, turn it into a
 * File, and describe itself in toString. The constants pair the names TINK, CRUNCHY, LEGACY and
 * NO_PREFIX with kinds 0 to 2. The constructor taking an Object sets kind 7, the only kind whose
 * toString queries the Android keystore.
 */
package com.belretec.messenger.support;

import android.content.ContentResolver;
import android.net.Uri;
import android.security.keystore.KeyGenParameterSpec;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.cert.CertificateException;
import java.util.HashMap;

public final class MasterKey implements TextSpanCallback, ValueProvider, FileSource {
    public static final MasterKey TINK_0 = new MasterKey("TINK", 0);
    public static final MasterKey CRUNCHY_0 = new MasterKey("CRUNCHY", 0);
    public static final MasterKey LEGACY_0 = new MasterKey("LEGACY", 0);
    public static final MasterKey NO_PREFIX_0 = new MasterKey("NO_PREFIX", 0);
    public static final MasterKey TINK_1 = new MasterKey("TINK", 1);
    public static final MasterKey CRUNCHY_1 = new MasterKey("CRUNCHY", 1);
    public static final MasterKey NO_PREFIX_1 = new MasterKey("NO_PREFIX", 1);
    public static final MasterKey TINK_2 = new MasterKey("TINK", 2);
    public static final MasterKey CRUNCHY_2 = new MasterKey("CRUNCHY", 2);
    public static final MasterKey LEGACY_2 = new MasterKey("LEGACY", 2);
    public static final MasterKey NO_PREFIX_2 = new MasterKey("NO_PREFIX", 2);
    /**
     * Drives toString: kinds 0 to 2 print the stored string, kind 7 prints a keystore description,
     * and any other kind falls back to Object.toString.
     */
    public final int kind;
    /**
     * Not final; left null by the int-only constructor.
     */
    public String keyAlias;

    /**
     * Leaves keyAlias null.
     */
    public MasterKey(int kind) { this.kind = kind; }

    @Override
    public boolean filter(CharSequence source, int start, int end, EmojiGlyph dest) {
        // A span whose text differs from keyAlias returns true and leaves dest untouched.
        if (!TextUtils.equals(source.subSequence(start, end), keyAlias)) {
            return true;
        }
        // Keeps the two low flag bits, clears the others and sets the 4 bit. Example: 0b1011
        // becomes 0b0111.
        dest.flags = (dest.flags & 0x3) | 0x4;
        return false;
    }

    // Reads a boolean Gservices flag, caching the parsed value.
    @Override
    public Object readBooleanFlag() {
        ContentResolver contentResolver = AppContextHolder.context.getContentResolver();
        Uri contentUri = GservicesStore.contentUri;
        Object lock;
        // The version token is read in the same locked block as the load, and that token is later
        // passed to putCached with the result.
        synchronized (GservicesStore.class) {
            GservicesStore.ensureLoaded(contentResolver);
            lock = GservicesStore.versionToken;
        }
        HashMap map = GservicesStore.booleanCache;
        Boolean storedValue = Boolean.FALSE;
        Boolean booleanValue = (Boolean) GservicesStore.getCached(map, keyAlias, storedValue);
        boolean result;
        if (booleanValue != null) {
            result = booleanValue;
        } else {
            String value = GservicesStore.getString(contentResolver, keyAlias);
            // A missing or empty value reads as false. booleanValue is null on this path, so null
            // is cached.
            if (value != null && !value.equals("")) {
                if (GservicesStore.truePattern.matcher(value).matches()) {
                    storedValue = Boolean.TRUE;
                    result = true;
                } else {
                    if (!GservicesStore.falsePattern.matcher(value).matches()) {
                        Log.w("Gservices", TextConcat.concat("attempt to read gservices key ", keyAlias, " (value \"", value, "\") as boolean"));
                        storedValue = booleanValue;
                    }
                    result = false;
                }
            } else {
                storedValue = booleanValue;
                result = false;
            }
            // Every cache miss ends here, including the paths that store null.
            GservicesStore.putCached(lock, map, keyAlias, storedValue);
        }
        return result;
    }

    @Override public Object asObject() { return this; }

    /**
     * Uses keyAlias directly as a file path.
     */
    @Override public File toFile() { return new File(keyAlias); }

    public MasterKey(String keyAlias, int i) {
        this.kind = i;
        this.keyAlias = keyAlias;
    }

    public MasterKey(String keyAlias, Object spec) {
        this.kind = 7;
        this.keyAlias = keyAlias;
        // The cast throws ClassCastException if spec is not a KeyGenParameterSpec.
        KeyGenParameterSpec keyGenParameterSpec = (KeyGenParameterSpec) spec;
    }

    @Override public String toString() {
        switch (this.kind) {
            // Kinds 0 to 2 print only the stored string, so TINK_0 and TINK_1 both print TINK.
            case 0: return this.keyAlias;
            case 1: return this.keyAlias;
            case 2: return this.keyAlias;
            case 7:
                StringBuilder sb = new StringBuilder("MasterKey{keyAlias=");
                String str = keyAlias;
                sb.append(str);
                sb.append(", isKeyStoreBacked=");
                boolean containsAlias = false;

                // Loads the platform AndroidKeyStore and checks for the alias. Any of the caught
                // exceptions leaves the flag false, giving output such as MasterKey{keyAlias=k,
                // isKeyStoreBacked=false}.
                try {
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    keyStore.load(null);
                    containsAlias = keyStore.containsAlias(str);
                } catch (KeyStoreException | CertificateException | NoSuchAlgorithmException | IOException e) {
                }
                return sb.append(containsAlias).append("}").toString();
            default:
                return super.toString();
        }
    }
}
