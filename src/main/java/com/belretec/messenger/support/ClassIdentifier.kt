package com.belretec.messenger.support

/** Identifies a class (package and relative name) for the reflection code; compared by equality. */
interface ClassIdentifier
