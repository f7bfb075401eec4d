package com.belretec.messenger.support

import kotlin.jvm.internal.Lambda

/** Base of the lambdas that take their arity at construction. */
abstract class BaseLambda(arity: Int) : Lambda<Any?>(arity)
