/*
 * Chooses a platform helper and two factory instances once, at class loading, from the
 * java.vm.name system property, and exposes them as static fields. Only the Dalvik branch creates
 * a PlatformHelper. That branch uses the modern factory types from API level 24 up and the plain
 * ones below.
 */
package com.belretec.messenger.support;

import android.os.Build;

public abstract class PlatformSupport {

   public static PlatformHelper sPlatformHelper;
   public static ParameterFactory sFactory;
   public static ArrangementMode sDefaultFactory;

   static {
      String vmName = System.getProperty("java.vm.name");
      // A switch on a null String throws NullPointerException, so an unset property would make
      // class initialization fail.
      switch (vmName) {
         case "Dalvik":
            sPlatformHelper = new PlatformHelper();
            if (Build.VERSION.SDK_INT >= 24) {
               sFactory = new ModernParameterFactory(0);
               sDefaultFactory = new ModernArrangementMode(8);
            } else {
               sFactory = new ParameterFactory(14);
               sDefaultFactory = new ArrangementMode(8);
            }
            break;
         case "RoboVM":
            sPlatformHelper = null;
            sFactory = new ParameterFactory(14);
            sDefaultFactory = new ArrangementMode(8);
            break;
         // Any other VM name gets no helper and the modern factory types.
         default:
            sPlatformHelper = null;
            sFactory = new ModernParameterFactory(1);
            sDefaultFactory = new ModernArrangementMode(8);
            break;
      }
   }
}
