/*
 * Interface producing a byte array from data's range starting at offset, spanning length bytes.
 */
package com.belretec.messenger.support;

public interface Transformer2 {
  byte[] transform(byte[] data, int offset, int length);
}
