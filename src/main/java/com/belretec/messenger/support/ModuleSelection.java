/*
 * Plain mutable fields that are all 0 until set, so an untouched selection means neither version.
 */
package com.belretec.messenger.support;

/**
 * A dynamite module choice: the local and remote versions and which one is selected (-1 local, 1 remote, 0 neither).
 */
public final class ModuleSelection {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
