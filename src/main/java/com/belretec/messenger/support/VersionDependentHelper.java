/*
 * Chooses a platform implementation once, at construction, from the device's SDK level. API 28 and
 * above gets the Api28 variant; older devices get the legacy one. The choice is then fixed in impl
 * for the helper's lifetime.
 */
package com.belretec.messenger.support;

import android.os.Build;

public final class VersionDependentHelper {
   public final PlatformImpl impl;

   public VersionDependentHelper() {
      PlatformImpl selected;
      if (Build.VERSION.SDK_INT >= 28) {
         selected = (PlatformImpl)(new PlatformImplApi28());
      } else {
         selected = (PlatformImpl)(new PlatformImplLegacy());
      }

      this.impl = selected;
   }
}
