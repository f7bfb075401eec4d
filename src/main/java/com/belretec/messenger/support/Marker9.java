package com.belretec.messenger.support;

/**
 * An empty marker interface that declares no members.
 */
public interface Marker9 {
}
