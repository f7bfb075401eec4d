package com.belretec.messenger.support

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.lifecycle.SavedStateHandle

/**
 * The navigation arguments a SavedStateHandle holds, as the Bundle the destinations' argsFrom(bundle)
 * reads: navigation puts the same values under the same keys in both.
 */
fun SavedStateHandle.toArgsBundle(): Bundle = bundleOf(*keys().map { it to get<Any?>(it) }.toTypedArray())
