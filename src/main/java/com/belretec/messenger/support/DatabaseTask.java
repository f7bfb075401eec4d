/*
 * Serves two roles, chosen by the constructor. In the scheduling role, schedule wraps the stored
 * Runnable (kind 0) or Callable (other kinds) with the given content wrapper and schedules it on
 * the scheduler's executor after the stored delay. In the uploader role, execute adds one upload
 * attempt to each given event. It then records events that reached 16 attempts as dropped, per
 * transport, and deletes them. Finally it saves the target's next call time.
 */
package com.belretec.messenger.support;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

public final class DatabaseTask implements ScheduledFutureFactory, GuardedSection {
    public final int kind;
    public final Object this0;
    public final Object this1;
    public final Object this2;
    public final long this3;

    /**
     * This is the scheduling constructor: j4 is the delay in timeUnit, and kind selects a Runnable
     * (0) or a Callable.
     */
    public DatabaseTask(DelegatingScheduler scheduler, Object obj, long j4, TimeUnit timeUnit, int i4) {
        this.kind = i4;
        this.this0 = scheduler;
        this.this1 = obj;
        this.this3 = j4;
        this.this2 = timeUnit;
    }

    @Override
    public ScheduledFuture schedule(ContentWrapper contentWrapper) {
        switch (this.kind) {
            case 0: {
                DelegatingScheduler scheduler = (DelegatingScheduler) this.this0;
                RunnableTask task = new RunnableTask(scheduler, (Runnable) this.this1, contentWrapper, 1);
                return scheduler.executor.schedule(task, this.this3, (TimeUnit) this.this2);
            }
            default: {
                DelegatingScheduler scheduler = (DelegatingScheduler) this.this0;
                CallableTask task = new CallableTask(scheduler, (Callable) this.this1, contentWrapper);
                return scheduler.executor.schedule(task, this.this3, (TimeUnit) this.this2);
            }
        }
    }

    @Override
    public Object execute() {
        EventUploader uploader = (EventUploader) this.this0;
        EventDatabase eventDatabase = (EventDatabase) uploader.eventStore;
        Iterable iterable = (Iterable) this.this1;
        // An empty id list skips all database work, but the next call time is still saved below.
        if (iterable.iterator().hasNext()) {
            // The increment, count and delete run in one transaction. If any step throws,
            // setTransactionSuccessful is never reached and endTransaction rolls all of them back.
            String str = "UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in " + EventDatabase.toIdList(iterable);
            SQLiteDatabase database = eventDatabase.getDatabase();
            database.beginTransaction();
            try {
                database.compileStatement(str).execute();
                // Drops are counted per transport before the rows are deleted, so each transport's
                // loss is recorded. For example, three events at 16 attempts for one transport
                // produce one record with count 3.
                Cursor rawQuery = database.rawQuery("SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", null);
                try {
                    while (rawQuery.moveToNext()) {
                        eventDatabase.recordDroppedEvents(rawQuery.getInt(0), DropReason.MAX_RETRIES_REACHED, rawQuery.getString(1));
                    }
                } finally {
                    rawQuery.close();
                }
                // This threshold must match the count query above, or the recorded drops would
                // differ from the rows actually deleted.
                database.compileStatement("DELETE FROM events WHERE num_attempts >= 16").execute();
                database.setTransactionSuccessful();
            } finally {
                database.endTransaction();
            }
        }
        // The next call time is the current clock plus this3; for example, clock 1000 and this3
        // 500 give 1500.
        long nextCallTime = uploader.clock.getTime() + this.this3;
        eventDatabase.saveNextCallTime(new NextCallTime(nextCallTime, (TransportTarget) this.this2));
        return null;
    }

    /**
     * This is the uploader constructor; kind is fixed at 2 and this3 is the delay added to the
     * clock.
     */
    public DatabaseTask(EventUploader uploader, Iterable iterable, TransportTarget transportTarget, long j4) {
        this.kind = 2;
        this.this0 = uploader;
        this.this1 = iterable;
        this.this2 = transportTarget;
        this.this3 = j4;
    }
}
