/*
 * Concrete, non-final class with no members, available only as a base type.
 */
package com.belretec.messenger.support;

public class EmptyBase4 {
}
