/*
 * Declares an empty interface with no members, usable only as a type tag.
 */
package com.belretec.messenger.support;

public interface Callback {
}
