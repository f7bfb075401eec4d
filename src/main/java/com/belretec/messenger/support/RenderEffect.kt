/*
 * Sealed base whose subclasses build a platform `RenderEffect`. `effect` holds one and starts as
 * null.
 */
package com.belretec.messenger.support

public sealed class RenderEffect {

    public var effect: android.graphics.RenderEffect? = null

    public abstract fun createEffect(): android.graphics.RenderEffect

}
