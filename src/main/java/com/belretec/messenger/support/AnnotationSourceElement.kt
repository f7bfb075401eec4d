/*
 * Wraps a Java annotation as a source element whose containing file is always `NO_SOURCE_FILE`.
 */
package com.belretec.messenger.support

import java.lang.annotation.Annotation

public class AnnotationSourceElement(
    val annotation: Annotation
) : SourceElement {

    override fun containingFile(): SourceFile {
        return SourceFile.NO_SOURCE_FILE
    }
}
