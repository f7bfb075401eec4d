package com.belretec.messenger.support

/**
 * Marks a style layer that draws circles.
 */
interface CircleLayerSpec
