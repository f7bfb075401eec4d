/*
 * A fixed-capacity stack of reusable objects: release pushes onto the array top and acquire pops
 * from it, returning null when empty.
 */
package com.belretec.messenger.support

import androidx.core.util.Pools

open class ObjectPool(maxSize: Int) : Pools.Pool<Any> {
    val pool = if (maxSize > 0) arrayOfNulls<Any?>(maxSize)
    else throw IllegalArgumentException("The max pool size must be > 0")
    var size = 0

    override fun release(instance: Any): Boolean {
        // An identity scan over the filled slots rejects releasing the same instance twice.
        if (size.let { sz -> (0 until sz).any { pool[it] === instance } }) {
            throw IllegalStateException("Already in the pool!")
        }
        val count = size
        // When the pool is full, the instance is not stored and release returns false.
        if (count < pool.size) {
            pool[count] = instance
            size = count + 1
            return true
        }
        return false
    }

    override fun acquire(): Any? {
        if (size > 0) {
            val idx = size - 1
            val entry = pool[idx]
            pool[idx] = null
            size--
            return entry
        }
        return null
    }
}
