package com.belretec.messenger.support;

/** Base of the parameters of AES-GCM-SIV keys. */
public abstract class AesGcmSivParameters extends AeadParams {
}
