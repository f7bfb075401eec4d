/*
 * A DOM element subclass that keeps its own ElementList next to the usual children. All three
 * clone overrides go through the parent's cloneElement, and removing a child also drops it from
 * that list.
 */
package com.belretec.messenger.support;

public class CollectingElement extends DomElement {
    public final ElementList elements;

    public CollectingElement(ElementTag tag, String value, AttributeSet attributes) {
        super(tag, value, attributes);
        this.elements = new ElementList();
    }

    @Override
    public final Object clone() {
        return (CollectingElement) super.cloneElement();
    }

    @Override
    public final DomElement cloneElement() {
        return (CollectingElement) super.cloneElement();
    }

    @Override
    public final DomNode cloneNode() {
        return (CollectingElement) super.cloneElement();
    }

    @Override
    public final void removeChild(DomNode node) {
        super.removeChild(node);
        this.elements.remove(node);
    }
}
