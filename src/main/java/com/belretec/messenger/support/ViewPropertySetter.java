/*
 * Cycle step that writes one computed float into one View property, chosen by an integer code
 * fixed at construction.
 */
package com.belretec.messenger.support;

import android.view.View;

public final class ViewPropertySetter extends TimedPropertyCycle {
   public final int property;

   public ViewPropertySetter(int property) {
      this.property = property;
   }

   @Override
   public final boolean updateView(float v, long time, View view, CycleValueCache properties) {
      // Each call gets the value from computeValue with v, time, the view and the cache, then
      // writes it; for example, property 5 sets scaleX and 8 sets translationY.
      switch (this.property) {
         case 0:
            view.setAlpha(this.computeValue(v, time, view, properties));
            break;
         case 1:
            view.setElevation(this.computeValue(v, time, view, properties));
            break;
         case 2:
            view.setRotation(this.computeValue(v, time, view, properties));
            break;
         case 3:
            view.setRotationX(this.computeValue(v, time, view, properties));
            break;
         case 4:
            view.setRotationY(this.computeValue(v, time, view, properties));
            break;
         case 5:
            view.setScaleX(this.computeValue(v, time, view, properties));
            break;
         case 6:
            view.setScaleY(this.computeValue(v, time, view, properties));
            break;
         case 7:
            view.setTranslationX(this.computeValue(v, time, view, properties));
            break;
         case 8:
            view.setTranslationY(this.computeValue(v, time, view, properties));
            break;
         // Code 9 and any value outside 0 to 8, negatives included, set translationZ.
         default:
            view.setTranslationZ(this.computeValue(v, time, view, properties));
            break;
      }

      // Returns the inherited shouldContinue field, which this method never changes.
      return shouldContinue;
   }
}
