/*
 * Applies one of four selection rules over a VersionSource. Each rule fills a new ModuleSelection
 * with the looked-up versions and a selection value. A version of 0 counts as absent throughout.
 * Mode 0 may skip the remote lookup, mode 2 varies the flag it passes to getRemoteVersion, and
 * mode 1 and the default rule always look up both versions with true.
 */
package com.belretec.messenger.support;

import android.content.Context;

/**
 * Chooses between the local and the remote module version; {@code mode} selects the rule.
 * A selection of -1 means local, 1 means remote and 0 means neither.
 */
public final class VersionComparator implements ModuleVersionPolicy, SelectionPolicy {
    /**
     * Fixed at construction; 0, 1 and 2 pick their own rule, and every other value uses the
     * default branch.
     */
    public final int mode;

    public VersionComparator(int mode) {
        this.mode = mode;
    }

    @Override
    public ModuleSelection selectModule(Context context, String moduleId, VersionSource versions) {
        switch (mode) {
            case 0:
                {
                    // Prefers any local version; the remote one is only asked for when there is none.
                    ModuleSelection state = new ModuleSelection();
                    state.localVersion = versions.getLocalVersion(context, moduleId);
                    if (state.localVersion != 0) {
                        // With local 5, selection is -1, getRemoteVersion is never called, and
                        // remoteVersion keeps ModuleSelection's initial value.
                        state.selection = -1;
                    } else {
                        state.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                        if (state.remoteVersion != 0) {
                            // When both versions are 0, selection is never assigned here and keeps
                            // its initial value from ModuleSelection.
                            state.selection = 1;
                        }
                    }
                    return state;
                }
            case 1:
                {
                    // Picks the higher version, local on a tie.
                    ModuleSelection state = new ModuleSelection();
                    state.localVersion = versions.getLocalVersion(context, moduleId);
                    state.remoteVersion = versions.getRemoteVersion(context, moduleId, true);

                    // For example, local 0 and remote 0 give 0, local 3 and remote 3 give -1, and
                    // local 2 and remote 4 give 1.
                    if (state.localVersion == 0 && state.remoteVersion == 0) {
                        state.selection = 0;
                        return state;
                    } else {
                        if (state.localVersion >= state.remoteVersion) {
                            state.selection = -1;
                        } else {
                            state.selection = 1;
                        }
                        return state;
                    }
                }
            case 2:
                {
                    // Like mode 1, but the remote lookup flag depends on whether a local version exists.
                    ModuleSelection state = new ModuleSelection();
                    state.localVersion = versions.getLocalVersion(context, moduleId);
                    // true is passed only when no local version was found, and false when one was.
                    if (state.localVersion == 0) {
                        state.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                    } else {
                        state.remoteVersion = versions.getRemoteVersion(context, moduleId, false);
                    }
                    if (state.localVersion == 0 && state.remoteVersion == 0) {
                        state.selection = 0;
                        return state;
                    } else {
                        // For example, local 7 and remote 0 give -1, while local 0 and remote 2
                        // give 1.
                        if (state.localVersion >= state.remoteVersion) {
                            state.selection = -1;
                        } else {
                            state.selection = 1;
                        }
                    }
                    return state;
                }
            default:
                {
                    // Picks the higher version, remote on a tie.
                    ModuleSelection state = new ModuleSelection();
                    state.localVersion = versions.getLocalVersion(context, moduleId);
                    state.remoteVersion = versions.getRemoteVersion(context, moduleId, true);
                    if (state.localVersion == 0 && state.remoteVersion == 0) {
                        state.selection = 0;
                        return state;
                    } else {
                        // Ties go remote: local 3 and remote 3 give 1. Only a strictly higher
                        // local version, such as 4 against 3, gives -1.
                        if (state.remoteVersion < state.localVersion) {
                            state.selection = -1;
                        } else {
                            state.selection = 1;
                        }
                        return state;
                    }
                }
        }
    }
}
