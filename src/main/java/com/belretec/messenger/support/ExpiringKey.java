/*
 * Pairs a KeySource with an expiresAt value. The two convenience constructors build the source
 * from a URI alone or from a namespace plus URI, then delegate to the main constructor.
 */
package com.belretec.messenger.support;

public class ExpiringKey implements TimedKey {
  public final KeySource keyHandle;
  public final long expiresAt;

  public ExpiringKey(String masterKeyUri, long expiresAt) {
    this(new UriKeySource(masterKeyUri, 3), expiresAt);
  }

  public ExpiringKey(String keyNamespace, String masterKeyUri, long expiresAt) {
    this(new NamespacedKeySource(keyNamespace, masterKeyUri), expiresAt);
  }

  public ExpiringKey(KeySource keyHandle, long expiresAt) {
    this.expiresAt = expiresAt;
    this.keyHandle = keyHandle;
  }
}
