/*
 * Holds a single final AnnotationOverlayHost reference, set once in the constructor.
 */
package com.belretec.messenger.support;

public final class StateHolder5 {
   public final AnnotationOverlayHost delegate;

   public StateHolder5(AnnotationOverlayHost delegate) {
      this.delegate = delegate;
   }
}
