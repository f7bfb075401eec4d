/*
 * Immutable value holding one optional product id, with equality and hashing based on that id
 * alone.
 */
package com.belretec.messenger.support;

public final class ExternalPRequestContext extends AbstractExternalPRequestContext {

    public final Integer originAssociatedProductId;

    public ExternalPRequestContext(Integer originAssociatedProductId) {
        this.originAssociatedProductId = originAssociatedProductId;
    }

    @Override
    public final Integer getOriginAssociatedProductId() {
        return this.originAssociatedProductId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // The comparison accepts any AbstractExternalPRequestContext and reads its id through the
        // getter, so another subclass with an equal id counts as equal. Two null ids are also
        // equal.
        if (!(obj instanceof AbstractExternalPRequestContext)) {
            return false;
        }
        AbstractExternalPRequestContext other = (AbstractExternalPRequestContext) obj;
        Integer num = this.originAssociatedProductId;
        Integer otherId = other.getOriginAssociatedProductId();
        return num == null ? otherId == null : num.equals(otherId);
    }

    @Override
    public final int hashCode() {
        Integer num = this.originAssociatedProductId;
        // A null id hashes as 0, giving a hash of 1000003. Any other id mixes its own hash into
        // the same constant.
        return (num == null ? 0 : num.hashCode()) ^ 1000003;
    }

    @Override
    public final String toString() {
        return "ExternalPRequestContext{originAssociatedProductId=" + this.originAssociatedProductId + "}";
    }
}
