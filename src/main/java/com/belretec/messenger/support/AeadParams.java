package com.belretec.messenger.support;

/** Base of the parameters of an AEAD key type. */
public abstract class AeadParams {
}
