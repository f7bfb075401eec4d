/*
 * Deferred computation over a PluginGeneratedSerialDescriptor, selected by kind. Kind 0 yields the
 * child serializers, kind 1 yields the descriptors of the type-parameter serializers, and any
 * other kind yields a hash code. The hash code reads typeParameterDescriptors as a Lazy. Each
 * branch asks the descriptor's generatedSerializer, which may be null.
 */
package com.belretec.messenger.support;

import kotlinx.serialization.internal.GeneratedSerializer;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.descriptors.SerialDescriptor;

import java.util.ArrayList;

import kotlin.jvm.functions.Function0;

public final class LazyDescriptors implements Function0 {
    public final int kind;
    public final PluginGeneratedSerialDescriptor descriptor;

    public LazyDescriptors(PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor, int i) {
        this.kind = i;
        this.descriptor = pluginGeneratedSerialDescriptor;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = this.descriptor;
                GeneratedSerializer generatedSerializer = pluginGeneratedSerialDescriptor.generatedSerializer;
                KSerializer[] childSerializers = generatedSerializer != null ? generatedSerializer.childSerializers() : null;
                // A missing serializer, or one that returns a null array, gives the shared empty
                // array, so the caller never receives null from this branch.
                return childSerializers == null ? EmptyArrays.EMPTY_SERIALIZERS : childSerializers;
            case 1:
                GeneratedSerializer generatedSerializer2 = this.descriptor.generatedSerializer;
                KSerializer[] typeParametersSerializers;
                ArrayList descriptors;
                // Descriptors stay null when there is no serializer or it reports no type
                // parameters. That null is passed to BundleUtils.compactArray as-is.
                if (generatedSerializer2 != null && (typeParametersSerializers = generatedSerializer2.typeParametersSerializers()) != null) {
                    // The list is sized to the serializer count, and descriptors are added in the
                    // same order as the serializers.
                    descriptors = new ArrayList(typeParametersSerializers.length);
                    for (KSerializer serializer : typeParametersSerializers) {
                        descriptors.add(serializer.getDescriptor());
                    }
                } else {
                    descriptors = null;
                }
                return BundleUtils.compactArray(descriptors);
            default:
                PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor2 = this.descriptor;
                // Reading the Lazy forces its value if it has not yet been computed. The cast
                // throws ClassCastException if the field holds something other than a Lazy or the
                // value is not a SerialDescriptor array.
                return DimensionResources.hashCodeImpl(pluginGeneratedSerialDescriptor2, (SerialDescriptor[]) ((Lazy) pluginGeneratedSerialDescriptor2.typeParameterDescriptors).getValue());
        }
    }
}
