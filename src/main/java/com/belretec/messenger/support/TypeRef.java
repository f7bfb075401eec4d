/*
 * Adds no members to TypeMarkerBase and only names a narrower type.
 */
package com.belretec.messenger.support;

public interface TypeRef extends TypeMarkerBase {
}
