/*
 * For a module id, returns the local-or-remote choice as a ModuleSelection.
 */
package com.belretec.messenger.support;

import android.content.Context;

/**
 * Chooses which version of a dynamite module to load.
 */
public interface ModuleVersionPolicy {
    ModuleSelection selectModule(Context context, String moduleId, VersionSource versions);
}
