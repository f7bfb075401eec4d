/*
 * Holds one raw Map, stored by reference exactly as passed to the constructor.
 */
package com.belretec.messenger.support;

import java.util.Map;

/**
 * Per-index overrides of {@link ConfigOptions}: map keys are indexes, values the options used there.
 */
public final class Table {
    public final Map map;

    public Table(Map map) {
        this.map = map;
    }
}
