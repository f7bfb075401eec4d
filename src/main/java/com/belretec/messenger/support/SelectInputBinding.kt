/*
 * Holds an included layout's root and the two views code reads, and exposes the root as the
 * ViewBinding root; layoutVariant tells callers which layout the two views come from.
 */
package com.belretec.messenger.support

import android.view.View
import android.view.ViewGroup
import androidx.viewbinding.ViewBinding

/**
 * View binding of a small included layout with two views the code reads; [layoutVariant] tells
 * the layouts apart (1: a message's article-sources badge, its sources list and arrow).
 */
class SelectInputBinding(
    private val rootView: ViewGroup,
    @JvmField val firstView: View,
    @JvmField val secondView: View,
    @JvmField val layoutVariant: Int,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
