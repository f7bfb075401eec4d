/*
 * Holds shared lookup state in several maps, a flag, a current object and a linked marker, with no
 * behavior of its own.
 */
package com.belretec.messenger.support;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public final class MetadataCache {
    public final AtomicBoolean initialized = new AtomicBoolean();
    public HashMap fieldMap = null;
    /**
     * Capacity 16 with load factor 1.0 lets each map hold 16 entries before its first resize,
     * which the 17th put triggers.
     */
    public final HashMap extensionMap = new HashMap<>(16, 1.0f);
    public final HashMap classMap = new HashMap<>(16, 1.0f);
    public final HashMap enumMap = new HashMap<>(16, 1.0f);
    public final HashMap methodMap = new HashMap<>(16, 1.0f);
    public Object current = null;
    public boolean linked = false;
    public final String[] enums = new String[0];
    public final FlagState interceptors = new FlagState();
}
