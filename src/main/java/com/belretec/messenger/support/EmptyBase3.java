/*
 * Empty abstract base type with no members, usable only through subclasses.
 */
package com.belretec.messenger.support;

public abstract class EmptyBase3 {}
