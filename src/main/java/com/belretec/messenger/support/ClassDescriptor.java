/*
 * Describes a declaration through the Kotlin reflection container and annotated-element interfaces
 * plus ConfigMarker, adding accessors for parameters, signature, visibility, container, modifier
 * flags and an instance check.
 */
package com.belretec.messenger.support;

import java.util.List;
import kotlin.reflect.KAnnotatedElement;
import kotlin.reflect.KDeclarationContainer;

public interface ClassDescriptor extends KDeclarationContainer, KAnnotatedElement, ConfigMarker {
    List getParameters();

    String getSignature();

    String getVisibility();

    Object getContainer();

    boolean isExternal();

    @Override
    int hashCode();

    boolean isInline();

    boolean isAbstract();

    boolean isSealed();

    boolean isInstance(Object value);
}
