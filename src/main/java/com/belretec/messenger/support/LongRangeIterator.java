/*
 * Iterates a long progression from first by step, handing out values until the one equal to end.
 * hasNext reads a stored flag rather than comparing, and the flag is cleared when that last value
 * is returned; first 1, last 7, step 3 yields 1, 4, 7.
 */
package com.belretec.messenger.support;

import kotlin.collections.LongIterator;

import java.util.NoSuchElementException;

final public class LongRangeIterator extends LongIterator {
   public final long end;
   public boolean remaining;
   public long next;
   public final long step;

   public LongRangeIterator(long first, long last, long step) {
      this.step = step;
      this.end = last;
      // An empty range, such as first 5, last 1, step 1, starts with remaining false and next set
      // to last.
      boolean inProgress = step > (long)0 ? first <= last : first >= last;
      this.remaining = inProgress;
      this.next = inProgress ? first : last;
   }

   @Override
   public final long nextLong() {
         long value = this.next;
         if (value == this.end) {
            if (!this.remaining) {
               throw new NoSuchElementException();
            }

            this.remaining = false;
         } else {
            this.next += this.step;
         }

         return value;
   }

   @Override
   public final boolean hasNext() {
      return this.remaining;
   }
}
