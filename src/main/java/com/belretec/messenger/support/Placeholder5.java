/*
 * Empty final class with no fields or methods beyond the implicit constructor.
 */
package com.belretec.messenger.support;

public final class Placeholder5 {}
