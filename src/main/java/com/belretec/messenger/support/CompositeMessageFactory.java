/*
 * Combines several message factories, delegating to the first one in array order that supports a
 * class. supports is true as soon as any factory accepts the class.
 */
package com.belretec.messenger.support;

public final class CompositeMessageFactory implements MessageInfoFactory {
    public MessageInfoFactory[] factories;

    @Override // com.belretec.messenger.support.MessageInfoFactory
    public final RawMessageInfo2 createMessage(Class cls) {
        for (MessageInfoFactory factory : this.factories) {
            if (factory.supports(cls)) {
                return factory.createMessage(cls);
            }
        }
        // Reached only when no factory accepts cls, including when the array is empty.
        throw new UnsupportedOperationException("No factory is available for message type: ".concat(cls.getName()));
    }

    @Override // com.belretec.messenger.support.MessageInfoFactory
    public final boolean supports(Class cls) {
        for (MessageInfoFactory factory : this.factories) {
            if (factory.supports(cls)) {
                return true;
            }
        }
        return false;
    }
}
