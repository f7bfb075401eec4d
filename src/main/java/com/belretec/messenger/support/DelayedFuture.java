/*
 * One-shot RunnableScheduledFuture that runs a Callable at an absolute wall-clock time and reports
 * the outcome through a CompleterFuture. The constructor builds that future from a SharedResolver
 * given this object, the Handler and the callable. run hands the callable's value or exception to
 * whatever ResultCompleter sits in pending. Cancel and cancel status go to future, while
 * completion checks and get go to its delegate.
 */
package com.belretec.messenger.support;

import android.os.Handler;

import java.util.concurrent.Callable;
import java.util.concurrent.Delayed;
import java.util.concurrent.RunnableScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicReference;

public final class DelayedFuture implements RunnableScheduledFuture {
  public final Callable callable;
  public final long triggerAtMillis;
  public final CompleterFuture future;
  public final AtomicReference pending = new AtomicReference<>(null);

  @Override
  public final long getDelay(final TimeUnit timeUnit) {
    // Remaining time, negative once the trigger has passed. For example, a trigger 1500 ms ahead
    // reads as 1 in seconds, because convert truncates.
    return timeUnit.convert(
            this.triggerAtMillis - System.currentTimeMillis(), TimeUnit.MILLISECONDS);
  }

  @Override
  public final int compareTo(final Object o) {
    final Delayed delayed = (Delayed) o;
    final TimeUnit timeUnit = TimeUnit.MILLISECONDS;
    // Orders by remaining delay in milliseconds, so the earliest trigger sorts first.
    return Long.compare(this.getDelay(timeUnit), delayed.getDelay(timeUnit));
  }

  @Override
  public final void run() {
    // getAndSet(null) hands the completer out only once. A second run, or a run before any
    // completer is stored, does nothing.
    final ResultCompleter completer = (ResultCompleter) this.pending.getAndSet(null);
    if (completer != null) {
      try {
        completer.set(this.callable.call());
      } catch (final Exception e) {
        completer.setException(e);
      }
    }
  }

  @Override
  public final boolean isPeriodic() {
    return false;
  }

  @Override
  public final boolean cancel(final boolean b) {
    return this.future.cancel(b);
  }

  @Override
  public final boolean isCancelled() {
    return this.future.isCancelled();
  }

  @Override
  public final boolean isDone() {
    return this.future.delegate.isDone();
  }

  @Override
  public final Object get() {
    return this.future.delegate.get();
  }

  @Override
  public final Object get(final long n, final TimeUnit timeUnit) throws InterruptedException, TimeoutException {
    return this.future.delegate.get(n, timeUnit);
  }

  public DelayedFuture(final Handler handler, final long triggerAtMillis, final Callable callable) {
    this.triggerAtMillis = triggerAtMillis;
    this.callable = callable;
    this.future =
        CallbackFutures.getFuture(
            new SharedResolver(
                this,
                handler,
                callable, 16, false));
  }
}
