/*
 * Immutable holder for one crash event's application state, with every field public, final and set
 * once by the constructor. The constructor stores each argument as given, so the lists are the
 * caller's own objects, not copies.
 */
package com.belretec.messenger.support;

import java.util.List;

/**
 * An event's app state: its execution, threads, exceptions, background flag, signal, app process details and UI
 * orientation.
 */
public final class SessionEventApplication extends CrashlyticsReport.Session.Event.Application {
    public final CrashlyticsReport.Session.Event.Application.Execution execution;
    /**
     * Raw lists hold whatever element types the caller passed; nothing here checks them.
     */
    public final List threads;
    public final List exceptions;
    /**
     * Boxed Boolean, so null is accepted, unlike the primitive uiOrientation.
     */
    public final Boolean background;
    public final CrashlyticsReport.Session.Event.Application.ProcessDetails signal;
    public final List appProcessDetails;
    public final int uiOrientation;

    public SessionEventApplication(CrashlyticsReport.Session.Event.Application.Execution execution, List threads, List exceptions, Boolean background,
            CrashlyticsReport.Session.Event.Application.ProcessDetails signal, List appProcessDetails, int uiOrientation) {
        this.execution = execution;
        this.threads = threads;
        this.exceptions = exceptions;
        this.background = background;
        this.signal = signal;
        this.appProcessDetails = appProcessDetails;
        this.uiOrientation = uiOrientation;
    }
}
