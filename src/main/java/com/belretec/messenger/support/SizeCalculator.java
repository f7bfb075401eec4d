/*
 * Declares no methods, so it serves only as a type.
 */
package com.belretec.messenger.support;

public interface SizeCalculator {
}
