package com.belretec.messenger.support

/** One argument of a Kotlin type (a projected type or a star). */
interface TypeArgument
