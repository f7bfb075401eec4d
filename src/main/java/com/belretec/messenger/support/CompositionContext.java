package com.belretec.messenger.support;

import java.util.Map;

/**
 * Combines Map with both marker types and declares nothing more.
 */
public interface CompositionContext extends Map, MutableIteratorMarker, ConstantsHolder4 {
}
