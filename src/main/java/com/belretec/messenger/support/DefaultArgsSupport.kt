/*
 * Declares an empty public class with no members or behavior.
 */
package com.belretec.messenger.support

public class DefaultArgsSupport
