/*
 * Collects arch, libraryName and buildId, and builds a NativeLibraryInfo only when all three are
 * set.
 */
package com.belretec.messenger.support;

public final class NativeLibraryBuilder extends CrashReport.ExitInfo.NativeLibrary.Builder {
    public String arch;
    public String libraryName;
    public String buildId;

    public final NativeLibraryInfo build() {
        // Each missing field adds its name with a leading space. For example, missing arch and
        // buildId gives " arch buildId", which is joined to the message prefix.
        if (this.arch == null || this.libraryName == null || this.buildId == null) {
            StringBuilder sb = new StringBuilder();
            if (this.arch == null) {
                sb.append(" arch");
            }
            if (this.libraryName == null) {
                sb.append(" libraryName");
            }
            if (this.buildId == null) {
                sb.append(" buildId");
            }
            throw new IllegalStateException(ComposerUpdater.join("Missing required properties:", sb));
        }
        String arch = this.arch;
        String libraryName = this.libraryName;
        String buildId = this.buildId;
        return new NativeLibraryInfo(arch, libraryName, buildId);
    }
}
