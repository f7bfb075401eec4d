/*
 * Maps an int mode to an EmojiSupportMatch and wraps it in a paragraph style.
 */
package com.belretec.messenger.support

import androidx.compose.ui.text.EmojiSupportMatch

/** A paragraph style with only the emoji support set, given as EmojiSupportMatch's value (0 Default, 1 None, 2 All). */
fun PlatformParagraphStyle(mode: Int): PlatformParagraphStyle = PlatformParagraphStyle(
    when (mode) {
        // Any value other than 1 or 2, such as -1 or 5, falls back to Default.
        1 -> EmojiSupportMatch.None
        2 -> EmojiSupportMatch.All
        else -> EmojiSupportMatch.Default
    }
)
