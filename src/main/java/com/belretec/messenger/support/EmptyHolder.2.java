package com.belretec.messenger.support;

/**
 * Has no fields or methods; only its type carries meaning.
 */
public final class EmptyHolder {
}
