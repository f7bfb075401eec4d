/*
 * Exposes a resolved type, its scope and nullability; withSubstitution yields a provider for a
 * refiner.
 */
package com.belretec.messenger.support;

public interface TypedProvider2 {
	TypeScope getScope();

	TypedProvider2 withSubstitution(TypeRefiner refiner);

	ResolvedType getType();

	boolean isNullable();
}
