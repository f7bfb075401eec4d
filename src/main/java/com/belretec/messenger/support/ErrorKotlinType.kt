package com.belretec.messenger.support

/** A Kotlin type that stands for one the reflection code could not resolve. */
abstract class ErrorKotlinType : KotlinType()
