/*
 * A sealed base class whose subclasses supply a label and tooltip modifiers. Its renderTooltip
 * composes a menu-style popup. It works out dirty flags, fills in defaults for any arguments the
 * caller did not supply, and listens to the keyboard while the popup is expanded. It moves a
 * TransitionState toward expanded and keeps the popup composed while either the current or the
 * target state is true. It picks popup flags from the label and the accessibility state, and it
 * registers a restart lambda holding the resolved values.
 */
package com.belretec.messenger.support

import androidx.compose.animation.core.TransitionState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.WindowInsetsHolder
import androidx.compose.material3.MenuDefaults
import androidx.compose.material3.tokens.MenuTokens
import androidx.compose.material3.tokens.ShapeTokens
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density

import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView

sealed class TooltipHost {

    /**
     * renderTooltip compares this label with DefaultTooltip.TITLE and DefaultTooltip.MESSAGE to
     * decide whether popup flag 8 is set.
     */
    abstract fun tooltipLabel(): String

    abstract fun withTooltipModifier(modifier: Modifier, enabled: Boolean): Modifier
    abstract fun createTooltip(text: String, enabled: Boolean): Modifier

    fun renderTooltip(
        expanded: Boolean,
        onDismiss: () -> Unit,
        modifier: Modifier?,
        scrollState: ScrollState?,
        matchAnchorWidth: Boolean,
        shape: Shape?,
        containerColor: Long,
        tonalElevation: Float,
        shadowElevation: Float,
        border: BorderStroke?,
        content: MenuContent,
        parentComposer: Composer,
        changed: Int,
        changed1: Int
    ) {
        val composer = parentComposer as ComposerImpl
        composer.startRestartGroup(720925481)
        // Each parameter has a slot of bits in changed. When the caller leaves a slot at 0, the
        // composer compares the value: 4 means changed and 2 means unchanged, so an unchanged
        // expanded gives 2.
        var dirty = if ((changed and 6) == 0) (if (composer.changedBoolean(expanded)) 4 else 2) or changed else changed
        if ((changed and 0x30) == 0) {
            dirty = dirty or (if (composer.changedInstance(onDismiss)) 32 else 16)
        }
        // The slots after onDismiss are filled with constant bits instead of being compared,
        // except containerColor. So only expanded, onDismiss, containerColor, content and this can
        // make the group recompose.
        var dirtyWithDefaults = dirty or 0x180
        if ((changed and 0xc00) == 0) {
            dirtyWithDefaults = dirty or 0x580
        }
        var dirtyFlags = dirtyWithDefaults or 0x6000
        if ((0x30000 and changed) == 0) {
            dirtyFlags = 0x16000 or dirtyWithDefaults
        }
        // The containerColor slot gets 1048576 when the value changed and 524288 when it did not.
        val dirtyAll = (if ((0x180000 and changed) == 0) {
            dirtyFlags or (if (composer.changedLong(containerColor)) 1048576 else 524288)
        } else {
            dirtyFlags
        }) or 0x36c00000
        var dirty1 = if ((changed1 and 6) == 0) changed1 or (if (!composer.changedInstance(content)) 2 else 4) else changed1
        dirty1 = if ((changed1 and 0x30) == 0) dirty1 or (if (composer.changed(this)) 32 else 16) else dirty1

        var currentModifier: Modifier?
        var currentScrollState: ScrollState?
        var currentShape: Shape?
        var currentBorder: BorderStroke?
        var currentMatchAnchorWidth = matchAnchorWidth
        var currentTonalElevation = tonalElevation
        var currentShadowElevation = shadowElevation
        // Nothing changed since the last composition: keep the previous output
        if ((0x12492493 and dirtyAll) == 306783378 && (dirty1 and 0x13) == 18 && composer.isSkipping()) {
            composer.skipToGroupEnd()
            currentModifier = modifier
            currentScrollState = scrollState
            currentShape = shape
            currentBorder = border
        } else {
            composer.startDefaults()
            val defaultsDirty: Int
            // Bit 0 of changed, with valid defaults, means the defaults were already applied, so
            // the passed values are used as they are.
            if ((changed and 1) != 0 && !composer.isDefaultsInvalid()) {
                composer.skipToGroupEnd()
                defaultsDirty = dirtyAll and 0x71c00.inv()
                currentModifier = modifier
                currentScrollState = scrollState
                currentShape = shape
                currentBorder = border
            } else {
                // In this branch the scroll state, shape, elevations, anchor width, modifier and
                // border are replaced by defaults. This happens even when the caller passed
                // values, and matchAnchorWidth always becomes true.
                val emptyModifier = EmptyModifier.INSTANCE
                currentScrollState = ScrollStates.rememberScrollState(composer)
                currentShape = ShapeTokens.resolve(composer, MenuTokens.containerShape)
                defaultsDirty = dirtyAll and 0x71c00.inv()
                currentTonalElevation = MenuDefaults.tonalElevation
                currentShadowElevation = MenuDefaults.shadowElevation
                currentMatchAnchorWidth = true
                currentModifier = emptyModifier
                currentBorder = null
            }
            composer.endDefaults()
            val empty = ComposerCompanion.empty
            // Each rememberedValue call reads the next slot in order. Adding or removing a
            // remember call here shifts every slot after it, so the order must stay fixed.
            var signalValue = composer.rememberedValue()
            if (signalValue === empty) {
                SnapshotStates.ensureInitialized()
                // With the neverEqual policy, every write of Unit counts as a change, so writers
                // can use the state as a signal even though its value never varies.
                signalValue = SnapshotStates.mutableStateWithPolicy(Unit, StatePolicies.neverEqual)
                composer.updateRememberedValue(signalValue)
            }
            val signal = signalValue as MutableState
            val view = composer.consume(LocalView) as View
            val density = composer.consume(UiLocals.localDensity) as Density
            val topInset = WindowInsetsHolder.Companion.current(composer).statusBars.insets().top
            // The replace group keeps the remembered slot used only while expanded from shifting
            // the later slots when expanded toggles.
            composer.startReplaceGroup(321499814)
            if (expanded) {
                var onKeyboardChange = composer.rememberedValue()
                if (onKeyboardChange === empty) {
                    onKeyboardChange = StateAction(signal, 3)
                    composer.updateRememberedValue(onKeyboardChange)
                }
                KeyboardListener.listen(view, density, onKeyboardChange as Function0<*>, composer, 384)
            }
            composer.endGroup(false)
            var transitionValue = composer.rememberedValue()
            if (transitionValue === empty) {
                transitionValue = TransitionState(false)
                composer.updateRememberedValue(transitionValue)
            }
            val transitionState = transitionValue as TransitionState
            // The target follows expanded on every composition. Because current can still be true
            // after expanded turns false, the popup stays composed until the transition has
            // settled.
            transitionState.target.setValue(expanded)
            if (transitionState.current.getValue() as Boolean || transitionState.target.getValue() as Boolean) {
                var originValue = composer.rememberedValue()
                if (originValue === empty) {
                    originValue = SnapshotStates.mutableStateOf(OriginPoint(OriginPoint.CENTER))
                    composer.updateRememberedValue(originValue)
                }
                val origin = originValue as MutableState
                val positionChanged = composer.changed(density) or composer.changedInt(topInset)
                var popupValue = composer.rememberedValue()
                // The popup's position helper is built again when the density or the status-bar
                // top inset changes.
                if (positionChanged || popupValue === empty) {
                    popupValue = ComposeTooltipPopup(
                        density,
                        topInset,
                        signal,
                        onPositionCalculated = StateCallback(origin, 5)
                    )
                    composer.updateRememberedValue(popupValue)
                }
                val popup = popupValue as ComposeTooltipPopup
                val tooltipLabel = tooltipLabel()
                val defaultTooltip = (composer.consume(LocalContext) as Context)
                    .getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

                // Only constants are compared here, so the state is created on the first
                // composition and reused afterwards.
                val switchChanged = composer.changedBoolean(true) or composer.changedBoolean(true)
                var switchValue = composer.rememberedValue()
                if (switchChanged || switchValue === empty) {
                    switchValue = SwitchAccessState(true, true)
                    composer.updateRememberedValue(switchValue)
                }
                val accessibilityEnabled = switchValue as SwitchAccessState
                val ownerView = composer.consume(LifecycleLocals.localOwner) as LifecycleHolder
                // The callback objects passed to ComposeTooltipHost are built again only when the
                // switch state or the AccessibilityManager instance changes.
                val dismissChanged = composer.changed(accessibilityEnabled) or composer.changedInstance(defaultTooltip)
                var dismiss = composer.rememberedValue()
                if (dismissChanged || dismiss === empty) {
                    dismiss = AccessibilityStateObserver(0, accessibilityEnabled, defaultTooltip)
                    composer.updateRememberedValue(dismiss)
                }
                val hideChanged = composer.changed(accessibilityEnabled) or composer.changedInstance(defaultTooltip)
                var hidePopup = composer.rememberedValue()
                if (hideChanged || hidePopup === empty) {
                    hidePopup = AccessibilityStateRelease(0, accessibilityEnabled, defaultTooltip)
                    composer.updateRememberedValue(hidePopup)
                }
                ComposeEffects.ComposeTooltipHost(
                    ownerView,
                    dismiss as Function1<*, *>,
                    hidePopup as Function0<*>,
                    composer,
                    0
                )
                // The flags are 393216 when accessibility is enabled and 393248 when it is
                // disabled, which adds 32.
                val flags = if (!(accessibilityEnabled.getValue() as Boolean)) {
                    393248
                } else {
                    393216
                }
                // Example: the label TITLE with accessibility enabled gives 393216 or 8 = 393224,
                // and MESSAGE with accessibility disabled gives 393248 or 8 = 393256.
                val popupFlags = if (
                    tooltipLabel == DefaultTooltip.TITLE ||
                    (tooltipLabel == DefaultTooltip.MESSAGE &&
                            !(accessibilityEnabled.getValue() as Boolean))
                ) {
                    flags or 8
                } else {
                    flags
                }

                // (defaultsDirty and 0x70) passes on only onDismiss's dirty bits, combined with
                // the constant 0xc00.
                Popups.TooltipContainer(
                    popup,
                    onDismiss,
                    TooltipPopupProperties(flags = popupFlags),
                    ComposeEffects.rememberComposableLambda(
                        -1082380263,
                        TooltipContentLambda(
                            this,
                            currentModifier,
                            currentMatchAnchorWidth,
                            transitionState,
                            origin,
                            currentScrollState,
                            currentShape,
                            containerColor,
                            currentTonalElevation,
                            currentShadowElevation,
                            currentBorder,
                            content
                        ),
                        composer
                    ),
                    composer,
                    (defaultsDirty and 0x70) or 0xc00,
                    0
                )
            }
        }
        // endRestartGroup returns null when no recompose scope exists. Otherwise the scope's block
        // holds the values resolved after defaults, together with the original changed flags.
        val scope = composer.endRestartGroup()
        if (scope != null) {
            scope.block = TooltipRestartLambda(
                this,
                expanded,
                onDismiss,
                currentModifier,
                currentScrollState,
                currentMatchAnchorWidth,
                currentShape,
                containerColor,
                currentTonalElevation,
                currentShadowElevation,
                currentBorder,
                content,
                changed,
                changed1
            )
        }
    }
}
