/*
 * Finds the rect of the cursor at the selection end in the laid-out text and asks the scroll
 * requester to bring it into view. The selection end is first mapped to a transformed offset,
 * because the layout holds the transformed text and its offsets.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.text.TextLayoutResultProxy
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.geometry.Rect

internal suspend fun scrollCursorCoroutine(
    requester: ScrollRequester,
    state: TextFieldValue,
    manager: TextFieldSession,
    textLayoutResultProxy: TextLayoutResultProxy,
    offsetMapping: OffsetMapping,
) {
    val textDelegate = manager.textDelegate
    val selectionEnd = offsetMapping.originalToTransformed(state.selection.end)
    val layoutResult = textLayoutResultProxy.value
    // Inside the text it uses that character's box; at the end it uses the previous one, so end 5
    // in "hello" uses index 4; only empty text reaches the default branch.
    val cursorRect: Rect = if (selectionEnd < layoutResult.layoutInput.text.text.length) {
        layoutResult.getBoundingBox(selectionEnd)
    } else if (selectionEnd != 0) {
        layoutResult.getBoundingBox(selectionEnd - 1)
    } else {
        // Empty text: use a one pixel wide rect as tall as a default line
        val defaultSize = computeSizeForDefaultText(
            textDelegate.style,
            textDelegate.density,
            textDelegate.fontFamilyResolver
        )
        // The height comes from the low 32 bits of the packed default size, giving a 1-pixel-wide
        // rect.
        Rect(0f, 0f, 1.0f, (defaultSize and 0xffffffffL).toInt().toFloat())
    }
    (requester as ScrollRequesterImpl).requestScroll(cursorRect)
}
