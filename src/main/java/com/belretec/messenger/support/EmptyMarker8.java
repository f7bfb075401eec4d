/*
 * Declares an empty interface that adds no methods to its implementers.
 */
package com.belretec.messenger.support;

public interface EmptyMarker8 {
}
