package com.belretec.messenger.support;

/**
 * This is an empty interface and declares no members.
 */
public interface Tag5 {
}
