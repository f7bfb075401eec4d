/*
 * Wraps a sun.misc.Unsafe instance for raw reads and writes at given offsets, and checks at run
 * time whether that instance has the methods its callers need. Int and long access is done here
 * through direct Unsafe calls, while the other primitive types are left to subclasses. Both checks
 * look methods up reflectively, log a warning and return false on any failure, so callers should
 * consult them before using the accessors.
 */
package com.belretec.messenger.support;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.util.logging.Level;
import java.util.logging.Logger;

import sun.misc.Unsafe;

public abstract class MemoryAccessor2 {
  public MemoryAccessor2(final Unsafe unsafe) {
    this.unsafe = unsafe;
  }
  
  /**
   * May be null; both checks then return false, while the accessors would throw
   * NullPointerException.
   */
  public final Unsafe unsafe;
  
  public final boolean isUnsafeAvailable() {
    if (this.unsafe == null)
      return false; 
    // Each lookup throws NoSuchMethodException when a signature is absent, which reaches the catch
    // and yields false.
    try {
      Class<?> clazz = this.unsafe.getClass();
      clazz.getMethod("objectFieldOffset", new Class[] { Field.class });
      clazz.getMethod("arrayBaseOffset", new Class[] { Class.class });
      clazz.getMethod("arrayIndexScale", new Class[] { Class.class });
      clazz.getMethod("getInt", new Class[] { Object.class, long.class });
      clazz.getMethod("putInt", new Class[] { Object.class, long.class, int.class });
      clazz.getMethod("getLong", new Class[] { Object.class, long.class });
      clazz.getMethod("putLong", new Class[] { Object.class, long.class, long.class });
      clazz.getMethod("getObject", new Class[] { Object.class, long.class });
      clazz.getMethod("putObject", new Class[] { Object.class, long.class, Object.class });
      return true;
    } catch (Throwable throwable) {
      // reading the static field makes sure UnsafeAccess is initialized
      Unsafe initialized = UnsafeAccess.UNSAFE;
      Logger.getLogger(UnsafeAccess.class.getName()).logp(Level.WARNING, "com.google.protobuf.UnsafeUtil", "logMissingMethod", "platform method missing - proto runtime falling back to safer methods: " + throwable);
      return false;
    } 
  }

  /**
   * Offset comes first here and is swapped into Unsafe's (target, offset) order; getLong below
   * does the same.
   */
  public final int getInt(long offset, Object target) {
    return unsafe.getInt(target, offset);
  }

  public final long getLong(long offset, Object target) {
    return unsafe.getLong(target, offset);
  }

  public abstract double getDouble(long offset, Object target);

  public abstract void putByte(Object target, long offset, byte value);

  public abstract void putDouble(Object target, long offset, double value);

  public abstract void putFloat(Object target, long offset, float value);

  public abstract boolean getBoolean(long offset, Object target);
  
  public abstract float getFloat(long offset, Object target);
  
  public final boolean supportsUnsafeByteBufferOperations() {
    if (this.unsafe == null)
      return false;
    Field field;
    try {
      Class<?> clazz = this.unsafe.getClass();
      clazz.getMethod("objectFieldOffset", new Class[] { Field.class });
      clazz.getMethod("getLong", new Class[] { Object.class, long.class });
      // reading the static field makes sure UnsafeAccess is initialized
      Unsafe initialized = UnsafeAccess.UNSAFE;
      field = null;
      Field declaredField;
      // Direct buffers are probed for a native address field, effectiveDirectAddress first and
      // address second; a missing field only moves on to the next try.
      try {
        declaredField = Buffer.class.getDeclaredField("effectiveDirectAddress");
      } catch (Throwable throwable) {
        declaredField = null;
      }
      if (declaredField != null) {
        field = declaredField;
      } else {
        Field addressField;
        try {
          addressField = Buffer.class.getDeclaredField("address");
        } catch (Throwable throwable) {
          addressField = null;
        }
        // The address field is accepted only when it is declared long; otherwise no field is found
        // and the method returns false.
        if (addressField != null && addressField.getType() == long.class) {
          field = addressField;
        }
      }
    } catch (Throwable throwable) {
      Unsafe initialized = UnsafeAccess.UNSAFE;
      Logger.getLogger(UnsafeAccess.class.getName()).logp(Level.WARNING, "com.google.protobuf.UnsafeUtil", "logMissingMethod", "platform method missing - proto runtime falling back to safer methods: " + throwable);
      return false;
    }
    // True only when both Unsafe methods exist and one of the two buffer fields was found.
    return field != null;
  }
  
  public abstract void putBoolean(Object target, long offset, boolean value);
  
  /**
   * The value comes first here, but putLong below takes target, offset, value, so callers must
   * watch the argument order.
   */
  public final void putInt(int value, long offset, Object target) {
    unsafe.putInt(target, offset, value);
  }
  
  public final void putLong(Object target, long offset, long value) {
    unsafe.putLong(target, offset, value);
  }
}
