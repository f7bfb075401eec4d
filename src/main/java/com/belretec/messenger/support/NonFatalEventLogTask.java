/*
 * Runnable that writes a debug line and then hands one non-fatal event to the coordinator's
 * ReportPersistence, together with the id of the session it was captured in and its high-priority
 * flag.
 */
package com.belretec.messenger.support;

public final class NonFatalEventLogTask implements Runnable {
    public final CrashReport.Session.Event eventDetails;
    public final EventSession event;
    public final boolean isHighPriority;
    public final SessionReportCoordinator owner;

    public NonFatalEventLogTask(SessionReportCoordinator owner, CrashReport.Session.Event eventDetails, EventSession event, boolean isHighPriority) {
        this.owner = owner;
        this.eventDetails = eventDetails;
        this.event = event;
        this.isHighPriority = isHighPriority;
    }

    @Override
    public final void run() {
        SessionReportCoordinator coordinator = this.owner;
        DiagnosticLogger.shared.debug("disk worker: log non-fatal event to persistence", null);
        EventSession session = this.event;
        // Persistence is read from the coordinator when run executes, not at construction, so
        // whatever instance the coordinator holds at that moment is used.
        ReportPersistence persistence = coordinator.persistence;
        persistence.persistEvent(this.eventDetails, session.id, this.isHighPriority);
    }
}
