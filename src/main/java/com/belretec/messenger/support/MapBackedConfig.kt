/*
 * A type projection lookup backed by a fixed map from type constructor to argument. A missing key
 * yields null, and the enabled flag is reported exactly as given.
 */
package com.belretec.messenger.support

class MapBackedConfig(
    @JvmField val entries: Map<TypeConstructorRef, TypeArgument>,
    @JvmField val enabled: Boolean,
) : TypeProjectionBase() {

    override fun isEnabled(): Boolean {
        return enabled
    }

    override fun isEmpty(): Boolean {
        return entries.isEmpty()
    }

    override fun getByConstructor(key: TypeConstructorRef): TypeArgument? {
        return entries[key]
    }
}
