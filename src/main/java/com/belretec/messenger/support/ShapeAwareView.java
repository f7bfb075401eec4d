package com.belretec.messenger.support;

/**
 * Implemented by objects whose shape can be set from a {@link GraphicsShape}.
 */
public interface ShapeAwareView {
  void setShapeAppearanceModel(GraphicsShape shapeAppearanceModel);
}
