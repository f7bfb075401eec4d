package com.belretec.messenger.support;

/**
 * An empty interface with no members; it only names a type.
 */
public interface Tag4 {
}
