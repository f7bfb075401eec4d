/*
 * Holds ready-made composable lambdas of the shape (composer, changed), plus layout-node setter
 * lambdas, in one companion object. Each composable lambda first tests the changed bits and asks
 * the composer whether it can skip; when both allow, it skips its group and draws nothing new.
 * Icon lambdas build a vector image from path commands on their first run, store it in a per-icon
 * cache holder, and pass it with a loaded description string to IconViews.icon. The text, image
 * and widget lambdas forward fixed arguments to their views. The empty lambdas only perform the
 * skip check, and the node lambdas cast the node and hand it one value.
 */
package com.belretec.messenger.support

import androidx.compose.foundation.layout.LayoutOrientation
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.runtime.Composer as UiComposerImpl
import androidx.compose.ui.graphics.vector.PathBuilder

import kotlin.jvm.functions.Function2

public class ComposableIcons {
    public companion object {

        /**
         * Draws a calendar-like shape: a frame with two tabs on top, a smaller rectangle inside
         * it, and three 2x2 squares in a row. The skip test masks changed with 3, so changed = 6
         * gives 6 and 3 = 2 and may skip, while changed = 7 gives 3 and always renders.
         */
        @JvmField
        public val dateRangeIcon: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            } else {
                // The vector is built once and then kept in its cache holder.
                var icon = DateRangeCache.value
                // Once the holder is set it is only read, so all later renders share the same
                // vector instance.
                if (icon == null) {
                    // The vector is named and sized 24 by 24 in both size pairs; the positional
                    // flag false here differs from the true passed by the two arrow builders.
                    val builder = VectorIcon.Builder("Filled.DateRange", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                    val fill = SolidFill(Colors.defaultFill, null)
                    val join = LineJoins.defaultJoin
                    val path = PathBuilder()
                    // Three closed squares follow, starting at x = 9, 13 and 17 on y = 11, each
                    // drawn leftward then down, so they cover x 7–9, 11–13 and 15–17 between y 11
                    // and 13.
                    path.moveTo(9.0f, 11.0f)
                    path.lineTo(7.0f, 11.0f)
                    path.verticalLineBy(2.0f)
                    path.horizontalLineBy(2.0f)
                    path.verticalLineBy(-2.0f)
                    path.close()
                    path.moveTo(13.0f, 11.0f)
                    path.horizontalLineBy(-2.0f)
                    path.verticalLineBy(2.0f)
                    path.horizontalLineBy(2.0f)
                    path.verticalLineBy(-2.0f)
                    path.close()
                    path.moveTo(17.0f, 11.0f)
                    path.horizontalLineBy(-2.0f)
                    path.verticalLineBy(2.0f)
                    path.horizontalLineBy(2.0f)
                    path.verticalLineBy(-2.0f)
                    path.close()
                    // Outer frame: from (19, 4) it runs left along the top, with tabs rising to y
                    // = 2 at x 16–18 and 6–8, then down the left side, along the bottom and up the
                    // right side; curves of about 2 units round each corner.
                    path.moveTo(19.0f, 4.0f)
                    path.horizontalLineBy(-1.0f)
                    path.lineTo(18.0f, 2.0f)
                    path.horizontalLineBy(-2.0f)
                    path.verticalLineBy(2.0f)
                    path.lineTo(8.0f, 4.0f)
                    path.lineTo(8.0f, 2.0f)
                    path.lineTo(6.0f, 2.0f)
                    path.verticalLineBy(2.0f)
                    path.lineTo(5.0f, 4.0f)
                    path.curveBy(-1.11f, 0.0f, -1.99f, 0.9f, -1.99f, 2.0f)
                    path.lineTo(3.0f, 20.0f)
                    path.curveBy(0.0f, 1.1f, 0.89f, 2.0f, 2.0f, 2.0f)
                    path.horizontalLineBy(14.0f)
                    path.curveBy(1.1f, 0.0f, 2.0f, -0.9f, 2.0f, -2.0f)
                    path.lineTo(21.0f, 6.0f)
                    path.curveBy(0.0f, -1.1f, -0.9f, -2.0f, -2.0f, -2.0f)
                    path.close()
                    // Inner rectangle spans x 5 to 19 and y 9 to 20, traced left, up, right, then
                    // down, the reverse of the outer frame's left, down, right, up.
                    path.moveTo(19.0f, 20.0f)
                    path.lineTo(5.0f, 20.0f)
                    path.lineTo(5.0f, 9.0f)
                    path.horizontalLineBy(14.0f)
                    path.verticalLineBy(11.0f)
                    path.close()
                    // All subpaths go into one addPath call, so they share one fill and one line
                    // join.
                    VectorIcon.Builder.addPath(builder, path.nodes, fill, join)
                    icon = builder.build()
                    // The vector is stored before drawing, so the next composition takes the
                    // cached branch.
                    DateRangeCache.value = icon
                }
                // The number given to IconStrings.load selects the description text; the trailing
                // 0 and 12 are passed to IconViews.icon as given, along with the composer.
                IconViews.icon(icon, IconStrings.load(composer, 2131886938), null, 0L, composer, 0, 12)
            }
        }

