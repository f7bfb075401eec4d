package com.belretec.messenger.support;

import android.content.Context;

/**
 * Declares two lookups that map a Context and a string to an int version.
 */
public interface ModuleVersionProvider {
    int getModuleVersion(Context context, String str, boolean z);

    int getRemoteVersion(Context context, String str);
}
