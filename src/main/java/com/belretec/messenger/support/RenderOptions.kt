/*
 * Groups image loading settings: memory, disk and network caching are all on by default,
 * retryCount is 4, and the EXIF policy is RESPECT_PERFORMANCE.
 */
package com.belretec.messenger.support

import coil.decode.ExifOrientationPolicy

class RenderOptions(
    val memoryCacheEnabled: Boolean = true,
    val diskCacheEnabled: Boolean = true,
    val networkCacheEnabled: Boolean = true,
    val retryCount: Int = 4,
    val exifOrientationPolicy: ExifOrientationPolicy = ExifOrientationPolicy.RESPECT_PERFORMANCE,
)