        /**
         * Draws a left-pointing chevron with its tip at (8, 12); it has its own cache holder,
         * separate from the other icons.
         */
        @JvmField
        public val arrowLeftIcon: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            } else {
                var icon = ArrowLeftCache.value
                if (icon == null) {
                    // Unlike the date range and close builders, both arrow builders pass true as
                    // the flag after the zero arguments.
                    val builder = VectorIcon.Builder(
                        "AutoMirrored.Filled.KeyboardArrowLeft", 24.0f, 24.0f, 24.0f, 24.0f,
                        0L, 0, true, 96, null,
                    )
                    val fill = SolidFill(Colors.defaultFill, null)
                    val join = LineJoins.defaultJoin
                    val path = PathBuilder()
                    // Traced: from (15.41, 16.59), lineTo reaches the inner corner (10.83, 12).
                    // Then lineBy(4.58, -4.59) reaches (15.41, 7.41), and the path goes on to (14,
                    // 6), the tip (8, 12) and (14, 18). Finally lineBy(1.41, -1.41) returns to the
                    // start before close.
                    path.moveTo(15.41f, 16.59f)
                    path.lineTo(10.83f, 12.0f)
                    path.lineBy(4.58f, -4.59f)
                    path.lineTo(14.0f, 6.0f)
                    path.lineBy(-6.0f, 6.0f)
                    path.lineBy(6.0f, 6.0f)
                    path.lineBy(1.41f, -1.41f)
                    path.close()
                    VectorIcon.Builder.addPath(builder, path.nodes, fill, join)
                    icon = builder.build()
                    ArrowLeftCache.value = icon
                }
                // Each icon loads its own description string id, so editing a path leaves its
                // label untouched.
                IconViews.icon(icon, IconStrings.load(composer, 2131886942), null, 0L, composer, 0, 12)
            }
        }

        /**
         * Mirrors the left arrow across x = 12: each x here is 24 minus the matching left-arrow x,
         * e.g. 24 − 15.41 = 8.59, which puts the tip at (16, 12).
         */
        @JvmField
        public val arrowRightIcon: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            } else {
                var icon = ArrowRightCache.value
                if (icon == null) {
                    val builder = VectorIcon.Builder(
                        "AutoMirrored.Filled.KeyboardArrowRight", 24.0f, 24.0f, 24.0f, 24.0f,
                        0L, 0, true, 96, null,
                    )
                    val fill = SolidFill(Colors.defaultFill, null)
                    val join = LineJoins.defaultJoin
                    val path = PathBuilder()
                    // Traced: (8.59, 16.59) to (13.17, 12), (8.59, 7.41) and (10, 6). Relative
                    // moves then reach the tip (16, 12), then (10, 18), and return to (8.59,
                    // 16.59).
                    path.moveTo(8.59f, 16.59f)
                    path.lineTo(13.17f, 12.0f)
                    path.lineTo(8.59f, 7.41f)
                    path.lineTo(10.0f, 6.0f)
                    path.lineBy(6.0f, 6.0f)
                    path.lineBy(-6.0f, 6.0f)
                    path.lineBy(-1.41f, -1.41f)
                    path.close()
                    VectorIcon.Builder.addPath(builder, path.nodes, fill, join)
                    icon = builder.build()
                    ArrowRightCache.value = icon
                }
                IconViews.icon(icon, IconStrings.load(composer, 2131886941), null, 0L, composer, 0, 12)
            }
        }

        /**
         * Draws nothing. Unlike the other empty lambdas it masks changed with 0xb instead of 3, so
         * changed = 10 gives 10 and does not skip, while changed = 6 gives 2 and may skip.
         */
        @JvmField
        public val emptyContent3: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 0xb) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        /**
         * Shows one string resource at 20 sp with the emphasis font weight; every other style
         * argument is null or zero.
         */
        @JvmField
        public val textContent4: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 0xb) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            } else {
                val text = TextResources.load(composer, 2131886988)
                // TextSizes.sp(20) builds the size value passed in the fourth argument slot of
                // TextViews.text.
                val size = TextSizes.sp(20)
                TextViews.text(
                    text, null, 0L, size, null, FontWeights.emphasis, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    199680, 0, 65494,
                )
            }
        }

        /**
         * Shows a drawable loaded through Painters.load with a fixed content description and no
         * modifier or other options.
         */
        @JvmField
        public val compassIconContent5: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 0xb) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            } else {
                MediaViews.image(Painters.load(2131231467, composer, 0), "Mapbox Compass", null, null, null, 0.0f, null, composer, 56, 124)
            }
        }

        @JvmField
        public val mapboxLogoContent6: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 0xb) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            } else {
                // Calls MediaViews.content with all ten leading arguments null and 0 as the final
                // int, leaving every choice to that function.
                MediaViews.content(null, null, null, null, null, null, null, null, null, null, composer, 0)
            }
        }

        @JvmField
        public val flowContent7: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            } else {
                // Renders the shared Widgets.instance with null and zero arguments, after the same
                // mask-3 skip test as the icons.
                Widgets.instance.render(null, 0.0f, 0.0f, null, 0L, composer, 196608, 31)
            }
        }

        /**
         * This lambda and the other emptyContent lambdas that mask with 3 are identical: each may
         * skip its group and otherwise does nothing.
         */
        @JvmField
        public val emptyContent8: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val nextButtonContent9: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            } else {
                // Shows the literal text Next with default styling; unlike textContent4, the label
                // is a fixed string, not a loaded resource.
                TextViews.text(
                    "Next", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, null, null, composer,
                    6, 0, 65534,
                )
            }
        }

        @JvmField
        public val emptyContent10: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val emptyContent11: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val emptyContent12: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val emptyContent13: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val emptyContent14: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val emptyContent15: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val emptyContent16: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val emptyContent17: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val emptyContent18: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val emptyContent19: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        /**
         * Draws an X of two crossing bars, about 1.41 units thick, running between corners near
         * (5, 5) and (19, 19); it is built once and cached like the other icons.
         */
        @JvmField
        public val closeIcon: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            } else {
                var icon = CloseCache.value
                if (icon == null) {
                    val builder = VectorIcon.Builder("Filled.Close", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96, null)
                    val fill = SolidFill(Colors.defaultFill, null)
                    val join = LineJoins.defaultJoin
                    val path = PathBuilder()
                    // Traced outline: twelve points run around the X. They alternate between pairs
                    // of bar ends, such as (19, 6.41) and (17.59, 5), and four inner notches 1.41
                    // from the centre (12, 12), such as (12, 10.59).
                    path.moveTo(19.0f, 6.41f)
                    path.lineTo(17.59f, 5.0f)
                    path.lineTo(12.0f, 10.59f)
                    path.lineTo(6.41f, 5.0f)
                    path.lineTo(5.0f, 6.41f)
                    path.lineTo(10.59f, 12.0f)
                    path.lineTo(5.0f, 17.59f)
                    path.lineTo(6.41f, 19.0f)
                    path.lineTo(12.0f, 13.41f)
                    path.lineTo(17.59f, 19.0f)
                    path.lineTo(19.0f, 17.59f)
                    path.lineTo(13.41f, 12.0f)
                    path.close()
                    VectorIcon.Builder.addPath(builder, path.nodes, fill, join)
                    icon = builder.build()
                    CloseCache.value = icon
                }
                IconViews.icon(icon, IconStrings.load(composer, 2131886960), null, 0L, composer, 0, 12)
            }
        }

        @JvmField
        public val emptyContent21: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        @JvmField
        public val emptyContent22: Function2<UiComposer, Int, Unit> = { composer, changed ->
            if ((changed and 3) == 2 && (composer as UiComposerImpl).canSkip()) {
                (composer as UiComposerImpl).skipGroup()
            }
        }

        /**
         * Ignores both the node and the int, so calling it has no effect.
         */
        @JvmField
        public val sessionContent23: Function2<NodeCompanion, Int, Unit> = { _, _ -> }

        /**
         * Casts the node to TreeLayoutNode and passes the density to updateDensity; a node of any
         * other type makes the cast throw ClassCastException. The lambdas below follow the same
         * cast-and-forward pattern, one value each.
         */
        @JvmField
        public val setItemContent24: Function2<NodeCompanion, DensityProvider, Unit> = { node, density ->
            (node as TreeLayoutNode).updateDensity(density)
        }

        /**
         * Forwards the orientation to updateLayoutOrientation on the cast node.
         */
        @JvmField
        public val setLifecycleContent25: Function2<NodeCompanion, LayoutOrientation, Unit> = { node, orientation ->
            (node as TreeLayoutNode).updateLayoutOrientation(orientation)
        }

        /**
         * Forwards the store to updateStore on the cast node.
         */
        @JvmField
        public val setQueryContent26: Function2<NodeCompanion, Store, Unit> = { node, store ->
            (node as TreeLayoutNode).updateStore(store)
        }

        /**
         * Forwards the modifier to updateModifier on the cast node.
         */
        @JvmField
        public val setPriorityContent27: Function2<NodeCompanion, NodeModifier, Unit> = { node, modifier ->
            (node as TreeLayoutNode).updateModifier(modifier)
        }

        /**
         * Forwards the local values to updateLocalValues on the cast node.
         */
        @JvmField
        public val setTargetContent28: Function2<NodeCompanion, LocalValues, Unit> = { node, values ->
            (node as TreeLayoutNode).updateLocalValues(values)
        }

        /**
         * Forwards the view settings to updateViewSettings on the cast node.
         */
        @JvmField
        public val setSourceContent29: Function2<NodeCompanion, ViewSettings, Unit> = { node, settings ->
            (node as TreeLayoutNode).updateViewSettings(settings)
        }
    }
}
