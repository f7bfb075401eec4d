/*
 * Declares one query that returns the SourceFile a declaration lies in.
 */
package com.belretec.messenger.support

/** Where a declaration comes from (a source file, a class file, an annotation). */
interface SourceElement {
    fun containingFile(): SourceFile
}
