/*
 * Memory cache contract keyed by Coil's MemoryCache.Key: values are looked up, bitmaps are stored
 * with extras, and memory is trimmed by level.
 */
package com.belretec.messenger.support;

import android.graphics.Bitmap;
import coil.memory.MemoryCache;

import java.util.Map;

public interface ImageCache {
	void trimMemory( int level );

	MemoryCache.Value get( MemoryCache.Key key );

	void put( MemoryCache.Key key, Bitmap bitmap, Map extras );
}
