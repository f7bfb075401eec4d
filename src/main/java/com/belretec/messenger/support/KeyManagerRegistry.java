/*
 * Registers AEAD key managers and their serializers with the shared key and serialization
 * registries when the class is initialized. The static block first builds, for each of eight
 * factory kinds, a map from primitive class to factory that rejects duplicates, then calls
 * registerAll and turns its GeneralSecurityException into ExceptionInInitializerError. registerAll
 * registers the primitive wrapper, runs MacRegistration.register and registers the AES-CTR-HMAC
 * and AES-GCM managers; unless the restricted flag is set it continues with AES-EAX, AES-GCM-SIV
 * when the platform cipher exists, and four AeadKeyManager-based types. Each manager is registered
 * with true as its second argument.
 */
package com.belretec.messenger.support;

import java.util.Collections;

import java.security.GeneralSecurityException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;

public abstract class KeyManagerRegistry {
    static {
        // Builds the primitive factory maps of the key managers; the maps are not kept
        KeyPrimitiveFactory[] factoriesKind1 = {new AeadFactory(1, AeadPrimitive.class)};
        // The same eight factory kinds appear in registerAll, one per key manager: 1, 4, 5, 3, 9,
        // 10, 7 and 11.
        HashMap mapKind1 = new HashMap<>();
        // Rule kept for each kind: at most one factory per primitive class, else
        // IllegalArgumentException naming that class; the kinds after this one repeat the same
        // steps without a loop.
        for (int index = 0; index < 1; index++) {
            KeyPrimitiveFactory factory = factoriesKind1[index];
            boolean containsKey = mapKind1.containsKey(factory.primitiveClass);
            Class primitiveClass = factory.primitiveClass;
            if (containsKey) {
                throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                        + primitiveClass.getCanonicalName());
            }
            mapKind1.put(primitiveClass, factory);
        }
        Class firstKind1 = factoriesKind1[0].primitiveClass;
        Collections.unmodifiableMap(mapKind1);
        KeyPrimitiveFactory[] factoriesKind4 = {new AeadFactory(4, AeadPrimitive.class)};
        HashMap mapKind4 = new HashMap<>();
        KeyPrimitiveFactory factoryKind4 = factoriesKind4[0];
        boolean containsKind4 = mapKind4.containsKey(factoryKind4.primitiveClass);
        Class primitiveKind4 = factoryKind4.primitiveClass;
        if (containsKind4) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    + primitiveKind4.getCanonicalName());
        }
        mapKind4.put(primitiveKind4, factoryKind4);
        Class firstKind4 = factoriesKind4[0].primitiveClass;
        Collections.unmodifiableMap(mapKind4);
        KeyPrimitiveFactory[] factoriesKind5 = {new AeadFactory(5, AeadPrimitive.class)};
        HashMap mapKind5 = new HashMap<>();
        KeyPrimitiveFactory factoryKind5 = factoriesKind5[0];
        boolean containsKind5 = mapKind5.containsKey(factoryKind5.primitiveClass);
        Class primitiveKind5 = factoryKind5.primitiveClass;
        if (containsKind5) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    + primitiveKind5.getCanonicalName());
        }
        mapKind5.put(primitiveKind5, factoryKind5);
        Class firstKind5 = factoriesKind5[0].primitiveClass;
        Collections.unmodifiableMap(mapKind5);
        KeyPrimitiveFactory[] factoriesKind3 = {new AeadFactory(3, AeadPrimitive.class)};
        HashMap mapKind3 = new HashMap<>();
        KeyPrimitiveFactory factoryKind3 = factoriesKind3[0];
        boolean containsKind3 = mapKind3.containsKey(factoryKind3.primitiveClass);
        Class primitiveKind3 = factoryKind3.primitiveClass;
        if (containsKind3) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    + primitiveKind3.getCanonicalName());
        }
        mapKind3.put(primitiveKind3, factoryKind3);
        Class firstKind3 = factoriesKind3[0].primitiveClass;
        Collections.unmodifiableMap(mapKind3);
        KeyPrimitiveFactory[] factoriesKind9 = {new AeadFactory(9, AeadPrimitive.class)};
        HashMap mapKind9 = new HashMap<>();
        KeyPrimitiveFactory factoryKind9 = factoriesKind9[0];
        boolean containsKind9 = mapKind9.containsKey(factoryKind9.primitiveClass);
        Class primitiveKind9 = factoryKind9.primitiveClass;
        if (containsKind9) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    + primitiveKind9.getCanonicalName());
        }
        mapKind9.put(primitiveKind9, factoryKind9);
        Class firstKind9 = factoriesKind9[0].primitiveClass;
        Collections.unmodifiableMap(mapKind9);
        KeyPrimitiveFactory[] factoriesKind10 = {new AeadFactory(10, AeadPrimitive.class)};
        HashMap mapKind10 = new HashMap<>();
        KeyPrimitiveFactory factoryKind10 = factoriesKind10[0];
        boolean containsKind10 = mapKind10.containsKey(factoryKind10.primitiveClass);
        Class primitiveKind10 = factoryKind10.primitiveClass;
        if (containsKind10) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    + primitiveKind10.getCanonicalName());
        }
        mapKind10.put(primitiveKind10, factoryKind10);
        Class firstKind10 = factoriesKind10[0].primitiveClass;
        Collections.unmodifiableMap(mapKind10);
        KeyPrimitiveFactory[] factoriesKind7 = {new AeadFactory(7, AeadPrimitive.class)};
        HashMap mapKind7 = new HashMap<>();
        KeyPrimitiveFactory factoryKind7 = factoriesKind7[0];
        boolean containsKind7 = mapKind7.containsKey(factoryKind7.primitiveClass);
        Class primitiveKind7 = factoryKind7.primitiveClass;
        if (containsKind7) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    + primitiveKind7.getCanonicalName());
        }
        mapKind7.put(primitiveKind7, factoryKind7);
        Class firstKind7 = factoriesKind7[0].primitiveClass;
        Collections.unmodifiableMap(mapKind7);
        KeyPrimitiveFactory[] factoriesKind11 = {new AeadFactory(11, AeadPrimitive.class)};
        HashMap mapKind11 = new HashMap<>();
        KeyPrimitiveFactory factoryKind11 = factoriesKind11[0];
        boolean containsKind11 = mapKind11.containsKey(factoryKind11.primitiveClass);
        Class primitiveKind11 = factoryKind11.primitiveClass;
        if (containsKind11) {
            throw new IllegalArgumentException("KeyTypeManager constructed with duplicate factories for primitive "
                    + primitiveKind11.getCanonicalName());
        }
        mapKind11.put(primitiveKind11, factoryKind11);
        Class firstKind11 = factoriesKind11[0].primitiveClass;
        Collections.unmodifiableMap(mapKind11);
        int configNameFieldNumber = RegistryConfigProto.CONFIG_NAME_FIELD_NUMBER;
        // A GeneralSecurityException fails class initialization, and the JVM then answers later
        // uses of the class with NoClassDefFoundError.
        try {
            registerAll();
        } catch (GeneralSecurityException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    /**
     * Registrations run in a fixed order and are not undone: if one throws, those before it stay
     * in the registries. Calling this again repeats every registration, and how the registries
     * treat a repeat is up to them.
     */
    public static void registerAll() throws GeneralSecurityException {
        // The wrapper goes in before any key manager.
        KeyRegistry.registerWrapper(PrimitiveFactory.INSTANCE);
        MacRegistration.register();
        // Factory kind 1 backs AES-CTR-HMAC and kind 4 backs AES-GCM, matching the first two maps
        // built in the static block.
        KeyRegistry.registerKeyManager(new AesCtrHmacAeadKeyManager(AesCtrHmacAeadKey.class, new KeyPrimitiveFactory[]{new AeadFactory(1, AeadPrimitive.class)}), true);
        // Of the two types registered in every mode, only AES-GCM also gets its parameters and key
        // serializers and parsers.
        KeyRegistry.registerKeyManager(new AesGcmKeyManager(AesGcmKey.class, new KeyPrimitiveFactory[]{new AeadFactory(4, AeadPrimitive.class)}), true);
        ParametersSerializer serializer = AesGcmSerialization.parametersSerializer;
        SerializationRegistry registry = SerializationRegistry.INSTANCE;
        // Each serializable type fills four slots in the same order: parameters serializer,
        // parameters parser, key serializer, key parser.
        registry.registerParametersSerializer(AesGcmSerialization.parametersSerializer);
        registry.registerParametersParser(AesGcmSerialization.parametersParser);
        registry.registerKeySerializer(AesGcmSerialization.keySerializer);
        registry.registerKeyParser(AesGcmSerialization.keyParser);
        // In restricted mode only the key types above are registered
        if (RegistrationFlags.restricted.get()) {
            return;
        }
        KeyRegistry.registerKeyManager(new AesEaxKeyManager(AesEaxKey.class, new KeyPrimitiveFactory[]{new AeadFactory(3, AeadPrimitive.class)}), true);
        registry.registerParametersSerializer(AesEaxSerialization.parametersSerializer);
        registry.registerParametersParser(AesEaxSerialization.parametersParser);
        registry.registerKeySerializer(AesEaxSerialization.keySerializer);
        registry.registerKeyParser(AesEaxSerialization.keyParser);
        // GCM-SIV is registered only when a JCA provider supplies AES/GCM-SIV/NoPadding; a missing
        // algorithm or padding leaves it out without error, and the later types still register.
        boolean gcmSivAvailable = true;
        try {
            // The cipher is created only to probe availability and is then dropped.
            Cipher.getInstance("AES/GCM-SIV/NoPadding");
        } catch (NoSuchAlgorithmException | NoSuchPaddingException unused) {
            gcmSivAvailable = false;
        }
        if (gcmSivAvailable) {
            KeyRegistry.registerKeyManager(new AesGcmSivKeyManager(AesGcmSivKey.class, new KeyPrimitiveFactory[]{new AeadFactory(5, AeadPrimitive.class)}), true);
            // The four AesGcmSivKeys fields fill the same four slots as for the other types, in
            // the same order.
            registry.registerParametersSerializer(AesGcmSivKeys.primitiveKeyManager);
            registry.registerParametersParser(AesGcmSivKeys.keyTemplate);
            registry.registerKeySerializer(AesGcmSivKeys.keyFactory);
            registry.registerKeyParser(AesGcmSivKeys.keyTemplateFactory);
        }
        // VersionedKeyValue, KmsAeadKey, KmsEnvelopeAeadKey and XChaCha20Poly1305Key each use
        // AeadKeyManager with its own factory kind and trailing integer.
        KeyRegistry.registerKeyManager(new AeadKeyManager(VersionedKeyValue.class, new KeyPrimitiveFactory[]{new AeadFactory(7, AeadPrimitive.class)}, 3), true);
        ParametersSerializer serializer2 = VersionedKeyValueSerialization.parametersSerializer;
        // registry2 is the same SerializationRegistry.INSTANCE as registry.
        SerializationRegistry registry2 = SerializationRegistry.INSTANCE;
        registry2.registerParametersSerializer(VersionedKeyValueSerialization.parametersSerializer);
        registry2.registerParametersParser(VersionedKeyValueSerialization.parametersParser);
        registry2.registerKeySerializer(VersionedKeyValueSerialization.keySerializer);
        registry2.registerKeyParser(VersionedKeyValueSerialization.keyParser);
        // The two KMS key types register a manager only, with no serialization entries.
        KeyRegistry.registerKeyManager(new AeadKeyManager(KmsAeadKey.class, new KeyPrimitiveFactory[]{new AeadFactory(9, AeadPrimitive.class)}, 4), true);
        KeyRegistry.registerKeyManager(new AeadKeyManager(KmsEnvelopeAeadKey.class, new KeyPrimitiveFactory[]{new AeadFactory(10, AeadPrimitive.class)}, 5), true);
        KeyRegistry.registerKeyManager(new AeadKeyManager(XChaCha20Poly1305Key.class, new KeyPrimitiveFactory[]{new AeadFactory(11, AeadPrimitive.class)}, 6), true);
        registry2.registerParametersSerializer(XChaCha20Poly1305Serialization.parametersSerializer);
        registry2.registerParametersParser(XChaCha20Poly1305Serialization.parametersParser);
        registry2.registerKeySerializer(XChaCha20Poly1305Serialization.keySerializer);
        registry2.registerKeyParser(XChaCha20Poly1305Serialization.keyParser);
    }
}
