/*
 * Builds a Crashlytics session event application record, where execution and uiOrientation are
 * required and the other fields may be null.
 */
package com.belretec.messenger.support;

import java.util.List;

public final class ExecutionBuilder extends CrashlyticsReport.Session.Event.Application.Builder {
    public CrashlyticsReport.Session.Event.Application.Execution execution;
    public List threads;
    public List exceptions;
    public Boolean background;
    public CrashlyticsReport.Session.Event.Application.ProcessDetails signal;
    public List appProcessDetails;
    public int uiOrientation;
    /**
     * Bit 0 records that uiOrientation was set, since an int has no null to show that it is
     * missing.
     */
    public byte initFlags;

    public final SessionEventApplication build() {
        // Builds only when initFlags is exactly 1 and execution is non-null.
        if (this.initFlags == 1) {
            CrashlyticsReport.Session.Event.Application.Execution bVar = this.execution;
            if (bVar != null) {
                return new SessionEventApplication(bVar, this.threads, this.exceptions, this.background, this.signal, this.appProcessDetails, this.uiOrientation);
            }
        }
        // Lists each missing property. For example, a null execution with the flag set throws
        // "Missing required properties: execution".
        StringBuilder sb3 = new StringBuilder();
        if (this.execution == null) {
            sb3.append(" execution");
        }
        if ((1 & this.initFlags) == 0) {
            sb3.append(" uiOrientation");
        }
        throw new IllegalStateException(ComposerUpdater.join("Missing required properties:", sb3));
    }
}
