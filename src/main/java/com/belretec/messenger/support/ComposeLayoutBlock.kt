/*
 * Builds a modifier during composition from a text style. It reads density, the font family
 * resolver and the layout direction from composition locals. It then caches three things in
 * remembered slots, in a fixed order: a direction-resolved style, a font resolution result whose
 * value serves as the typeface, and a mutable size holder. Each cached value is rebuilt only when
 * its keys report a change through the composer, so the order of slot reads must stay the same on
 * every recomposition.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as ComposerImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontFamilyResolverImpl
import androidx.compose.ui.text.font.FontSynthesis
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

    class ComposeLayoutBlock(val state: TextStyle) : ContentFunction {

        override fun invoke(modifier: Modifier, content: Composer, changed: Int): Modifier {
            val composer = content as ComposerImpl
            // Opens a replaceable group, which the end(false) call at the bottom closes; every
            // remembered slot read in between belongs to this group.
            composer.startReplaceableGroup(1582736677)
            val density = composer.consume(LocalDensity) as Density
            val fontFamilyResolver = composer.consume(LocalFontFamilyResolver) as FontFamilyResolver
            val layoutDirection = composer.consume(LocalLayoutDirection) as LayoutDirection
            // Uses the non-short-circuit or, so both changed calls always run; each call consumes
            // a slot, and skipping one would shift every later slot read.
            val styleChanged = composer.changed(state) or composer.changed(layoutDirection)
            var resolvedStyle = composer.rememberedValue()
            // ComposerDefaults.Empty marks a slot that has never been written, so the first
            // composition always computes the value.
            if (styleChanged || resolvedStyle === ComposerDefaults.Empty) {
                resolvedStyle = resolveForDirection(state, layoutDirection)
                composer.updateRememberedValue(resolvedStyle)
            }
            val mergedStyle = resolvedStyle as TextStyle
            val resolverChanged = composer.changed(fontFamilyResolver) or composer.changed(mergedStyle)
            var value = composer.rememberedValue()
            if (resolverChanged || value === ComposerDefaults.Empty) {
                val spanStyle = mergedStyle.spanStyle
                val fontFamily = spanStyle.fontFamily
                // A missing weight falls back to FontWeight.Default, a missing font style to 0,
                // and a missing synthesis to FontSynthesis.DEFAULT_VALUE.
                val fontWeight = spanStyle.fontWeight ?: FontWeight.Default
                val styleSpan = mergedStyle.spanStyle
                val fontStyle = styleSpan.fontStyle?.value ?: 0
                val fontSynthesis = styleSpan.fontSynthesis?.value ?: FontSynthesis.DEFAULT_VALUE
                val resolvedTypeface = (fontFamilyResolver as FontFamilyResolverImpl).resolve(fontFamily, fontWeight, fontStyle, fontSynthesis)
                value = resolvedTypeface
                composer.updateRememberedValue(resolvedTypeface)
            }
            val typefaceState = value as ConsentStateFlow
            var value2 = composer.rememberedValue()
            // The holder is created once and not keyed; later input changes are written into this
            // same instance by the comparison below.
            if (value2 === ComposerDefaults.Empty) {
                value2 = TextFieldSizeState(layoutDirection, density, fontFamilyResolver, state, typefaceState.value)
                composer.updateRememberedValue(value2)
            }
            val paragraph = value2 as TextFieldSizeState
            val fontRes = typefaceState.value
            // Compares against the holder's own fields rather than composer slots, so the minimum
            // size is recomputed only when direction, density, resolver, style or typeface
            // actually differ.
            if (layoutDirection != paragraph.layoutDirection || density != paragraph.density || fontFamilyResolver != paragraph.fontFamilyResolver || mergedStyle != paragraph.style || fontRes != paragraph.typeface) {
                paragraph.layoutDirection = layoutDirection
                paragraph.density = density
                paragraph.fontFamilyResolver = fontFamilyResolver
                paragraph.style = mergedStyle
                paragraph.typeface = fontRes
                paragraph.minSize = computeMinSize(mergedStyle, density, fontFamilyResolver)
            }
            val companion = EmptyModifier
            // changedInstance compares by identity, and the holder keeps its identity after
            // creation, so the lambda is reused for as long as the holder is.
            val paragraphChanged = composer.changedInstance(paragraph)
            var value3 = composer.rememberedValue()
            if (paragraphChanged || value3 === ComposerDefaults.Empty) {
                value3 = ComposeLambda(paragraph, 10)
                composer.updateRememberedValue(value3)
            }
            val c: Modifier = androidx.compose.ui.layout.a.b(companion, value3 as ContentFunction)
            composer.end(false)
            return c
        }

    }
