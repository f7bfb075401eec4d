/*
 * Singleton neighbor function that treats its argument as a Descriptor and returns its container's
 * children; other types throw ClassCastException.
 */
package com.belretec.messenger.support;

public class ChildrenExtractor implements NeighborsProvider {
    public static final ChildrenExtractor INSTANCE = new ChildrenExtractor();

    @Override
    public final Iterable getNeighbors(Object obj) {
        Descriptor it = (Descriptor) obj;
        PropertyReference[] properties = DescriptorProperties.PROPERTIES;
        return (Iterable) it.getContainer().getChildren();
    }
}
