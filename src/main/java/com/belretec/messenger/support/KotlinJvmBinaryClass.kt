package com.belretec.messenger.support

/** A compiled Kotlin class file that the reflection reads metadata from. */
interface KotlinJvmBinaryClass
