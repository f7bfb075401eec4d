/*
 * Supplies ProtoMessageInfo for message classes, with behavior chosen by kind. Kind 0, used by
 * DEFAULT, handles ProtoMessageBase subclasses. Any other kind supports nothing and fails if asked
 * for info. The info is taken from the class's default instance through dynamicMethod(3, null).
 */
package com.belretec.messenger.support;

public final class MessageInfoFactory implements MessageInfoSource {
    public static final MessageInfoFactory DEFAULT = new MessageInfoFactory(0);
    public final int kind;

    public MessageInfoFactory(int type) {
        this.kind = type;
    }

    @Override
    public final boolean isSupported(Class cls) {
        switch (this.kind) {
            case 0:
                return ProtoMessageBase.class.isAssignableFrom(cls);
            default:
                return false;
        }
    }

    @Override
    public final ProtoMessageInfo messageInfoFor(Class messageType) {
        switch (this.kind) {
            case 0:
                String name;
                if (!ProtoMessageBase.class.isAssignableFrom(messageType)) {
                    StringBuilder sb = new StringBuilder(messageType.getName());
                    // Both branches build the same message; the length check only chooses between
                    // concat and a new String.
                    if (sb.length() != 0) {
                        name = "Unsupported message type: ".concat(sb.toString());
                    } else {
                        name = new String("Unsupported message type: ");
                    }
                    throw new IllegalArgumentException(name);
                }
                // Any exception while getting the info is wrapped in a RuntimeException that names
                // the class and keeps the original exception as its cause.
                try {
                    return (ProtoMessageInfo) ProtoMessageBase.defaultInstanceOf(messageType.asSubclass(ProtoMessageBase.class)).dynamicMethod(3, null);
                } catch (Exception e) {
                    StringBuilder sb2 = new StringBuilder(messageType.getName());
                    if (sb2.length() != 0) {
                        name = "Unable to get message info for ".concat(sb2.toString());
                    } else {
                        name = new String("Unable to get message info for ");
                    }
                    throw new RuntimeException(name, e);
                }
            default:
                // Other kinds return false from isSupported, and asking them for info always ends
                // here.
                throw new IllegalStateException("This should never be called.");
        }
    }
}
