/*
 * Configures a builder by applying its defaults first, then finishing it.
 */
package com.belretec.messenger.support

object TypeConfigurator: Function1<TypeDescriptorBuilder, Unit> {

    override fun invoke(theOneAndOnly: TypeDescriptorBuilder) {
        TypeDescriptorBuilder.applyDefaults(theOneAndOnly)
        TypeDescriptorBuilder.finish(theOneAndOnly)
    }
}
