/*
 * Declares an empty abstract base type with no members or behavior.
 */
package com.belretec.messenger.support;

public abstract class AbstractMarker {
}
