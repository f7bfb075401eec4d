/*
 * Builder whose prototype is chosen by an int. Values 1 to 19 each select one message type's
 * default instance, and any other value selects SettingsMessage.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

public final class ProtoEnumSelector extends GeneratedMessageLite.Builder {
    public ProtoEnumSelector(int i) {
        // The switch runs as the super argument, so the choice is fixed at construction; for
        // example, 4 builds on GridSize's default instance, while 0 or 20 build on
        // SettingsMessage's.
        super(switch (i) {
            case 1 -> MetadataMessage.getDefaultInstance();
            case 2 -> AudienceMessage.getDefaultInstance();
            case 3 -> ConsentMessage.getDefaultInstance();
            case 4 -> GridSize.getDefaultInstance();
            case 5 -> EventMessage.getDefaultInstance();
            case 6 -> KeysetMessage.getDefaultInstance();
            case 7 -> FilterMessage.getDefaultInstance();
            case 8 -> ParamMessage.getDefaultInstance();
            case 9 -> ConfigMessage.getDefaultInstance();
            case 10 -> PropertyMessage.getDefaultInstance();
            case 11 -> BundleMessage.getDefaultInstance();
            case 12 -> SegmentMessage.getDefaultInstance();
            case 13 -> SessionMessage.getDefaultInstance();
            case 14 -> TriggerMessage.getDefaultInstance();
            case 15 -> ValueMessage.getDefaultInstance();
            case 16 -> EntryMessage.getDefaultInstance();
            case 17 -> RecordMessage.getDefaultInstance();
            case 18 -> ResultMessage.getDefaultInstance();
            case 19 -> BatchMessage.getDefaultInstance();
            default -> SettingsMessage.getDefaultInstance();
        });
    }
}
