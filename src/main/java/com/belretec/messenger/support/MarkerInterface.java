package com.belretec.messenger.support;

/**
 * Methodless marker interface.
 */
public interface MarkerInterface {}
