/*
 * A Play services task failure listener that, whatever the exception, stores the timestamp
 * captured at construction as the reporter's last report time.
 */
package com.belretec.messenger.support;

import com.google.android.gms.tasks.OnFailureListener;

public final class FailureTimestampListener implements OnFailureListener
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
