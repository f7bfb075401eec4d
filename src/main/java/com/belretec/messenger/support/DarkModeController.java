/*
 * Wraps WebView settings through the androidx.webkit boundary interface and writes fixed
 * force-dark constants on request.
 */
package com.belretec.messenger.support;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;

public class DarkModeController {

   /**
    * Each method writes one fixed constant here; nothing is cached in this class.
    */
   public final WebSettingsBoundaryInterface settings;

   public DarkModeController(WebSettingsBoundaryInterface settings) {
      this.settings = settings;
   }

   public void enableForceDark() {
      this.settings.setForceDark(2);
   }

   public void enableForceDarkStrategy() {
      this.settings.setForceDarkBehavior(1);
   }
}
