/*
 * Final subclass that passes its int mode straight to BoxAlignmentKey and adds no members.
 */
package com.belretec.messenger.support;

/** The {@link VersionedHelper} implementation from API 24, which keeps the mode it is given. */
public final class VersionedHelperApi24 extends BoxAlignmentKey {
    public VersionedHelperApi24(int mode) {
        super(mode);
    }
}
