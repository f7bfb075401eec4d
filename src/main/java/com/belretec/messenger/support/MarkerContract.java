/*
 * Empty interface with no members, used only as a type.
 */
package com.belretec.messenger.support;

public interface MarkerContract {
}
