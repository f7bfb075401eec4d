/*
 * Gives type constructors equality by classifier: two are equal when their hashes and parameter
 * counts agree and matchesType accepts the other's descriptor. Error or local descriptors only
 * ever equal themselves. hashCode caches the hash of the fully qualified name, or the identity
 * hash for such descriptors.
 */
package com.belretec.messenger.support;

public abstract class TypeEqualityBase implements TypeCtor {
    public int hash;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TypeCtor)) {
            return false;
        }
        TypeCtor otherCtor = (TypeCtor) other;
        if (other.hashCode() != hashCode()) {
            return false;
        }
        if (otherCtor.getParameters().size() != getParameters().size()) {
            return false;
        }
        ClassifierRef type = getDescriptor();
        ClassifierRef type2 = otherCtor.getDescriptor();
        if (type2 == null) {
            return false;
        }
        return (ErrorMessages.isError(type) || DescriptorHelper.isLocal(type)
                || ErrorMessages.isError(type2) || DescriptorHelper.isLocal(type2)) ? false : matchesType(type2);
    }

    @Override
    public final int hashCode() {
        int result;
        int i = this.hash;
        // Zero means the hash is not yet computed, so a real hash of 0 is recomputed on every
        // call.
        if (i != 0) {
            return i;
        }
        ClassifierRef type = getDescriptor();
        if (ErrorMessages.isError(type) || DescriptorHelper.isLocal(type)) {
            result = System.identityHashCode(this);
        } else {
            result = DescriptorHelper.getFqName(type).value.hashCode();
        }
        this.hash = result;
        return result;
    }

    public abstract boolean matchesType(ClassifierRef type2);
}
