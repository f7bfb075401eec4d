/*
 * NO_SOURCE_FILE is one shared empty implementation, exposed as a static field for Java.
 */
package com.belretec.messenger.support

/** The file a declaration's source lies in. */
interface SourceFile {
    companion object {
        /** Stands for "no source file". */
        @JvmField
        val NO_SOURCE_FILE: SourceFile = object : SourceFile {}
    }
}
