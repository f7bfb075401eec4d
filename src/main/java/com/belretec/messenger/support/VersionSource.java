/*
 * Interface for looking up a module's local and remote version numbers by Context and module id.
 */
package com.belretec.messenger.support;

import android.content.Context;

/**
 * Where a dynamite module's local and remote versions are read.
 */
public interface VersionSource {
    int getLocalVersion(Context context, String moduleId);

    int getRemoteVersion(Context context, String moduleId, boolean forceStaging);
}
