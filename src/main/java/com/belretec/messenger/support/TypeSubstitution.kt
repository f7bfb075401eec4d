package com.belretec.messenger.support

/** Substitutes the type arguments of types (the base of TypeProjectionBase). */
abstract class TypeSubstitution
