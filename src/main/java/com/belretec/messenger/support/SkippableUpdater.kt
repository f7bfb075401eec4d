/*
 * Wraps a Composer in an inline value class.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer

@JvmInline
value class SkippableUpdater(val composer: Composer)
