/*
 * Declares an empty interface that adds no methods.
 */
package com.belretec.messenger.support;

public interface Marker5 {
}
