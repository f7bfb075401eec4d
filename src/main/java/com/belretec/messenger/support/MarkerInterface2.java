/*
 * Interface with no methods, usable only as a type marker.
 */
package com.belretec.messenger.support;

public interface MarkerInterface2 {}
