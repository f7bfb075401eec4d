/*
 * Combines a view element and host, exposing its layout, labeled item, style and attributes.
 */
package com.belretec.messenger.support;

public interface ViewComponent extends ViewElement, ViewHost {
    ViewLayout getLayout();

    LabeledItem getLabeledItem();

    ViewStyle getStyle();

    ViewAttributes getAttributes();
}
