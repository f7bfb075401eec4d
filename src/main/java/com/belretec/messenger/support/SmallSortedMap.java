/*
 * Sorted map that keeps up to maxSize entries in an array list ordered by key and puts the rest in
 * a TreeMap overflow. Lookups binary-search the list before checking the overflow. An insert into
 * a full list pushes the list's largest entry into the overflow, and a removal from the list pulls
 * the overflow's smallest entry back, so every list key stays below every overflow key. Every
 * mutating path calls checkMutable first, which throws once immutable is set.
 */
package com.belretec.messenger.support;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
   public static final int NO_SIZE;
   /**
    * Capacity of the sorted list; a key whose insertion point is at or beyond this goes to the
    * overflow.
    */
   public final int maxSize;
   /**
    * Starts as the shared empty list and is replaced by an ArrayList on the first insert.
    */
   public List list;
   /**
    * Starts as an empty immutable map; ensureSortedOverflow replaces it with a TreeMap before the
    * first write.
    */
   public Map overflow;
   public boolean immutable;
   /**
    * Created lazily by entrySet; declared volatile, so an assigned view is visible to other
    * threads.
    */
   public volatile MapViewSet entrySetView;
   /**
    * Descending view of the same TreeMap, replaced together with overflow.
    */
   public Map descendingOverflow;

   static {
      NO_SIZE = 0;
   }

   public SmallSortedMap(int maxSize) {
      this.maxSize = maxSize;
      this.list = Collections.emptyList();
      this.overflow = Collections.emptyMap();
      this.descendingOverflow = Collections.emptyMap();
   }

   // Returns the index of the key in the sorted list, or -(insertion point + 1) if absent.
   public final int binarySearch(Comparable key) {
      int size = this.list.size();
      int high = size - 1;
      // Checks the last key first, so a key above every list key skips the loop. Example: keys
      // [2,5,9] and key 12 give -(3+1) = -4; key 9 gives 2.
      if (high >= 0) {
         int cmp = key.compareTo(((SortedMapEntry)this.list.get(high)).key);
         if (cmp > 0) {
            return -(size + 1);
         }
         if (cmp == 0) {
            return high;
         }
      }
      int low = 0;
      while (low <= high) {
         int mid = (low + high) / 2;
         int cmp = key.compareTo(((SortedMapEntry)this.list.get(mid)).key);
         if (cmp < 0) {
            high = mid - 1;
            continue;
         }
         // Reached only when cmp is 0, so the key was found at mid.
         if (cmp <= 0) {
            return mid;
         }
         low = mid + 1;
      }
      // Example: keys [2,5,9] and key 6 end with low 2, giving -3, which means insertion point 2.
      return -(low + 1);
   }

   public final void checkMutable() {
      if (this.immutable) {
         throw new UnsupportedOperationException();
      }
   }

   @Override
   public final void clear() {
      this.checkMutable();
      if (!this.list.isEmpty()) {
         this.list.clear();
      }

      if (!this.overflow.isEmpty()) {
         this.overflow.clear();
      }

   }

   public final Iterable overflowIterable() {
      return this.overflow.isEmpty() ? EmptySet.INSTANCE : this.overflow.entrySet();
   }

   public final SortedMap ensureSortedOverflow() {
      this.checkMutable();
      // A TreeMap is swapped in only while overflow is empty, so no entries are lost; after that,
      // the cast below holds.
      if (this.overflow.isEmpty() && !(this.overflow instanceof TreeMap)) {
         TreeMap map = new TreeMap();
         this.overflow = map;
         this.descendingOverflow = map.descendingMap();
      }

      return (SortedMap)this.overflow;
   }

   public final Object putInternal(Comparable key, Object value) {
      this.checkMutable();
      int index = this.binarySearch(key);
      if (index >= 0) {
         return ((SortedMapEntry)this.list.get(index)).setValue(value);
      } else {
         this.checkMutable();
         // Allocates the list on first use, with capacity maxSize.
         if (this.list.isEmpty() && !(this.list instanceof ArrayList)) {
            this.list = new ArrayList(this.maxSize);
         }

         // Turns the negative search result back into the insertion point; e.g. -3 gives 2.
         index = -(index + 1);
         // With maxSize 2 and keys [1,3], inserting 5 gives point 2, so the entry goes straight to
         // the overflow.
         if (index >= this.maxSize) {
            return this.ensureSortedOverflow().put(key, value);
         } else {
            // With maxSize 2 and keys [1,3], inserting 2 first moves 3 to the overflow, leaving
            // [1,2].
            if (this.list.size() == this.maxSize) {
               SortedMapEntry last = (SortedMapEntry)this.list.remove(this.maxSize - 1);
               this.ensureSortedOverflow().put(last.key, last.value);
            }

            this.list.add(index, new SortedMapEntry(this, key, value));
            return null;
         }
      }
   }

   public final Object removeAt(int index) {
      this.checkMutable();
      Object removed = ((SortedMapEntry)this.list.remove(index)).value;
      // Appends the overflow's smallest entry at the end; this keeps the list sorted because every
      // overflow key is above every list key.
      if (!this.overflow.isEmpty()) {
         Iterator iterator = this.ensureSortedOverflow().entrySet().iterator();
         Map.Entry entry = (Map.Entry)iterator.next();
         this.list.add(new SortedMapEntry(this, (Comparable)entry.getKey(), entry.getValue()));
         // Removes the entry through the iterator after it has been copied into the list.
         iterator.remove();
      }

      return removed;
   }

   @Override
   public final boolean containsKey(Object key) {
      Comparable comparable = (Comparable)key;
      // A key that is not Comparable throws ClassCastException at the cast above.
      return this.binarySearch(comparable) >= 0 || this.overflow.containsKey(comparable);
   }

   @Override
   public final Set entrySet() {
      if (this.entrySetView == null) {
         this.entrySetView = new MapViewSet(this, 2);
      }

      return this.entrySetView;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof SmallSortedMap)) {
         // Maps of other types fall back to AbstractMap's entry-by-entry comparison.
         return super.equals(other);
      } else {
         SmallSortedMap otherMap = (SmallSortedMap)other;
         int size = this.size();
         if (size != otherMap.size()) {
            return false;
         } else {
            int listSize = this.list.size();
            // Equal list lengths allow a pairwise comparison of list entries; otherwise both entry
            // sets are compared.
            if (listSize == otherMap.list.size()) {
               for(int i = 0; i < listSize; ++i) {
                  if (!this.getEntry(i).equals(otherMap.getEntry(i))) {
                     return false;
                  }
               }

               // Sizes already match, so listSize differing from size means overflow entries
               // remain to be compared.
               if (listSize != size) {
                  return this.overflow.equals(otherMap.overflow);
               }

               return true;
            } else {
               return ((AbstractSet)this.entrySet()).equals(otherMap.entrySet());
            }
         }
      }
   }

   @Override
   public final Object get(Object key) {
      Comparable comparable = (Comparable)key;
      int index = this.binarySearch(comparable);
      if (index >= 0) {
         return ((SortedMapEntry)this.list.get(index)).value;
      }

      return this.overflow.get(comparable);
   }

   public final Map.Entry getEntry(int index) {
      return (Map.Entry)this.list.get(index);
   }

   @Override
   public final int hashCode() {
      int size = this.list.size();
      int i = 0;

      int hash;
      for(hash = 0; i < size; ++i) {
         // Sums the list entries' hashes, then adds the overflow map's hash, which for a TreeMap
         // is the sum of its entries' hashes.
         hash += ((SortedMapEntry)this.list.get(i)).hashCode();
      }

      int result = hash;
      if (this.overflow.size() > 0) {
         result = hash + this.overflow.hashCode();
      }

      return result;
   }

   @Override
   public final Object put(Object key, Object value) {
      return this.putInternal((Comparable)key, value);
   }

   @Override
   public final Object remove(Object key) {
      this.checkMutable();
      Comparable comparable = (Comparable)key;
      int index = this.binarySearch(comparable);
      if (index >= 0) {
         return this.removeAt(index);
      } else {
         // Skips the overflow lookup when the overflow is empty.
         return this.overflow.isEmpty() ? null : this.overflow.remove(comparable);
      }
   }

   @Override
   public final int size() {
      int size = this.list.size();
      return this.overflow.size() + size;
   }
}
