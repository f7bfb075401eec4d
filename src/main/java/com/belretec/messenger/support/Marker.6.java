package com.belretec.messenger.support;

/**
 * Empty interface that declares no members.
 */
public interface Marker {}
