/*
 * Singleton holding a shared LogTag named "PackageViewDescriptorFactory".
 */
package com.belretec.messenger.support;

public final class PackageDescriptorHolder {
   public static final PackageDescriptorHolder INSTANCE = new PackageDescriptorHolder();
   public static final LogTag FACTORY = new LogTag("PackageViewDescriptorFactory");
}
