package com.belretec.messenger.support;

/**
 * Has no members.
 */
public final class EmptyHolder {
}
