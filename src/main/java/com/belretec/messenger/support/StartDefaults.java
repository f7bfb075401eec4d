/*
 * Navigation graph spec that is also a direction and supplies its default start direction, start
 * arguments and transition style.
 */
package com.belretec.messenger.support;

public interface StartDefaults extends com.ramcosta.composedestinations.spec.Direction, com.ramcosta.composedestinations.spec.TypedNavGraphSpec {

   com.ramcosta.composedestinations.spec.Direction getDefaultStartDirection();

   Object getDefaultStartArgs();

   com.ramcosta.composedestinations.animations.NavHostAnimatedDestinationStyle getDefaultTransitions();

}
