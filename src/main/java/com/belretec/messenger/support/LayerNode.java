/*
 * Contract for a drawable graphics layer. Its transform, alpha, blend mode, shadow, clipping,
 * outline and render effect are set through this interface. Its content is captured with record
 * and replayed with draw, and discard lets it go. Companion exposes a shared LayerNodeCompanion.
 */
package com.belretec.messenger.support;

import android.graphics.Matrix;
import android.graphics.Outline;

public abstract interface LayerNode {
  public static final LayerNodeCompanion Companion = LayerNodeCompanion.INSTANCE;
  public abstract void setPivotOffset(long value);
  public abstract float getScaleX();
  public abstract float getScaleY();
  public abstract void setClipping(boolean value);
  public abstract float getAlpha();
  public abstract void setBlendMode(int value);
  /**
   * Size, and below it the pivot offset and transform origin, are passed as single long values
   * rather than as separate coordinates.
   */
  public abstract void setSize(long value);
  public abstract void draw(LayerCanvas value);
  public abstract Matrix getMatrix();
  public abstract float getRotationX();
  public abstract float getRotationY();
  public abstract int getBlendMode();
  public abstract float getRotationZ();
  public abstract void setScaleX(float value);
  public abstract LayerRenderEffect getRenderEffect();
  public abstract float getTranslationX();
  public abstract void setTranslationX(float value);
  public abstract void setTranslationY(float value);
  public abstract void setRotationZ(float value);
  public abstract void discard();
  public abstract void setRotationX(float value);
  public abstract boolean isClipping();
  public abstract void setRenderEffect(LayerRenderEffect value);
  public abstract void setScaleY(float value);
  public abstract void setAlpha(float value);
  public abstract void setShadowElevation(float value);
  public abstract void setRotationY(float value);
  public abstract void setCameraDistance(float value);
  /**
   * The outline is set together with a packed size, so both arrive in one call.
   */
  public abstract void setOutline(Outline value, long size);
  public abstract void setLayer(int first, long packed, int last);
  public abstract int getAmbientShadowColor();
  public abstract float getCameraDistance();
  public abstract float getShadowElevation();
  public abstract void setTransformOrigin(long value);
  public abstract long getTransformOrigin();
  /**
   * record takes the density, the layout direction and the owning layer handle along with the
   * drawing block, so the recorded content can depend on them.
   */
  public abstract void record(LayerDensity density, LayerDirection direction, GraphicsLayerHandle layer, LayerDrawBlock block);
  public abstract float getTranslationZ();
  public abstract long getSize();
}
