/*
 * Model element whose annotations can be listed or looked up by qualified name.
 */
package com.belretec.messenger.support;

import java.util.Collection;

public interface AnnotatedMember extends ModelElement {
    AnnotationInfo findAnnotation(QualifiedName name);

    Collection getAnnotations();
}
