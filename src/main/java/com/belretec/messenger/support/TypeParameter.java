/*
 * Describes a declared type parameter: its position, owning declaration, upper bounds, variance,
 * and whether it is reified or captured.
 */
package com.belretec.messenger.support;

import java.util.List;

public interface TypeParameter extends ClassifierDeclaration, TypeParameterTrait {
    @Override
    TypeConstructorRef getConstructor();

    int getIndex();

    DeclarationContainer getContainingDeclaration();

    TypeParameter getOriginal();

    List getUpperBounds();

    VarianceKind getVariance();

    boolean isReified();

    boolean isCaptured();
}
