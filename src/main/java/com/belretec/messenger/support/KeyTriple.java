/*
 * Holds a title, a subtitle and an item list; equality and hash cover all three fields, and each
 * may be null.
 */
package com.belretec.messenger.support;

import java.util.Objects;

import java.util.List;

public final class KeyTriple {
   public String title;
   public String subtitle;
   public List items;

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof KeyTriple)) {
         return false;
      } else {
         KeyTriple that = (KeyTriple)other;
         // Compares title, then subtitle, then items, and stops at the first mismatch. Two
         // instances whose three fields are all null are equal.
         return !Objects.equals(this.title, that.title)?false:(!Objects.equals(this.subtitle, that.subtitle)?false:Objects.equals(this.items, that.items));
      }
   }

   @Override
   public final int hashCode() {
      // The fields are mutable, so changing one after the object is used as a hash key changes its
      // hash.
      int hash = Objects.hash(new Object[]{this.title, this.subtitle, this.items});
      return hash;
   }
}
