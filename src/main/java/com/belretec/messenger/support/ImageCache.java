package com.belretec.messenger.support;

import android.graphics.Bitmap;

import java.util.Map;

public interface ImageCache {
	void trimMemory( int level );

	CachedImage get( CacheKey key );

	void put( CacheKey key, Bitmap bitmap, Map extras );
}
