/*
 * Anything that can drop its cached contents on request.
 */
package com.belretec.messenger.support;

/** Clears a cache (on memory pressure or configuration changes). */
public interface CacheCleaner {
    void clear();
}
