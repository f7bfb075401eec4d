/*
 * Mutable holder of graphics-layer properties that records which ones changed. Each setter
 * compares the new value with the stored one and, only when they differ, ORs that property's bit
 * into dirtyFlags before storing it; nothing in this class clears the flags. Density and pixel
 * conversions read densityProvider, with the Long-based ones delegated to LayerMath. The fields
 * are public @JvmField vars, so assigning them directly skips the dirty tracking.
 */
package com.belretec.messenger.support

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.LayoutDirection

class GraphicsLayerImpl : GraphicsLayerScope {

  // Bit set of the properties changed through the setters below
  @JvmField var dirtyFlags: Int = 0
  @JvmField var scaleX: Float = 1f
  @JvmField var scaleY: Float = 1f
  @JvmField var alpha: Float = 1f
  @JvmField var translationX: Float = 0f
  @JvmField var translationY: Float = 0f
  @JvmField var shadowElevation: Float = 0f
  @JvmField var rotationX: Float = 0f
  @JvmField var rotationY: Float = 0f
  @JvmField var rotationZ: Float = 0f
  @JvmField var cameraDistance: Float = 8f
  /**
   * Packed into a Long; setTransformOrigin compares it through TransformOriginRef.areEqual.
   */
  @JvmField var transformOrigin: Long = TransformOriginRef.center
  @JvmField var shape: Shape = RectangleShape
  @JvmField var clip: Boolean = false
  @JvmField var clipPath: ClipPath? = null
  @JvmField var renderEffect: RenderEffect? = null
  @JvmField var ambientShadowColor: Long = DefaultShadowColor
  @JvmField var spotShadowColor: Long = DefaultShadowColor
  @JvmField var compositingStrategy: Int = 0
  @JvmField var size: Long = SizeRef.unspecified
  /**
   * Source of density and fontScale; replacing it changes every later conversion but sets no dirty
   * bit.
   */
  @JvmField var densityProvider: DensityProvider = defaultDensityProvider()
  @JvmField var layoutDirection: LayoutDirection = LayoutDirection.Ltr

  override val density: Float
    get() = densityProvider.density

  override val fontScale: Float
    get() = densityProvider.fontScale

  /**
   * Pixels to dp by dividing by density: 100 px at density 2.5 gives 40 dp. A density of 0 yields
   * Infinity or NaN, since float division does not throw.
   */
  override fun toDpFromInt(value: Int): Float {
    return value / density
  }

  override fun toDp(value: Float): Float {
    return value / density
  }

  /**
   * Inverse of toDp: 40 dp at density 2.5 gives 100 px.
   */
  override fun toPx(value: Float): Float {
    return density * value
  }

  /**
   * Rounds the float from toPxFromLong with Math.round, so 2.5 becomes 3 and -2.5 becomes -2.
   */
  override fun roundToPx(value: Long): Int {
    return Math.round(toPxFromLong(value))
  }

  override fun roundPx(value: Float): Int {
    return LayerMath.roundPx(this, value)
  }

  override fun toPxSize(value: Long): Long {
    return LayerMath.toPxSize(value, this)
  }

  override fun toPxFromLong(value: Long): Float {
    return LayerMath.toPxFromLong(value, this)
  }

  override fun toSize(value: Long): Long {
    return LayerMath.toSize(value, this)
  }

  override fun toDpFromLong(value: Long): Float {
    return LayerMath.toDpFromLong(value, this)
  }

  /**
   * Turns pixels into dp first, so LayerMath.toTextUnit receives a dp value.
   */
  override fun toTextUnit(value: Float): Long {
    return LayerMath.toTextUnit(this, toDp(value))
  }

  /**
   * Example: from the defaults, setScaleX(2f) then setAlpha(0.5f) leaves dirtyFlags at 0x1 or 0x4
   * = 0x5, while setScaleX(1f) on a fresh instance changes nothing.
   */
  fun setScaleX(value: Float) {
    // As in every Float setter here, NaN compares unequal to itself, so repeated NaN writes set
    // the bit each time.
    if (scaleX != value) {
      dirtyFlags = dirtyFlags or ScaleXDirty
      scaleX = value
    }
  }

  fun setScaleY(value: Float) {
    if (scaleY != value) {
      dirtyFlags = dirtyFlags or ScaleYDirty
      scaleY = value
    }
  }

  fun setAlpha(value: Float) {
    if (alpha != value) {
      dirtyFlags = dirtyFlags or AlphaDirty
      alpha = value
    }
  }

  fun setTranslationX(value: Float) {
    if (translationX != value) {
      dirtyFlags = dirtyFlags or TranslationXDirty
      translationX = value
    }
  }

  fun setTranslationY(value: Float) {
    if (translationY != value) {
      dirtyFlags = dirtyFlags or TranslationYDirty
      translationY = value
    }
  }

  fun setShadowElevation(value: Float) {
    if (shadowElevation != value) {
      dirtyFlags = dirtyFlags or ShadowElevationDirty
      shadowElevation = value
    }
  }

  fun setRotationX(value: Float) {
    if (rotationX != value) {
      dirtyFlags = dirtyFlags or RotationXDirty
      rotationX = value
    }
  }

  fun setRotationY(value: Float) {
    if (rotationY != value) {
      dirtyFlags = dirtyFlags or RotationYDirty
      rotationY = value
    }
  }

  fun setRotationZ(value: Float) {
    if (rotationZ != value) {
      dirtyFlags = dirtyFlags or RotationZDirty
      rotationZ = value
    }
  }

  fun setTransformOrigin(value: Long) {
    if (!TransformOriginRef.areEqual(transformOrigin, value)) {
      dirtyFlags = dirtyFlags or TransformOriginDirty
      transformOrigin = value
    }
  }

  /**
   * Compared with the shape's equals: a different instance that equals the current one leaves the
   * flags unchanged.
   */
  fun setShape(value: Shape) {
    if (shape != value) {
      dirtyFlags = dirtyFlags or ShapeDirty
      shape = value
    }
  }

  fun setClip(value: Boolean) {
    if (clip != value) {
      dirtyFlags = dirtyFlags or ClipDirty
      clip = value
    }
  }

  fun setAmbientShadowColor(value: Long) {
    // Colors are packed Longs compared through ColorRef.areEqual; the ambient and spot setters
    // mark separate bits.
    if (!ColorRef.areEqual(ambientShadowColor, value)) {
      dirtyFlags = dirtyFlags or AmbientShadowColorDirty
      ambientShadowColor = value
    }
  }

  fun setSpotShadowColor(value: Long) {
    if (!ColorRef.areEqual(spotShadowColor, value)) {
      dirtyFlags = dirtyFlags or SpotShadowColorDirty
      spotShadowColor = value
    }
  }

  /**
   * Each constant is a distinct single bit, so flags combine with or and can be tested
   * independently with and.
   */
  companion object {
    private const val ScaleXDirty = 0x1
    private const val ScaleYDirty = 0x2
    private const val AlphaDirty = 0x4
    private const val RotationZDirty = 0x8
    private const val TranslationXDirty = 0x10
    private const val TranslationYDirty = 0x20
    private const val AmbientShadowColorDirty = 0x40
    private const val SpotShadowColorDirty = 0x80
    private const val RotationXDirty = 0x100
    private const val RotationYDirty = 0x200
    private const val ShadowElevationDirty = 0x400
    private const val TransformOriginDirty = 0x1000
    private const val ShapeDirty = 0x2000
    private const val ClipDirty = 0x4000
  }
}
