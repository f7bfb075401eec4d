/*
 * One constant per camera property; AnimatorBase reports its subclass's choice through
 * animatorType.
 */
package com.belretec.messenger.support

/** The camera property a camera animator animates. */
enum class AnimatorType {
    CENTER,
    ZOOM,
    ANCHOR,
    BEARING,
    PITCH,
    PADDING,
}
