/*
 * Lists condition operators; identity comparisons are kept apart from value equality and
 * inequality.
 */
package com.belretec.messenger.support;

/** The comparison operators of a condition. */
public enum ComparisonOperator {
    EQUALS,
    GREATER_THAN,
    GREATER_THAN_EQUALS,
    IDENTITY_EQUALS,
    IDENTITY_NOT_EQUALS,
    LESS_THAN,
    LESS_THAN_EQUALS,
    NOT_EQUALS
}
