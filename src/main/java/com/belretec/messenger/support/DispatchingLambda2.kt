/*
 * Packs thirty two-argument functions into one class and picks the behaviour by the kind number
 * fixed at construction, with each companion constant being one shared instance per kind. Invoke
 * casts both untyped arguments to the types its kind expects, so passing the wrong types throws
 * instead of falling back to a default. The kinds cover a float comparison of semantic order
 * values, setters that forward a value onto the object obtained for a view host, small value
 * helpers, and composable bodies that either skip or draw a cached edit icon.
 */
package com.belretec.messenger.support

import androidx.compose.ui.Modifier.Element as ModifierElement
import androidx.lifecycle.LifecycleOwner as LifecycleSource

import androidx.compose.runtime.Composer
import androidx.compose.runtime.Composer as DefaultComposer
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.internal.Lambda as LambdaBase

import android.view.View

/**
 * Arity goes to the Lambda base and is 2 for every shared instance. Kind alone chooses the branch
 * in invoke, and any kind without its own branch, including 29, falls through to the edit icon
 * branch.
 */
class DispatchingLambda2(arity: Int, @JvmField val kind: Int) :
    LambdaBase(arity), Function2<Any?, Any?, Any?> {

    /**
     * Each constant holds no state beyond its fixed kind, so reusing one from any call site
     * behaves the same as building a new instance with that kind.
     */
    companion object {
        @JvmField val ZIndexComparator = DispatchingLambda2(2, 0)
        @JvmField val SetResetBlock = DispatchingLambda2(2, 1)
        @JvmField val SetUpdateBlock = DispatchingLambda2(2, 2)
        @JvmField val SetReleaseBlock = DispatchingLambda2(2, 3)
        /**
         * Kinds 4 and 5 run the same code as kinds 2 and 3, so these Alt instances set the update
         * and release blocks exactly like their counterparts.
         */
        @JvmField val SetUpdateBlockAlt = DispatchingLambda2(2, 4)
        @JvmField val SetReleaseBlockAlt = DispatchingLambda2(2, 5)
        @JvmField val SetModifier = DispatchingLambda2(2, 6)
        @JvmField val SetDensity = DispatchingLambda2(2, 7)
        @JvmField val SetLifecycleOwner = DispatchingLambda2(2, 8)
        @JvmField val SetSavedStateRegistryOwner = DispatchingLambda2(2, 9)
        @JvmField val SetLayoutDirection = DispatchingLambda2(2, 10)
        @JvmField val AnimationSpecFactory = DispatchingLambda2(2, 11)
        @JvmField val PostExitCheck = DispatchingLambda2(2, 12)
        @JvmField val FormatIntArgument = DispatchingLambda2(2, 13)
        @JvmField val JoinNonEmptyStrings = DispatchingLambda2(2, 14)
        /**
         * Kinds 15 to 28 share one body that can only skip. IconContentO, kind 29, is the only
         * shared instance that reaches the else branch and can draw.
         */
        @JvmField val IconContentA = DispatchingLambda2(2, 15)
        @JvmField val IconContentB = DispatchingLambda2(2, 16)
        @JvmField val IconContentC = DispatchingLambda2(2, 17)
        @JvmField val IconContentD = DispatchingLambda2(2, 18)
        @JvmField val IconContentE = DispatchingLambda2(2, 19)
        @JvmField val IconContentF = DispatchingLambda2(2, 20)
        @JvmField val IconContentG = DispatchingLambda2(2, 21)
        @JvmField val IconContentH = DispatchingLambda2(2, 22)
        @JvmField val IconContentI = DispatchingLambda2(2, 23)
        @JvmField val IconContentJ = DispatchingLambda2(2, 24)
        @JvmField val IconContentK = DispatchingLambda2(2, 25)
        @JvmField val IconContentL = DispatchingLambda2(2, 26)
        @JvmField val IconContentM = DispatchingLambda2(2, 27)
        @JvmField val IconContentN = DispatchingLambda2(2, 28)
        @JvmField val IconContentO = DispatchingLambda2(2, 29)
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch casts its arguments before using them, so a null or wrongly typed argument
        // throws at the cast.
        when (kind) {
            0 -> {
                val p1 = p1 as SemanticNode
                val p2 = p2 as SemanticNode
                // Reads each node's order value from its config, using the fallback lambda when
                // the key is absent, then compares the values as Float. Orders 1 and 2.5 give -1,
                // equal orders give 0, and 3 against 1 gives 1.
                return (p1.config.getOrElse(SemanticKeys.orderKey, FallbackLambdas.first) as Number).toFloat()
                    .compareTo((p2.config.getOrElse(SemanticKeys.orderKey, FallbackLambdas.second) as Number).toFloat())
            }

            1 -> {
                val p1 = p1 as ViewHost
                val p2 = p2 as (View) -> Unit
                // The block is set on the object returned for the host, not on the host itself.
                // Kinds 1 to 9 all follow this pattern and return Unit.
                androidx.compose.ui.viewinterop.a.c(p1).setResetBlock(p2)
                return Unit
            }

            2 -> {
                val p1 = p1 as ViewHost
                val p2 = p2 as (View) -> Unit
                androidx.compose.ui.viewinterop.a.c(p1).setUpdateBlock(p2)
                return Unit
            }

            3 -> {
                val p1 = p1 as ViewHost
                val p2 = p2 as (View) -> Unit
                androidx.compose.ui.viewinterop.a.c(p1).setReleaseBlock(p2)
                return Unit
            }

            4 -> {
                val p1 = p1 as ViewHost
                val p2 = p2 as (View) -> Unit
                androidx.compose.ui.viewinterop.a.c(p1).setUpdateBlock(p2)
                return Unit
            }

            5 -> {
                val p1 = p1 as ViewHost
                val p2 = p2 as (View) -> Unit
                androidx.compose.ui.viewinterop.a.c(p1).setReleaseBlock(p2)
                return Unit
            }

            6 -> {
                val p1 = p1 as ViewHost
                val p2 = p2 as ViewModifier
                androidx.compose.ui.viewinterop.a.c(p1).setModifier(p2)
                return Unit
            }

            7 -> {
                val p1 = p1 as ViewHost
                val p2 = p2 as ScreenDensity
                androidx.compose.ui.viewinterop.a.c(p1).setDensity(p2)
                return Unit
            }

            8 -> {
                val p1 = p1 as ViewHost
                val p2 = p2 as LifecycleSource
                androidx.compose.ui.viewinterop.a.c(p1).setLifecycleOwner(p2)
                return Unit
            }

            9 -> {
                val p1 = p1 as ViewHost
                val p2 = p2 as SavedStateOwner
                androidx.compose.ui.viewinterop.a.c(p1).setSavedStateRegistryOwner(p2)
                return Unit
            }

            10 -> {
                val p1 = p1 as ViewHost
                val p2 = p2 as LayoutDirection
                val view = androidx.compose.ui.viewinterop.a.c(p1)
                // Ordinal 0 is passed on as 0 and ordinal 1 as 1, so the view receives the same
                // number the enum position holds. Any other ordinal throws
                // NoWhenBranchMatchedException.
                val value = when (p2.ordinal) {
                    0 -> 0
                    1 -> 1
                    else -> throw NoWhenBranchMatchedException()
                }
                view.setLayoutDirection(value)
                return Unit
            }

            11 -> {
                val p1 = p1 as PackedSize
                val p2 = p2 as PackedSize
                // Both sizes are cast but never read, so every pair of sizes gets a spring spec
                // built from the same fixed arguments.
                return AnimationSpecs.springSpec(
                    0f,
                    400f,
                    PackedSize(PackedInts.pack(1, 1)),
                    1
                )
            }

            12 -> {
                val p1 = p1 as TransitionPhase
                val p2 = p2 as TransitionPhase
                // Gives true only when both phases are equal and that phase is PostExit. A pair of
                // PostExit and PostExit is true, and any pair containing another phase is false.
                return p1 == p2 && p2 == TransitionPhase.PostExit
            }

            13 -> {
                val p1 = p1 as Number
                val p2 = p2 as LayoutDirection
                // Aligns a size of 0 within a space of p1 in direction p2 and returns what align
                // yields. The space is truncated to Int first, so 10.7 becomes 10.
                return Alignments.defaultAlignment
                    .align(0, p1.toInt(), p2)
            }

            14 -> {
                val p1 = p1 as String
                val p2 = p2 as ModifierElement
                // Suits a fold over modifier elements. An empty accumulator yields only the
                // element's text, and otherwise the element is joined with a comma and space, so
                // folding A and then B from an empty string gives A and then A, B.
                return if (p1.length == 0)
                    p2.toString()
                else
                    "$p1, $p2"
            }

            // Cases 15 to 28 draw nothing; they only skip when the composer allows it.
            15 -> {
                val composer = p1 as Composer
                // The flags test passes only when the low two bits of p2 are binary 10. For
                // example, p2 of 2 or 6 passes, while 0, 1 or 3 fails. Skipping also needs the
                // composer to report isSkipping, so a passing flag alone does nothing.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            16 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            17 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            18 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            19 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            20 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            21 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            22 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            23 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            24 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            25 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            26 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            27 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            28 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val composer = p1 as Composer
                // Uses the same skip test as kinds 15 to 28, but when the test fails the icon is
                // drawn. This makes this branch the only one that emits content.
                if (((p2 as Number).toInt() and 3) == 2 && (composer as DefaultComposer).isSkipping()) {
                    (composer as DefaultComposer).skipToGroupEnd()
                } else {
                    // The edit icon is built once and cached.
                    var icon = EditIconCache.cached
                    // Only a call that finds the cache empty builds the path, and later calls go
                    // straight to render with the stored icon.
                    if (icon == null) {
                        val builder = VectorIcon.Builder("Filled.Edit", 24f, 24f, 24f, 24f, 0L, 0, false, 96, null)
                        val fill = ColorFill(Colors.defaultColor, null)
                        val pathFillType = FillRules.defaultRule
                        val path = PathBuilder()
                        // Traces the first closed outline: it starts at (3,17.25), goes down to y
                        // 21, steps right 3.75 to (6.75,21), runs across to (17.81,9.94), moves
                        // back 3.75 on each axis to (14.06,6.19), and then returns to the start.
                        path.moveTo(3f, 17.25f)
                        // The node list is taken from the builder so the vertical line can be
                        // appended directly into it. It has to go in right after moveTo so the
                        // later builder calls continue from (3,21).
                        val nodes = path.nodes
                        nodes.add(PathNode.VerticalLineTo(21f))
                        path.horizontalLineToRelative(3.75f)
                        path.lineTo(17.81f, 9.94f)
                        path.lineToRelative(-3.75f, -3.75f)
                        path.lineTo(3f, 17.25f)
                        path.close()
                        // The second outline starts at (20.71,7.04). Its relative steps sum to
                        // zero on both axes: in x, 0 - 2.34 - 1.41 - 1.83 + 3.75 + 1.83 is 0, and
                        // y works out the same way. The outline therefore ends where it began
                        // before close.
                        path.moveTo(20.71f, 7.04f)
                        path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0f, -1.41f)
                        path.lineToRelative(-2.34f, -2.34f)
                        path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0f)
                        path.lineToRelative(-1.83f, 1.83f)
                        path.lineToRelative(3.75f, 3.75f)
                        path.lineToRelative(1.83f, -1.83f)
                        path.close()
                        // Adds every node from both outlines as one filled path using the default
                        // color and fill rule, so this call must follow the second close.
                        VectorIcon.Builder.addPath(builder, nodes, fill, pathFillType)
                        icon = builder.build()
                        // Storing the icon here is what lets later compositions skip rebuilding
                        // the path.
                        EditIconCache.cached = icon
                    }
                    // Renders the cached icon with a content description looked up as a string
                    // resource through the composer.
                    IconContent.render(
                        icon,
                        ComposeStrings.stringFor(composer, 2131886940),
                        null,
                        0L,
                        composer,
                        0,
                        12
                    )
                }
                return Unit
            }
        }
    }
}
