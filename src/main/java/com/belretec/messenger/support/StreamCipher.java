package com.belretec.messenger.support;

/** A cipher that encrypts or decrypts with a key stream (AES-CTR, ChaCha20). */
public interface StreamCipher {
}
