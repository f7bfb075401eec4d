/*
 * Declares an abstract class with no members, usable only as a base type.
 */
package com.belretec.messenger.support;

public abstract class EmptyBase2 {}
