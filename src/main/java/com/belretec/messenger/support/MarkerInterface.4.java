package com.belretec.messenger.support;

/**
 * Empty interface that declares no methods.
 */
public interface MarkerInterface {
}
