/*
 * Function0 that, when run, passes its captured source and the captured event's value to that
 * source's listener.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NotifyAction extends Lambda implements Function0 {
   public final EventSource $this_notify;
   public final ConditionData $event;

   public NotifyAction(EventSource source, ConditionData event) {
      super(0);
      this.$this_notify = source;
      this.$event = event;
   }

   @Override
   public final Object invoke() {
      // The value is cast to EventPayload only at call time, so a value of another type throws
      // here and not at construction.
      this.$this_notify.listener.onEvent(this.$this_notify, (EventPayload)this.$event.value);
      return Unit.INSTANCE;
   }
}
