/*
 * Empty interface with no members, implemented purely as a type tag.
 */
package com.belretec.messenger.support;

public interface EmptyMarker4 {
}
