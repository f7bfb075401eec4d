/*
 * Empty marker interface with no members.
 */
package com.belretec.messenger.support;

public interface EmptyMarker5 {
}
