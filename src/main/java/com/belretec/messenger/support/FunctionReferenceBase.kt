package com.belretec.messenger.support

/**
 * Base of the view-binding bind-function references (the compiled binders extended
 * kotlin.jvm.internal.FunctionReferenceImpl, whose raw Function<Any?> a Kotlin source can't combine with
 * Function1<View, Binding>): keeps what the reference points at.
 */
abstract class FunctionReferenceBase(
    val arity: Int,
    val owner: Class<*>,
    val name: String,
    val signature: String,
    val flags: Int,
)
