/*
 * Three kinds of change between list items and placeholders, including a placeholder moving.
 */
package com.belretec.messenger.support;

public enum PlaceholderTransition {
    ITEM_TO_PLACEHOLDER,
    PLACEHOLDER_TO_ITEM,
    PLACEHOLDER_POSITION_CHANGE
}
