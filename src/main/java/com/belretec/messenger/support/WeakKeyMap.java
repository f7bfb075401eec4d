/*
 * Shared map whose keys are held weakly, so an entry can disappear once nothing else references
 * its key. Each call is synchronized, but iterating still needs a lock on the map.
 */
package com.belretec.messenger.support;

import java.util.Collections;

import java.util.Map;
import java.util.WeakHashMap;

public abstract class WeakKeyMap {
   public static final Map cache;

   static {
      cache = Collections.synchronizedMap(new WeakHashMap());
   }
}
