package com.belretec.messenger.support;

import java.util.Arrays;

/**
 * Append-only store. A repeated key is stored again rather than replaced, and nothing is ever
 * removed.
 */
public class TypedBundle {

  // Parallel key and value arrays per type, each with its own count
  public int[] mIntKeys = new int[10];
  public int[] mIntValues = new int[10];
  public int mCountInt = 0;
  /**
   * Starting capacity is 10 for ints and floats and 5 for strings. The 11th float doubles both
   * float arrays to 20.
   */
  public int[] mFloatKeys = new int[10];
  public float[] mFloatValues = new float[10];
  public int mCountFloat = 0;
  public int[] mStringKeys = new int[5];
  public String[] mStringValues = new String[5];
  public int mCountString = 0;

  /**
   * Appends a float value under the given key, doubling the arrays when full.
   */
  public final void putFloat(int key, float value) {
    // Keys and values grow together, so index i of one always pairs with index i of the other.
    if (mCountFloat >= mFloatKeys.length) {
      mFloatKeys = Arrays.copyOf(mFloatKeys, mFloatKeys.length * 2);
      mFloatValues = Arrays.copyOf(mFloatValues, mFloatValues.length * 2);
    }
    mFloatKeys[mCountFloat] = key;
    mFloatValues[mCountFloat++] = value;

  }

  /**
   * Appends an int value under the given key, doubling the arrays when full.
   */
  public final void putInteger(int key, int value) {
    if (mCountInt >= mIntKeys.length) {
      mIntKeys = Arrays.copyOf(mIntKeys, mIntKeys.length * 2);
      mIntValues = Arrays.copyOf(mIntValues, mIntValues.length * 2);
    }
    mIntKeys[mCountInt] = key;
    mIntValues[mCountInt++] = value;

  }

  /**
   * Appends a string value under the given key, doubling the arrays when full.
   */
  public final void putString(int key, String value) {
    // The 6th string grows both string arrays from 5 to 10.
    if (mCountString >= mStringKeys.length) {
      mStringKeys = Arrays.copyOf(mStringKeys, mStringKeys.length * 2);
      mStringValues = Arrays.copyOf(mStringValues, mStringValues.length * 2);
    }
    mStringKeys[mCountString] = key;
    mStringValues[mCountString++] = value;

  }

  @Override
  public final String toString() {
    // mCountBoolean is always printed as 0. This class has no boolean arrays.
    return "TypedBundle{" + "mCountInt=" + mCountInt
        + ", mCountFloat=" + mCountFloat
        + ", mCountString=" + mCountString
        + ", mCountBoolean=" + 0
        + '}';
  }
}
