package com.belretec.messenger.support;

/**
 * Has no members; implementing it only tags a type.
 */
public interface MarkerInterface {
}
