/*
 * Holds one ComponentShapes built with its default arguments, created when the object is first
 * used.
 */
package com.belretec.messenger.support

/** The design system's default component shapes. */
object DefaultComponentShapes {
    val a: ComponentShapes = ComponentShapes()
}
