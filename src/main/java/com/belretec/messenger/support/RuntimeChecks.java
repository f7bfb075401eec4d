/*
 * Detects at class load whether the code is running on a real Android runtime. It tries to load
 * libcore.io.Memory and the Robolectric class by name. isAndroidRuntime is true only when the
 * first loads and the second does not.
 */
package com.belretec.messenger.support;

public abstract class RuntimeChecks {
   public static final Class memoryClass;
   public static final boolean robolectricPresent;

   static {
      Class robolectricClass = null;
      Class loadedMemoryClass = null;
      // Catching Throwable means any load failure, not just a missing class, leaves the reference
      // null.
      try {
         loadedMemoryClass = Class.forName("libcore.io.Memory");
      } catch (Throwable e) {
         // class not present
      }
      memoryClass = loadedMemoryClass;
      try {
         robolectricClass = Class.forName("org.robolectric.Robolectric");
      } catch (Throwable e) {
         // class not present
      }
      robolectricPresent = robolectricClass != null;
   }

   public static boolean isAndroidRuntime() {
      boolean result;
      if (memoryClass != null && !robolectricPresent) {
         result = true;
      } else {
         result = false;
      }

      return result;
   }
}
