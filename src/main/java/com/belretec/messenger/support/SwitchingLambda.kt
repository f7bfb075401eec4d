/*
 * A single Function0 that runs one of ten unrelated bodies, chosen by switchId, on up to four
 * captured values held as Any?. Each branch casts first to fourth to the types it needs. Whoever
 * creates the object must supply values of exactly those types, in that order, for the chosen id,
 * or invoke fails with a ClassCastException. Depending on the branch, the result is Unit, true, or
 * a newly built value.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.model.elevio.FindArticlesPost
import com.mapbox.maps.MapboxMap
import java.util.Locale

/**
 * Shared function object; [switchId] selects which body [invoke] runs on the captured values.
 */
public class SwitchingLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val switchId: Int,
) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? =
        when (switchId) {
            0 -> {
                val substitution = (second as TypeSystemContext).substitutionOf(third as SimpleTypeMarker)
                SupertypeChecker.substituted(first as TypeCheckerState, substitution, fourth as SimpleTypeMarker)
            }

            1 -> {
                (first as ContextScope).updateParameters(
                    second as Function0<*>,
                    third as DialogSettings,
                    fourth as LayoutDirectionMode
                )
                Unit
            }

            // Temporarily points the composer at another change list and slot reader, with no node
            // count overrides, while the movable content runs. Each nested finally restores
            // exactly what its try replaced, innermost first, so the composer returns to its prior
            // state even if invokeMovableContent throws.
            2 -> {
                val composer = first as ComposerImpl
                val writer = composer.changeListWriter
                val changeList = second as ChangeList
                val reader = third as SlotReader
                val reference = fourth as MovableContentReference
                val savedChangeList = writer.changeList
                try {
                    writer.changeList = changeList
                    val savedReader = composer.reader
                    val savedNodeCountOverrides = composer.nodeCountOverrides
                    val savedVirtualOverrides = composer.nodeCountVirtualOverrides
                    composer.nodeCountOverrides = null
                    composer.nodeCountVirtualOverrides = null
                    try {
                        composer.reader = reader
                        val savedImplicitRootStart = writer.implicitRootStart
                        try {
                            writer.implicitRootStart = false
                            ComposerImpl.invokeMovableContent(
                                composer,
                                reference.content,
                                reference.locals,
                                reference.parameter
                            )
                        } finally {
                            writer.implicitRootStart = savedImplicitRootStart
                        }
                    } finally {
                        composer.reader = savedReader
                        composer.nodeCountOverrides = savedNodeCountOverrides
                        composer.nodeCountVirtualOverrides = savedVirtualOverrides
                    }
                } finally {
                    writer.changeList = savedChangeList
                }
                Unit
            }

            3 -> {
                val event = first as FocusTracker
                // When the tracker reports no focus, b() is first called on the value in second.
                // The keyboard is then shown only if the keyboard type is neither NONE nor HIDDEN.
                // This branch returns true on every path.
                if (!event.isFocused()) {
                    (second as androidx.compose.ui.focus.f).b()
                }
                val imeConfig = third as ImeConfig
                val keyboardType = imeConfig.keyboardType
                if (!KeyboardKind.isSame(keyboardType, KeyboardKind.NONE)
                    && !KeyboardKind.isSame(keyboardType, KeyboardKind.HIDDEN)
                ) {
                    (fourth as SoftKeyboardController).show()
                }
                true
            }

            4 -> {
                // A null time gives an empty field. A non-null time is formatted with the skeleton
                // and locale, and a null result from the formatter also falls back to an empty
                // string.
                val millis = first as Long?
                val time = if (millis != null) {
                    val formatConfig = third as DateFormatConfig
                    val formatter = second as DateFormatter
                    val locale = fourth as Locale
                    formatter.formatDate(millis, formatConfig.skeleton, locale) ?: ""
                } else {
                    ""
                }

                StateFactory.mutableStateOf(TextInputValue(time, TextRanges.packRange(0, 0)))
            }

            5 -> {
                val apiService: KnowledgeBaseService = (first as KnowledgeBaseRepository).service

                // Each call creates a new search source, combining the repository's service with a
                // query built from second, third and fourth in that order.
                ArticleSearchSource(
                    apiService,
                    ArticleSearchQuery(second as String, third as String, fourth as FindArticlesPost)
                )
            }

            // The event goes to the state holder before the optional callback in fourth runs. A
            // null callback is skipped.
            6 -> {
                (first as ConversationController).conversationStateHolder
                    .onEvent(second as ConversationEvent, third as EventSource)
                (fourth as ActionCallback?)?.invoke()
                Unit
            }

            7 -> {
                val sheetState = first as BottomSheetState
                val value = sheetState.anchoredState.currentValueState.value as SheetPosition
                val scope = second as LaunchScope

                // When the sheet is expanded and a partially expanded anchor exists, two jobs are
                // launched: one resets the back progress and one moves the sheet to partial.
                // Otherwise the sheet is hidden, and the callback in fourth runs when that hide
                // job completes.
                if (value == SheetPosition.Expanded
                    && (sheetState.anchoredState.anchors() as MapAnchors).anchorMap
                        .containsKey(SheetPosition.PartiallyExpanded)
                ) {
                    ScopeLaunch.launch(scope, null, null, ResetBackProgress(third as BackProgressAnimatable, null), 3)
                    ScopeLaunch.launch(scope, null, null, PartialExpandSheet(sheetState, null), 3)
                } else {
                    ScopeLaunch.launch(scope, null, null, HideSheet(sheetState, null), 3)
                        .invokeOnCompletion(CompletionCallback(fourth as Function0<*>, 1))
                }
                Unit
            }

            8 -> {
                (first as SheetWindow).updateParameters(
                    second as Function0<*>,
                    third as SheetSettings,
                    fourth as LayoutDirectionMode
                )
                Unit
            }

            else -> {
                // This branch is reached for every switchId outside 0..8, including negative ones.
                // third must be a MapViewHolder, whose map view supplies the MapboxMap for the
                // loader.
                val mapboxMap: MapboxMap = (third as MapViewHolder).mapView.getMapboxMap()
                MapStyleLoader(first as String, second as String, mapboxMap, fourth as LaunchScope)
            }
        }
}
