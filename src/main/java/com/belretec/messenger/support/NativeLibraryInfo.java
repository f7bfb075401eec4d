/*
 * Holds three strings set once in the constructor and read directly as public final fields, with
 * no checks for null or empty values.
 */
package com.belretec.messenger.support;

/**
 * A native library of an app exit: its architecture, name and build id.
 */
public final class NativeLibraryInfo {
    public final String arch;
    public final String libraryName;
    public final String buildId;

    public NativeLibraryInfo(String arch, String libraryName, String buildId) {
        this.arch = arch;
        this.libraryName = libraryName;
        this.buildId = buildId;
    }
}
