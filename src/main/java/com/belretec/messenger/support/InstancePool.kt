package com.belretec.messenger.support

import androidx.core.util.Pools

/** The pool contract [ObjectPool] implements: AndroidX core's [Pools.Pool] of any instances. */
typealias InstancePool = Pools.Pool<Any>
