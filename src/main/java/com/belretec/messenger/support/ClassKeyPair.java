/*
 * Pairs a class with an ObjectKey so that the two act together as one value key.
 */
package com.belretec.messenger.support;

import com.bumptech.glide.signature.ObjectKey;
import java.util.Objects;

/** The pair of class and object identifier. */
public final class ClassKeyPair {

  public final Class<?> clazz;
  public final ObjectKey objectId;

  public ClassKeyPair(Class<?> clazz, ObjectKey uniqueKey) {
    this.clazz = clazz;
    this.objectId = uniqueKey;
  }

  @Override
  public final boolean equals(Object o) {
    if (!(o instanceof ClassKeyPair)) {
      return false;
    }
    ClassKeyPair other = (ClassKeyPair) o;
    // Two pairs are equal only when both the class and the key are equal, which matches the fields
    // hashed below.
    return other.clazz.equals(this.clazz) && other.objectId.equals(this.objectId);
  }

  @Override
  public final int hashCode() {
    return Objects.hash(clazz, objectId);
  }

  @Override
  public final String toString() {
    return clazz.getSimpleName() + ", object identifier: " + objectId;
  }
}
