/*
 * Declares an interface with no members at all.
 */
package com.belretec.messenger.support;

public interface EmptyMarker6 {}
