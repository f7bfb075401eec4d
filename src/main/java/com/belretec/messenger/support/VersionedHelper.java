/*
 * Chooses its implementation by API level: on API 24 and above, a VersionedHelperApi24 built with
 * the mode; below that, a BoxAlignmentKey built with 28, with the mode ignored.
 */
package com.belretec.messenger.support;

import android.os.Build;

public class VersionedHelper {
   public final BoxAlignmentKey impl;

   public VersionedHelper() {
      // The no-argument form uses mode 1.
      this(1);
   }

   public VersionedHelper(int mode) {
      BoxAlignmentKey helper;
      if(Build.VERSION.SDK_INT >= 24) {
         helper = new VersionedHelperApi24(mode);
      } else {
         helper = new BoxAlignmentKey(28);
      }

      this.impl = helper;
   }
}
