/*
 * Supplies the getter descriptor for a property: the getter declared on the property's descriptor,
 * or a default getter built when none is declared.
 */
package com.belretec.messenger.support;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

public final class PropertyGetterProvider extends Lambda implements Function0 {
    public final PropertyImpl.Getter property;

    public PropertyGetterProvider(PropertyImpl.Getter property) {
        super(0);
        this.property = property;
    }

    @Override
    public final Object invoke() {
        PropertyImpl.Accessor accessor = this.property;
        PropertyGetterDescriptor getter = accessor.property().descriptor().getGetter();
        // A property with no declared getter still gets one, built from the same descriptor with
        // an empty annotation set.
        if (getter == null) {
            PropertyDescriptor descriptor = accessor.property().descriptor();
            return DescriptorFactory.createDefaultGetter(AnnotationSet.EMPTY, descriptor);
        }
        return getter;
    }
}
