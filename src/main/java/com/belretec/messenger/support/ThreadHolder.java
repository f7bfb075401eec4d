/*
 * ThreadEventLoop whose getThread returns the thread supplied at construction.
 */
package com.belretec.messenger.support;

import org.jetbrains.annotations.NotNull;

public final class ThreadHolder extends ThreadEventLoop {
   public final Thread thread;

   public ThreadHolder(@NotNull Thread thread) {
      this.thread = thread;
   }

   @NotNull
   @Override
   public final Thread getThread() {
      return this.thread;
   }
}
