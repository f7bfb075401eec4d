/*
 * List iterator over a single element. The base class tracks the position, starting at the given
 * index, with a size of 1. next and previous return the same element and move the position by one,
 * and throw NoSuchElementException when the base reports no room in that direction.
 */
package com.belretec.messenger.support;

import java.util.NoSuchElementException;

public final class SingletonIterator extends IndexedListIterator {
   public final Object element;

   public SingletonIterator(Object element, int index) {
      super(index, 1);
      this.element = element;
   }

   @Override
   public final Object next() {
      if (this.hasNext()) {
         this.position++;
         return this.element;
      } else {
         throw new NoSuchElementException();
      }
   }

   @Override
   public final Object previous() {
      if (this.hasPrevious()) {
         this.position--;
         return this.element;
      } else {
         throw new NoSuchElementException();
      }
   }
}
