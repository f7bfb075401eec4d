/*
 * Declares paired byte-array encrypt and decrypt operations, each taking associated data and able
 * to throw GeneralSecurityException.
 */
package com.belretec.messenger.support;

import java.security.GeneralSecurityException;

public interface ByteCipher {

    byte[] encrypt(byte[] input, byte[] associatedData) throws GeneralSecurityException;

    byte[] decrypt(byte[] input, byte[] associatedData) throws GeneralSecurityException;
}
