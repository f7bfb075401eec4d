/*
 * Empty class with no members; instances carry no state or behavior.
 */
package com.belretec.messenger.support;

public class EmptyBase {}
