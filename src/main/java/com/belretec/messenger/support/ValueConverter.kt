/*
 * Turns one untyped argument into a map, drawing or UI value through a single function class that
 * picks its behavior by an integer id. Each invoke call casts the argument to the type its branch
 * expects, then wraps, converts, restores or delegates it. A wrong argument type throws a cast
 * exception; there is no fallback. The companion object holds one shared instance per id from 0 to
 * 29, and the instances keep no state between calls. Several branches read a stored false as "no
 * value" and return a default instead.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.saveable.SaveableStateHolder
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.text.TextRange
import kotlinx.coroutines.flow.FlowCollector
import kotlin.jvm.internal.Lambda

import android.content.Context
import com.mapbox.bindgen.Value

/**
 * arity goes to Lambda and is 1 for every companion instance; converterId is fixed at construction
 * and selects the branch in invoke.
 */
class ValueConverter(arity: Int, @JvmField val converterId: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
        when (this.converterId) {
            0 -> {
                // A null argument passes this nullable cast, so this branch throws only for a
                // non-null value of another type.
                val node = value as SemanticsNode?
                return Unit
            }
            1 -> {
                val drawContext = value as DrawScope2
                val clipOp = ClipOpConstants.DEFAULT
                val drawScope = drawContext as NodeDrawScope
                val canvas = drawScope.canvasScope.drawContext
                // save and the finally block bracket the clip and drawContent, and finally hands
                // back the same mark, so the clip stays limited to this content even if
                // drawContent throws. The rectangle spans every x and keeps y from 0 downward, so
                // a pixel at y = -5 is cut while one at y = 3 is drawn.
                val mark = canvas.save()
                canvas.currentCanvas().pushState()
                try {
                    // drop everything drawn above y = 0
                    canvas.transform.clipRect(
                        -Float.MAX_VALUE,
                        0f,
                        Float.MAX_VALUE,
                        Float.MAX_VALUE,
                        clipOp
                    )
                    drawScope.drawContent()
                } finally {
                    ComposerUpdater.resetAndSetValue(canvas, mark)
                }
                return Unit
            }
            2 -> {
                val holder = value as SourceState2.Holder
                // Each property is looked up by its style key in holder.values, unwrapped from the
                // entry's second element and wrapped in its typed value. A missing key falls back
                // to that type's DEFAULT, so a holder with only "url" gets defaults for every
                // other field. The type string is fixed rather than read from the map, and an
                // entry whose second element is not a Value throws.
                return RasterDemSource(
                    id = holder.id,
                    type = "raster-dem",
                    values = holder.values,
                    url = (holder.values["url"]?.let { TextValue(it.second as Value) } ?: TextValue.DEFAULT),
                    tiles = (holder.values["tiles"]?.let { TilesValue(it.second as Value) } ?: TilesValue.DEFAULT),
                    bounds = (holder.values["bounds"]?.let { BoundsValue(it.second as Value) } ?: BoundsValue.DEFAULT),
                    minzoom = (holder.values["minzoom"]?.let { LongValue(it.second as Value) } ?: LongValue.DEFAULT),
                    maxzoom = (holder.values["maxzoom"]?.let { LongValue(it.second as Value) } ?: LongValue.DEFAULT),
                    tileSize = (holder.values["tileSize"]?.let { LongValue(it.second as Value) } ?: LongValue.DEFAULT),
                    attribution = (holder.values["attribution"]?.let { TextValue(it.second as Value) } ?: TextValue.DEFAULT),
                    encoding = (holder.values["encoding"]?.let { EncodingValue(it.second as Value) } ?: EncodingValue.DEFAULT),
                    volatile = (holder.values["volatile"]?.let { BooleanValue(it.second as Value) } ?: BooleanValue.DEFAULT),
                    prefetchZoomDelta = (holder.values["prefetch-zoom-delta"]?.let { LongValue(it.second as Value) } ?: LongValue.DEFAULT),
                    tileCacheBudget = (holder.values["tile-cache-budget"]?.let { TileCacheBudget2(it.second as Value) } ?: TileCacheBudget2.DEFAULT),
                    minimumTileUpdateInterval = (holder.values["minimum-tile-update-interval"]?.let { DoubleValueExpression(it.second as Value) } ?: DoubleValueExpression.DEFAULT),
                    maxOverscaleFactorForParentTiles = (holder.values["max-overscale-factor-for-parent-tiles"]?.let { LongValue(it.second as Value) } ?: LongValue.DEFAULT),
                    tileRequestsDelay = (holder.values["tile-requests-delay"]?.let { DoubleValueExpression(it.second as Value) } ?: DoubleValueExpression.DEFAULT),
                    tileNetworkRequestsDelay = (holder.values["tile-network-requests-delay"]?.let { DoubleValueExpression(it.second as Value) } ?: DoubleValueExpression.DEFAULT)
                )
            }
            3 -> {
                val argument = value as ExpressionHolderWrap
                // Branches 3 and 4 behave identically; the argument must implement both
                // ExpressionHolderWrap and TypedDescriptor, or the second cast throws.
                return TypeMapper.mapType((argument as TypedDescriptor).getType())
            }
            4 -> {
                val argument = value as ExpressionHolderWrap
                return TypeMapper.mapType((argument as TypedDescriptor).getType())
            }
            5 -> {
                val loadStateTracker = value as LoadStateTracker2
                // Only the APPEND and PREPEND blocks are set to REQUIRES_REFRESH; the REFRESH
                // block keeps its current state.
                loadStateTracker.setBlockState(FlowCollector.APPEND, BlockState.REQUIRES_REFRESH)
                loadStateTracker.setBlockState(FlowCollector.PREPEND, BlockState.REQUIRES_REFRESH)
                return Unit
            }
            6 -> {
                val loadStateTracker = value as LoadStateTracker2
                return loadStateTracker.computeLoadStates()
            }
            7 -> {
                val loadStateTracker = value as LoadStateTracker2
                // Scans pendingEntries in iteration order and returns the state of the first
                // REFRESH entry, so later REFRESH duplicates are ignored. An empty collection, or
                // one with no REFRESH entry, gives null.
                val iterator = loadStateTracker.pendingEntries.iterator()
                while (true) {
                    if (!iterator.hasNext()) {
                        break;
                    }
                    val entry = iterator.next() as LoadStateTracker2.LoadStateEntry
                    if (entry.loadType == FlowCollector.REFRESH) {
                        return entry.state
                    }
                }
                return null
            }
            8 -> {
                val argument = value as Class<*>
                return TypeResolver.resolve(argument)
            }
            9 -> {
                val argumentDTO = value as Map<String, Any?>
                return SaveableStateHolder(argumentDTO)
            }
            10 -> {
                // Returns the argument unchanged, null included.
                return value
            }
            11 -> {
                val floatValue = value as Float
                return FloatValue(floatValue)
            }
            12 -> {
                val color: Long
                // false means no stored color and gives the default. Any other value must be a
                // non-null Int, which ColorConversions turns into the Long that Color2 wraps. A
                // null argument is not false, so it reaches the Int cast and throws.
                if (value != false) {
                    val colorValue = value as Int
                    color = ColorConversions.fromArgb(colorValue)
                    return Color2(color)
                } else {
                    return Color2(Color2.defaultValue)
                }
            }
            13 -> {
                val intValue = value as Int
                return IntValue(intValue)
            }
            14 -> {
                val stringValue = value as String
                return StringValue(stringValue)
            }
            15 -> {
                if (value != false) {
                    val list = value as List<Any?>
                    // The list must hold non-null Floats at indexes 0 and 1, which are passed to
                    // pack in that order. Extra elements are ignored, and a null element throws.
                    return Size2(FloatPair.pack((list[0] as Float?)!!, (list[1] as Float?)!!))
                } else {
                    return Size2(Size2.defaultValue)
                }
            }
            16 -> {
                val list = value as List<Any>
                val first: Any? = list[0]
                val colorSaver = ConverterRegistry.colorSaver
                // a stored false stands for null unless the saver is a SaverWrapper
                val color = if (first == false && colorSaver !is SaverWrapper || first == null) null else (colorSaver.restore as (Any) -> Any?).invoke(first) as Color2
                // The !! here, on the size and on the float require all three entries to end up
                // non-null; [false, size, 1f] with a plain saver throws here.
                val colorBits = color!!.value
                val second: Any? = list[1]
                val sizeSaver = ConverterRegistry.size2Saver
                val size = if (second == false && sizeSaver !is SaverWrapper || second == null) null else (sizeSaver.restore as (Any) -> Any?).invoke(second) as Size2
                val sizeBits = size!!.value
                return TripleValue(colorBits, sizeBits, (list[2] as Float?)!!)
            }
            17 -> {
                val intValue = value as Int
                return WeightValue(intValue)
            }
            18 -> {
                val list = value as List<Float>
                return TransformValue(list[0]!!.toFloat(), list[1]!!.toFloat())
            }
            19 -> {
                val list = value as List<Any>
                val first: Any? = list[0]
                val offsetSaver = ConverterRegistry.offsetSaver
                // Both entries go through the same offsetSaver under the same false and null rule
                // as the color entry in branch 16, and both must restore to non-null.
                val start = if (first == false && offsetSaver !is SaverWrapper || first == null) null else (offsetSaver.restore as (Any) -> Any?).invoke(first) as OffsetValue
                val startBits = start!!.value
                val second: Any? = list[1]
                val end = if (second == false && offsetSaver !is SaverWrapper || second == null) null else (offsetSaver.restore as (Any) -> Any?).invoke(second) as OffsetValue
                return RangeValue(startBits, end!!.value)
            }
            20 -> {
                val list = value as List<Any?>
                val first = list[0]
                val sideSaver = ConverterRegistry.paddingSideSaver
                // Unlike branches 16 and 19, false or null always becomes null whatever the saver
                // type, and null sides are passed on rather than rejected. The list order is top,
                // end, bottom, start.
                val top = if (first == false || first == null) null else (sideSaver.restore as (Any) -> Any?).invoke(first) as PaddingSide
                val second = list[1]
                val end = if (second == false || second == null) null else (sideSaver.restore as (Any) -> Any?).invoke(second) as PaddingSide
                val third = list[2]
                val bottom = if (third == false || third == null) null else (sideSaver.restore as (Any) -> Any?).invoke(third) as PaddingSide
                val fourth = list[3]
                val start = if (fourth == false || fourth == null) null else (sideSaver.restore as (Any) -> Any?).invoke(fourth) as PaddingSide
                return PaddingValue(top, end, bottom, start)
            }
            21 -> {
                val ints = value as List<Any>
                // Packs the first two Ints, in list order, into the single value TextRange takes.
                // A null entry throws, and a third element is ignored.
                return TextRange(MessengerHelpers2.packRange((ints[0] as Int?)!!, (ints[1] as Int?)!!))
            }
            22 -> {
                if (value != false) {
                    val list = value as List<Any>
                    val amount = (list[0] as Float?)!!
                    // The list holds the amount first and the unit second, but pack gets the
                    // unit's value first and the amount second. false instead of a list gives the
                    // default offset.
                    return OffsetValue(HashHelper.pack((list[1] as UnitType?)!!.value, amount))
                } else {
                    return OffsetValue(OffsetValue.defaultValue)
                }
            }
            23 -> {
                // Branches 23 and 24 need a non-null String; a null argument throws at the !!.
                val stringValue = (value as String?)!!
                return LinkValue(stringValue)
            }
            24 -> {
                val textValue = (value as String?)!!
                return VerbatimValue(textValue)
            }
            25 -> {
                val builder = value as BaseScaleBarViewKt.ScaleBarSettingsBuilder
                return Unit
            }
            26 -> {
                val context = value as Context
                // Builds a new ScaleBarView on every call, so no view is shared between calls.
                return ScaleBarView(context)
            }
            27 -> {
                val builder = value as BaseScaleBarViewKt.ScaleBarSettingsBuilder
                return Unit
            }
            28 -> {
                val argument = value as ExpressionEntry
                // Returns the entry's current field without reading its source, unlike the else
                // branch.
                return argument.current
            }
            else -> {
                val argument = value as ExpressionEntry
                // Reached by id 29 and by any id outside 0 to 28, negative ones included.
                return argument.source.read()
            }
        }
    }

    companion object {
        /**
         * Each field is one instance with a fixed id, and its behavior is the invoke branch for
         * that id. For example, rasterDemSourceConverter uses id 2 and builds a RasterDemSource.
         */
        @JvmField
        val rasterDemSourceConverter = ValueConverter(1, 2)

        @JvmField
        val noopConverter = ValueConverter(1, 0)

        @JvmField
        val tileSourceConverter = ValueConverter(1, 1)

        @JvmField
        val layerConverter = ValueConverter(1, 3)

        @JvmField
        val lightConverter = ValueConverter(1, 4)

        @JvmField
        val skyConverter = ValueConverter(1, 5)

        @JvmField
        val terrainConverter = ValueConverter(1, 6)

        @JvmField
        val fillConverter = ValueConverter(1, 7)

        @JvmField
        val lineConverter = ValueConverter(1, 8)

        @JvmField
        val symbolConverter = ValueConverter(1, 9)

        @JvmField
        val circleConverter = ValueConverter(1, 10)

        @JvmField
        val heatmapConverter = ValueConverter(1, 11)

        @JvmField
        val hillshadeConverter = ValueConverter(1, 12)

        @JvmField
        val backgroundConverter = ValueConverter(1, 13)

        @JvmField
        val colorConverter = ValueConverter(1, 14)

        @JvmField
        val stringConverter = ValueConverter(1, 15)

        @JvmField
        val pointConverter = ValueConverter(1, 16)

        @JvmField
        val rangeConverter = ValueConverter(1, 17)

        @JvmField
        val paddingConverter = ValueConverter(1, 18)

        @JvmField
        val anchorConverter = ValueConverter(1, 19)

        @JvmField
        val offsetConverter = ValueConverter(1, 20)

        @JvmField
        val integerConverter = ValueConverter(1, 21)

        @JvmField
        val durationConverter = ValueConverter(1, 22)

        @JvmField
        val boundsConverter = ValueConverter(1, 23)

        @JvmField
        val cameraConverter = ValueConverter(1, 24)

        @JvmField
        val scaleBarConverter = ValueConverter(1, 25)

        @JvmField
        val scaleBarViewConverter = ValueConverter(1, 26)

        @JvmField
        val scaleBarSettingsConverter = ValueConverter(1, 27)

        @JvmField
        val scaleBarUnitConverter = ValueConverter(1, 28)

        @JvmField
        val scaleBarPositionConverter = ValueConverter(1, 29)
    }
}
