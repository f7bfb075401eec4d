/*
 * Declares a drawing-surface contract on top of the density conversions in DensityProvider. It
 * covers path, image and shape drawing calls, plus queries for size, center, layout direction and
 * the underlying draw context.
 */
package com.belretec.messenger.support;

import androidx.compose.ui.unit.LayoutDirection;

public interface DrawScope3 extends DensityProvider {
   /**
    * Companion instance reachable through the interface itself.
    */
   DrawScopeCompanion DEFAULT = DrawScopeCompanion.INSTANCE;

   /**
    * Colors, offsets, sizes and corner radii are passed as primitive long values in these calls,
    * not as objects.
    */
   void drawPath(Marker4 path, long color, float alpha, PlatformBase style, IconDefaults colorFilter, int blendMode);

   void drawImageRect(SizeCalculator image, long srcOffset, long srcSize, long dstOffset, long dstSize, float alpha, PlatformBase style, IconDefaults colorFilter, int blendMode, int filterQuality);

   Canvas2 getDrawContext();

   void drawCircle(long color, float radius, long center, float alpha, PlatformBase style, IconDefaults colorFilter, int blendMode);

   long getCenter();

   long getSize();

   void drawRect(long color, long topLeft, long size, float alpha, PlatformBase style, IconDefaults colorFilter, int blendMode);

   void drawRoundRect(long color, long topLeft, long size, long cornerRadius, PlatformBase style, float alpha, IconDefaults colorFilter, int blendMode);

   /**
    * Takes start and end as longs together with a stroke width and a cap instead of a PlatformBase
    * style.
    */
   void drawArc(long color, long start, long end, float strokeWidth, int cap, StrokeEffect pathEffect, float alpha, IconDefaults colorFilter, int blendMode);

   LayoutDirection getLayoutDirection();

   void drawImage(Marker4 path, Brush brush, float alpha, PlatformBase style, IconDefaults colorFilter, int blendMode);

   /**
    * Takes a start angle and a sweep angle in addition to the top-left position and the size.
    */
   void drawOval(long color, float startAngle, float sweepAngle, long topLeft, long size, float alpha, PlatformBase style, IconDefaults colorFilter, int blendMode);
}
