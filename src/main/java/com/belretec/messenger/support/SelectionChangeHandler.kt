/*
 * Runs each time a text field's layout coordinates change. It stores them on the field state and
 * its layout holder. In selection mode, it also refreshes toolbar and handle visibility, reports
 * the focused rectangle, and pushes the new layout geometry to the field's input session.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.text.modifiers.SelectionController
import kotlin.jvm.internal.Lambda as LambdaBase

public class SelectionChangeHandler(
    val viewModel: FieldState,
    val selectionMode: Boolean,
    val selectionState: FocusInfo,
    val selector: SelectionController,
    val scrollHandler: FieldValue,
    val layer: OffsetTranslator,
) : LambdaBase<Unit>(1), (Coordinates) -> Unit {

    override fun invoke(contents: Coordinates) {
        viewModel.coordinates = contents
        val an = viewModel.layoutHolder()
        // With no layout holder, only the field state gets the coordinates, and the session update
        // further down is skipped.
        if (an != null) {
            an.innerCoordinates = contents
        }
        // Outside selection mode nothing beyond storing the coordinates happens.
        if (selectionMode) {
            val dy = viewModel.handleMode()
            if (dy === HandleMode.Selection) {
                // The toolbar shows only when showToolbar holds true and the field is focused; the
                // casts require a Boolean value and a DefaultFocusInfo.
                if (viewModel.showToolbar.value as Boolean && (selectionState as DefaultFocusInfo).isFocused()) {
                    selector.showToolbar()
                } else {
                    selector.hideToolbar()
                }
                viewModel.showStartHandle.value = StringBuilderFactory.isHandleInBounds(selector, true)
                viewModel.showEndHandle.value = StringBuilderFactory.isHandleInBounds(selector, false)
                // In Selection mode the cursor handle is shown only when the selection is
                // collapsed.
                viewModel.showCursorHandle.value = TextRanges.isCollapsed(scrollHandler.selection)
            } else if (viewModel.handleMode() === HandleMode.Cursor) {
                viewModel.showCursorHandle.value = StringBuilderFactory.isHandleInBounds(selector, true)
            }
            // The focused rectangle is reported in every handle mode.
            FocusReporter.reportFocusedRect(viewModel, scrollHandler, layer)
            val holder = viewModel.layoutHolder()
            if (holder != null) {
                val session = viewModel.inputSession
                // The layout update needs a session, focus, attached inner coordinates and
                // decoration coordinates; if any is missing, the update is skipped without error.
                if (session != null && viewModel.hasFocus()) {
                    val inner = holder.innerCoordinates
                    if (inner != null && inner.isAttached()) {
                        val decoration = holder.decorationCoordinates
                        if (decoration != null) {
                            val transform = CoordinatesTransform(inner)
                            val innerBounds = LayoutBounds.boundsInWindow(inner)
                            val decorationBounds = inner.boundsOf(decoration, false)
                            // Only the session that is still the current one gets the new layout
                            if (session.inputService.currentSession.get() == session) {
                                session.platformService.updateLayout(
                                    scrollHandler,
                                    layer,
                                    holder.layoutResult,
                                    transform,
                                    innerBounds,
                                    decorationBounds
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
