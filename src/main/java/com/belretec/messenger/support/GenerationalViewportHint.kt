/*
 * Pairs a viewport hint with the generation id it belongs to.
 */
package com.belretec.messenger.support

data class GenerationalViewportHint(val generationId: Int, val hint: ViewportHint)
