/*
 * Declares an empty abstract class with no members; it cannot be instantiated directly.
 */
package com.belretec.messenger.support;

public abstract class Placeholder {
}
