/*
 * Declares an empty interface with no members, usable only as a type marker.
 */
package com.belretec.messenger.support;

public interface Marker27 {
}
