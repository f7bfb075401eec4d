/*
 * A single-method contract: implementers map each constant to its serialized number through
 * getValue.
 */
package com.belretec.messenger.support;

/**
 * An enum constant carrying the number it is written as in serialized metadata.
 */
public interface NumberedEnum {
    int getValue();
}
