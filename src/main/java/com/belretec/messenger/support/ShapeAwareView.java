package com.belretec.messenger.support;

import com.google.android.material.shape.ShapeAppearanceModel;

/**
 * Implemented by objects whose shape can be set from a {@link ShapeAppearanceModel}.
 */
public interface ShapeAwareView {
  void setShapeAppearanceModel(ShapeAppearanceModel shapeAppearanceModel);
}
