package com.belretec.messenger.support;

import java.util.HashMap;

/**
 * The map of performance log source ids to their names.
 */
public final class LogSourceMap extends HashMap<Object, Object> {
}
