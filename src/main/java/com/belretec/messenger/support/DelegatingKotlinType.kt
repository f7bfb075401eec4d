/*
 * A type that forwards its constructor, arguments, annotations, member scope and nullability to
 * whatever delegate() returns. All forwarding members are final, so subclasses can only choose the
 * delegate and whether it counts as computed.
 */
package com.belretec.messenger.support

abstract class DelegatingKotlinType : AbstractKotlinType() {

    final override fun getConstructor() = delegate().getConstructor()

    abstract fun delegate(): AbstractKotlinType

    final override fun getArguments() = delegate().getArguments()

    final override fun getAnnotationsHolder() = delegate().getAnnotationsHolder()

    final override fun getMemberScope() = delegate().getMemberScope()

    /**
     * When false, toString prints a placeholder instead of calling delegate().
     */
    open fun isComputed(): Boolean = true

    final override fun isMarkedNullable() = delegate().isMarkedNullable()

    final override fun toString() = if (isComputed()) delegate().toString() else "<Not computed yet>"

    final override fun getNormalizedType(): UnwrappedKotlinType {
        // Follow nested delegates down to the innermost type.
        var type = delegate()
        while (type is DelegatingKotlinType) {
            type = type.delegate()
        }
        // The cast requires the innermost delegate to be an UnwrappedKotlinType.
        return type as UnwrappedKotlinType
    }
}
