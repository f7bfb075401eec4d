package com.belretec.messenger.support

/**
 * Holds [source] together with its [placeholder], [error] and optional [fallback] content.
 */
class ImageSlots(
    val source: Any,
    val placeholder: SlotContent,
    val error: SlotContent,
    val fallback: SlotContent? = null
)
