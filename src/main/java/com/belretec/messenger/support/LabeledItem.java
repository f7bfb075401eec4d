/*
 * Extends DisplayItem with a getLabel accessor that returns a String.
 */
package com.belretec.messenger.support;

public interface LabeledItem extends DisplayItem {

    String getLabel();
}
