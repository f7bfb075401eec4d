/*
 * Schedules work for a ContentWrapper and returns the resulting ScheduledFuture.
 */
package com.belretec.messenger.support;

import java.util.concurrent.ScheduledFuture;

public interface ScheduledFutureFactory {
    ScheduledFuture schedule(ContentWrapper cache);
}
