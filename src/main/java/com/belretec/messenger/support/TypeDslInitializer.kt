/*
 * Receiver lambda that calls bodyMedium and then headlineSmall on a TypographyBuilder.
 */
package com.belretec.messenger.support

val TypeDslInitializer: TypographyBuilder.() -> Unit = {
    bodyMedium()
    headlineSmall()
}
