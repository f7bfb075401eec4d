/*
 * Returns the extensions field set of a message. Any object that is not an ExtendableMessage
 * throws a ClassCastException.
 */
package com.belretec.messenger.support;

public final class ModelFieldExtractor extends ExtensionSchemaBase {
    @Override
    public final FieldSetData extractField(Object obj) {
        return ((GeneratedMessage2.ExtendableMessage) obj).extensions;
    }
}
