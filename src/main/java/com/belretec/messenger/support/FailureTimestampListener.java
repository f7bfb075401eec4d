package com.belretec.messenger.support;

public final class FailureTimestampListener implements FailureListener
{
    public final MeasurementReporter reporter;
    public final long timestamp;
    
    public FailureTimestampListener(final MeasurementReporter reporter, final long timestamp) {
        this.reporter = reporter;
        this.timestamp = timestamp;
    }
    
    @Override
    public final void onFailure(final Exception ex) {
        this.reporter.lastReportTime.set(this.timestamp);
    }
}
