/*
 * Holds a file's name, path, size, read-only flag and modification time, plus a selection flag
 * that is the only mutable field.
 */
package com.belretec.messenger.support;

public final class FileRecord {
    public final String name;
    public final String path;
    public final long size;
    public boolean selected;
    public final long lastModified;
    public final boolean readOnly;

    public FileRecord(String str, String str2, long j) {
        // The short form sets readOnly to false and lastModified to 0.
        this(str, str2, j, false, 0);
    }

    public FileRecord(String name, String path, long j, boolean z, long j2) {
        this.name = name;
        this.path = path;
        this.size = j;
        // Selection always starts cleared, whichever constructor is used.
        this.selected = false;
        this.readOnly = z;
        this.lastModified = j2;
    }
}
