/*
 * Ties a recomposition driver to a lifecycle owner. ON_CREATE launches the driver's run block on
 * the given scope. ON_START opens the frame clock's latch and then resumes the driver, ON_STOP
 * pauses it and ON_DESTROY cancels it. The frame clock is optional; when it is null, ON_START only
 * resumes the driver. All other events are ignored.
 */
package com.belretec.messenger.support;

import androidx.lifecycle.Lifecycle.Event;
import androidx.lifecycle.LifecycleOwner;



import android.view.View;

import java.util.ArrayList;

import kotlin.Unit;

public final class LifecycleCoroutineObserver implements EventDispatcher {
   public final RecompositionDriver observer;
   public final ConditionData block;
   public final View view;
   public final ScopeHandle scope;
   public final PausableFrameClock holder;

   public LifecycleCoroutineObserver(ScopeHandle scope, PausableFrameClock holder, RecompositionDriver observer, ConditionData block, View view) {
      this.scope = scope;
      this.holder = holder;
      this.observer = observer;
      this.block = block;
      this.view = view;
   }

   @Override
   public final void dispatch(LifecycleOwner owner, Event event) {
      switch (event) {
         case ON_CREATE:
            // Hands the block, the driver, the owner, this observer and the view to
            // RecomposerRunBlock, and launches it with LaunchMode.UNDISPATCHED; the trailing 1 is
            // forwarded as given.
            CoroutineLauncher.launch(this.scope, null, LaunchMode.UNDISPATCHED, new RecomposerRunBlock(this.block, this.observer, owner, this, this.view, null), 1);
            break;
         case ON_START:
            PausableFrameClock frameClock = this.holder;
            if (frameClock != null) {
               // Открываем защёлку и возобновляем все ожидающие продолжения
               ResumeLatch latch = frameClock.latch;
               // All steps below run under the latch lock, so a later ON_START finds the latch
               // open and skips them.
               synchronized (latch.lock) {
                  if (!latch.isOpen()) {
                     ArrayList awaiters = latch.awaiters;
                     // Swapping makes latch.awaiters the spare list and turns the drained list
                     // into the next spare once cleared, so no new list is allocated.
                     latch.awaiters = latch.spareList;
                     latch.spareList = awaiters;
                     latch.open = true;
                     int size = awaiters.size();
                     for (int i = 0; i < size; i++) {
                        ResumableCallback callback = (ResumableCallback) awaiters.get(i);
                        OutcomeCompanion companion = Outcome.Companion;
                        // Each waiter is resumed with Unit while the lock is still held.
                        callback.resumeWith(Unit.INSTANCE);
                     }
                     awaiters.clear();
                     Unit result = Unit.INSTANCE;
                  }
               }
            }

            // Runs on every ON_START, even when the holder is null or the latch was already open.
            this.observer.resume();
            break;
         case ON_STOP:
            this.observer.pause();
            break;
         case ON_DESTROY:
            this.observer.cancel();
            break;
         default:
            break;
      }

   }
}
