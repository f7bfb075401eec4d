/*
 * Empty marker interface that declares no methods.
 */
package com.belretec.messenger.support;

public interface Marker15 {
}
