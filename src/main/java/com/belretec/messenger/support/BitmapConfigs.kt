/*
 * Exposes four of Compose's bitmap config ids as static int fields, read from the value classes
 * once when the companion loads.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.ImageBitmapConfig

/** Compose's [ImageBitmapConfig] ids as plain ints, for Java callers. */
class BitmapConfigs private constructor() {
    companion object {
        @JvmField val ALPHA_8: Int = ImageBitmapConfig.Alpha8.value
        @JvmField val RGB_565: Int = ImageBitmapConfig.Rgb565.value
        @JvmField val F16: Int = ImageBitmapConfig.F16.value
        @JvmField val GPU: Int = ImageBitmapConfig.Gpu.value
    }
}
