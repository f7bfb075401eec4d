/*
 * Returns the schema object for a protobuf message class, building it once per class and caching
 * it in a concurrent map. The constructor looks up a schema factory class by name through
 * reflection and falls back to a plain ProtoDescriptorHolder when that fails. schemaFor checks
 * that the class is a supported message type and asks the factory's descriptor source for its
 * descriptor. It then picks lite or full handlers from the class kind and the descriptor's flag
 * bits, and builds either a MessageSetLayout or a FieldTableSchema.
 */
package com.belretec.messenger.support;

import com.google.protobuf.GeneratedMessageLite;

import java.util.concurrent.ConcurrentHashMap;


import java.nio.charset.Charset;

public final class SchemaRegistry {
    public static final SchemaRegistry INSTANCE = new SchemaRegistry();

    public final ConcurrentHashMap messageInfoCache = new ConcurrentHashMap();
    public final ProtoDescriptorHolder messageInfoFactory;

    public SchemaRegistry() {
        ProtoDescriptorHolder factory;
        String[] classNames = {"com.google.protobuf.AndroidProto3SchemaFactory"};
        factory = null;
        for (int i = 0; i <= 0; i++) {
            String className = classNames[0];
            try {
                // Any Throwable from loading or constructing the class, such as a missing class,
                // is caught and leaves factory null.
                factory = (ProtoDescriptorHolder) Class.forName(className).getConstructor(null).newInstance(null);
            } catch (Throwable unused) {
                factory = null;
            }
            if (factory != null) {
                break;
            }
        }
        // Ensures messageInfoFactory is never null, so schemaFor can use it without a check.
        this.messageInfoFactory = factory != null ? factory : new ProtoDescriptorHolder();
    }

    public final MessageSchema2 schemaFor(Class cls) {
        Charset charset = ProtoCharsets.defaultCharset;
        if (cls == null) {
            throw new NullPointerException("messageType");
        }
        ConcurrentHashMap cache = this.messageInfoCache;
        // Fast path: a cached schema is returned without validation or building.
        MessageSchema2 schema = (MessageSchema2) cache.get(cls);
        if (schema == null) {
            ProtoDescriptorHolder factory = this.messageInfoFactory;
            Class generatedClass = SchemaSupport.generatedMessageClass;
            // A class outside ProtoLiteBase is rejected only when
            // SchemaSupport.generatedMessageClass is known and also does not match; when that
            // class is null, any type passes.
            if (!ProtoLiteBase.class.isAssignableFrom(cls)) {
                if (generatedClass != null && !generatedClass.isAssignableFrom(cls)) {
                    throw new IllegalArgumentException("Message classes must extend GeneratedMessageLite or GeneratedMessageLite");
                }
            }
            MessageDescriptor descriptor = factory.descriptorSource.descriptorFor(cls);
            // Flag value 2 selects MessageSetLayout; a null ExtensionSchemas.full is an error only
            // for the full runtime.
            if ((descriptor.rawInfo.flags & 2) == 2) {
                boolean isLite = ProtoLiteBase.class.isAssignableFrom(cls);
                ProtoLiteBase defaultInstance = descriptor.defaultInstance;
                if (isLite) {
                    UnknownFieldHandler unknownFields = SchemaSupport.liteUnknownFields;
                    LiteExtensionHandler extensions = ExtensionSchemas.lite;
                    schema = new MessageSetLayout(unknownFields, extensions, defaultInstance);
                } else {
                    UnknownFieldHandler unknownFields = SchemaSupport.fullUnknownFields;
                    ExtensionHandler extensions = ExtensionSchemas.full;
                    if (extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    schema = new MessageSetLayout(unknownFields, extensions, defaultInstance);
                }
            } else {
                InstanceFactory instances;
                ListFieldHandler lists;
                UnknownFieldHandler unknownFields;
                ExtensionHandler extensions;
                MapFieldHandler maps;
                if (ProtoLiteBase.class.isAssignableFrom(cls)) {
                    // Flag value 1 decides whether an extension handler is supplied, and without
                    // it extensions stays null; for example, a lite class with flags 1 gets lite
                    // instances, lists, unknown fields, extensions and maps.
                    if ((descriptor.rawInfo.flags & 1) == 1) {
                        instances = InstanceFactories.lite;
                        lists = ListFieldHandler.lite;
                        unknownFields = SchemaSupport.liteUnknownFields;
                        extensions = ExtensionSchemas.lite;
                        maps = MapFieldHandlers.lite;
                    } else {
                        instances = InstanceFactories.lite;
                        lists = ListFieldHandler.lite;
                        unknownFields = SchemaSupport.liteUnknownFields;
                        maps = MapFieldHandlers.lite;
                        extensions = null;
                    }
                } else if ((descriptor.rawInfo.flags & 1) == 1) {
                    instances = InstanceFactories.full;
                    FullListFieldHandler fullLists = ListFieldHandler.full;
                    unknownFields = SchemaSupport.fullUnknownFields;
                    extensions = ExtensionSchemas.full;
                    if (extensions == null) {
                        throw new IllegalStateException("Protobuf runtime is not correctly loaded.");
                    }
                    maps = MapFieldHandlers.full;
                    lists = fullLists;
                } else {
                    instances = InstanceFactories.full;
                    lists = ListFieldHandler.full;
                    // Full classes without flag 1 use fullUnknownFieldsBasic rather than
                    // fullUnknownFields.
                    unknownFields = SchemaSupport.fullUnknownFieldsBasic;
                    maps = MapFieldHandlers.full;
                    extensions = null;
                }
                schema = FieldTableSchema.create(descriptor, instances, lists, unknownFields, extensions, maps);
            }
            // Two threads may build a schema for the same class; putIfAbsent keeps the first one
            // stored and the other thread returns it, so callers share one instance per class.
            MessageSchema2 messageSchema2 = (MessageSchema2) cache.putIfAbsent(cls, schema);
            if (messageSchema2 != null) {
                schema = messageSchema2;
            }
        }
        return schema;
    }
}
