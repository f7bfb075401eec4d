package com.belretec.messenger.support

/** A Kotlin type as the reflection code sees it (the base of SimpleType). */
abstract class KotlinType
