/*
 * Combines several unrelated callback and factory interfaces into one class, where the
 * constructor's kind value picks the branch each method runs. Callers create an instance with a
 * particular kind and then use it through one of these interfaces. Each method switches on kind
 * independently, so a kind that a method does not list falls into that method's else branch.
 * parseKey turns a serialized Tink key into key material for AES-CMAC, AES-EAX, AES-GCM,
 * AES-GCM-SIV or ChaCha20-Poly1305; gammaTransform applies one of two mutually inverse piecewise
 * curves; apply returns constants or encodes a report; createComponent supplies component
 * instances; the two run overloads only log.
 */
package com.belretec.messenger.support

import android.graphics.SurfaceTexture
import android.view.Surface

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException
import com.google.firebase.abt.component.AbtRegistrar
import com.google.firebase.components.Component
import com.google.firebase.components.ComponentRegistrar
import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None
import com.mapbox.common.geofencing.GeofencingError
import com.mapbox.common.geofencing.GeofencingUtilsUserConsentResponseCallback
import com.mapbox.maps.MapboxLogger

import java.nio.charset.Charset
import java.security.GeneralSecurityException
import java.security.InvalidAlgorithmParameterException

/**
 * kind is fixed for the life of the instance. The values listed anywhere are 0 (createComponent),
 * 2 to 5 (parseKey), 6 (run), 9, 10, 12, 14 and 15 (apply), and 19 (gammaTransform); every other
 * value goes to the else branch of whichever method is called.
 */
class MultiplexedAdapter(@JvmField val kind: Int) : ComponentProvider, PrimitiveFactory2, SerializedKeyParser, Expected.Action<Any?>, GeofencingUtilsUserConsentResponseCallback, ValueFunction, Renderer, InstanceFactory, ScaleFunction, ValueMapper {

    /**
     * Returns the registrar's own component list unchanged, without consulting kind.
     */
    override fun registerComponents(container: ComponentRegistrar): List<Component<*>> = container.components

    /**
     * Kinds 9, 10, 14 and 15 ignore the input and return constants. Kind 12 requires a List and
     * reports whether any element equals true, so listOf(false, true) gives true and an empty list
     * gives false; a null or non-List input fails the cast.
     */
    override fun apply(input: Any?): Any? {
        return when (kind) {
            9 -> true
            10 -> null
            12 -> (input as List<*>).contains(true)
            14 -> false
            15 -> false
            else -> {
                // Every other kind, including 0 and the parseKey kinds, treats the input as a
                // ReportPayload; any other type throws ClassCastException before anything is
                // encoded.
                val message = input as ReportPayload
                // The encoder's text is converted to bytes with an explicit UTF-8 charset, not the
                // platform default.
                ReportEncoders.encoder.encode(message).toByteArray(Charset.forName("UTF-8"))
            }
        }
    }

    /**
     * Each branch follows the same order: check the type URL, parse the protobuf with an empty
     * extension registry, require version 0, validate sizes, map the output prefix to a variant,
     * then attach the secret bytes (through SecretAccess.instance) and the key's id requirement.
     * The type-URL check sits outside the try, so a wrong URL reaches the caller as an unwrapped
     * IllegalArgumentException.
     */
    @Throws(GeneralSecurityException::class)
    override fun parseKey(serializedKey: SerializedKey): KeyMaterial {
        val registry = SecretAccess.instance
        when (kind) {
            2 -> {
                val n = 2
                if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesCmacKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
                }
                return try {
                    // Malformed bytes raise InvalidProtocolBufferException, which the catch below
                    // rethrows as GeneralSecurityException with a fixed message and no cause.
                    val parseFrom = AesCmacKeyProto.parseFrom(ProtoExtensionRegistry.emptyRegistry(), serializedKey.value)
                    if (parseFrom.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    // The first builder collects the CMAC parameters. The variant starts at
                    // CMAC_DEFAULT, the key size is the length of the stored key bytes, and the
                    // tag size is added only after its range check.
                    val parametersBuilder = ParametersBuilder(3)
                    parametersBuilder.first = null
                    parametersBuilder.second = null
                    parametersBuilder.third = AesVariant.CMAC_DEFAULT
                    parametersBuilder.setKeySizeBytes(parseFrom.keyValue.size())
                    val tagSize = parseFrom.getParams().tagSize
                    // Tag sizes from 10 to 16 inclusive pass; 9 or 17 throws before the builder
                    // receives them.
                    if (tagSize < 10 || 16 < tagSize) {
                        throw GeneralSecurityException(StringConcat.concat(tagSize, "Invalid tag size for AesCmacParameters: "))
                    }
                    parametersBuilder.second = tagSize
                    // Replaces the CMAC_DEFAULT variant set above with the one VariantFactory
                    // derives from the key's output prefix.
                    parametersBuilder.third = VariantFactory.fromPrefix(serializedKey.prefix)
                    val aesCmacParameters = parametersBuilder.build()
                    // A second builder, created with the same n, pairs the finished parameters
                    // with the secret bytes and the id requirement.
                    val keyBuilder = ParametersBuilder(n)
                    keyBuilder.second = null
                    keyBuilder.third = null
                    keyBuilder.first = aesCmacParameters
                    keyBuilder.second = TaggedAdapter.fromSecretBytes(parseFrom.keyValue.toByteArray(), registry)
                    keyBuilder.third = serializedKey.idRequirement
                    keyBuilder.buildKey()
                }
                catch (ex: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
                catch (ex: IllegalArgumentException) {
                    // Only this branch turns an IllegalArgumentException raised inside the try
                    // into GeneralSecurityException; the other branches let it propagate.
                    throw GeneralSecurityException("Parsing AesCmacKey failed")
                }
            }
            // AES-EAX key parsing.
            3 -> {
                if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesEaxKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to AesEaxParameters.parseParameters")
                }
                return try {
                    val parseFrom2 = AesEaxKeyProto.parseFrom(ProtoExtensionRegistry.emptyRegistry(), serializedKey.value)
                    if (parseFrom2.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = TinkEnumType.NO_PREFIX_GROUP_0
                    val keySizeBytes = parseFrom2.keyValue.size()
                    // The key must be 16, 24 or 32 bytes. InvalidAlgorithmParameterException is a
                    // GeneralSecurityException subclass, so it passes the protobuf catch untouched
                    // and reaches the caller as declared.
                    if (keySizeBytes != 16 && keySizeBytes != 24 && keySizeBytes != 32) {
                        throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", keySizeBytes))
                    }
                    val ivSizeBytes = parseFrom2.params.ivSize
                    // Unlike the GCM branch, the IV size is read from the key's params and must be
                    // 12 or 16.
                    if (ivSizeBytes != 12 && ivSizeBytes != 16) {
                        throw GeneralSecurityException(String.format("Invalid IV size in bytes %d; acceptable values have 12 or 16 bytes", ivSizeBytes))
                    }
                    val prefix = serializedKey.prefix
                    // Output prefixes are matched by enum ordinal: 1 selects the Tink variant, 2
                    // and 4 both select the crunchy variant, 3 keeps no-prefix, and any other
                    // ordinal, including 0, is rejected with the prefix's number. The GCM, GCM-SIV
                    // and ChaCha20 branches use the same mapping.
                    when (prefix.ordinal) {
                        1 -> variant = TinkEnumType.TINK_GROUP_0
                        2 -> variant = TinkEnumType.CRUNCHY_GROUP_0
                        // keeps the default variant
                        3 -> {}
                        4 -> variant = TinkEnumType.CRUNCHY_GROUP_0
                        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.number)
                    }
                    // The third argument is 16 for every EAX key, whatever the proto holds.
                    val aesEaxParameters = AesEaxParams(keySizeBytes, ivSizeBytes, 16, variant)
                    val keyBuilder = ParametersBuilder(4)
                    keyBuilder.second = null
                    keyBuilder.third = null
                    keyBuilder.first = aesEaxParameters
                    keyBuilder.second = TaggedAdapter.fromSecretBytes(parseFrom2.keyValue.toByteArray(), registry)
                    keyBuilder.third = serializedKey.idRequirement
                    keyBuilder.buildEaxKey()
                }
                catch (ex2: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesEaxcKey failed")
                }
            }
            4 -> {
                if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmParameters.parseParameters")
                }
                return try {
                    val parseFrom3 = AesGcmKeyProto.parseFrom(ProtoExtensionRegistry.emptyRegistry(), serializedKey.value)
                    if (parseFrom3.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = AesVariant.NO_PREFIX_1
                    // Same 16/24/32-byte key check as EAX; for example, a 20-byte key is rejected.
                    val a = parseFrom3.keyValue.size()
                    if (a != 16 && a != 24 && a != 32) {
                        throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte, 24-byte and 32-byte AES keys are supported", a))
                    }
                    val prefix = serializedKey.prefix
                    when (prefix.ordinal) {
                        1 -> variant = AesVariant.TINK_1
                        2 -> variant = AesVariant.CRUNCHY_1
                        // keeps the default variant
                        3 -> {}
                        4 -> variant = AesVariant.CRUNCHY_1
                        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.number)
                    }
                    // Only the key size comes from the proto; the two middle arguments are always
                    // 12 and 16.
                    val aesGcmParameters = AesGcmParams(a, 12, 16, variant)
                    val keyBuilder = ParametersBuilder(5)
                    keyBuilder.second = null
                    keyBuilder.third = null
                    keyBuilder.first = aesGcmParameters
                    keyBuilder.second = TaggedAdapter.fromSecretBytes(parseFrom3.keyValue.toByteArray(), registry)
                    keyBuilder.third = serializedKey.idRequirement
                    keyBuilder.buildGcmKey()
                }
                catch (ex3: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmKey failed")
                }
            }
            5 -> {
                if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.AesGcmSivKey")) {
                    throw IllegalArgumentException("Wrong type URL in call to AesGcmSivParameters.parseParameters")
                }
                return try {
                    val parseFrom4 = AesGcmSivKeyProto.parseFrom(ProtoExtensionRegistry.emptyRegistry(), serializedKey.value)
                    if (parseFrom4.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    var variant = TinkEnumType.NO_PREFIX_GROUP_1
                    val keySizeBytes = parseFrom4.keyValue.size()
                    // GCM-SIV accepts only 16- or 32-byte keys, so a 24-byte key that GCM accepts
                    // fails here.
                    if (keySizeBytes != 16 && keySizeBytes != 32) {
                        throw InvalidAlgorithmParameterException(String.format("Invalid key size %d; only 16-byte and 32-byte AES keys are supported", keySizeBytes))
                    }
                    val prefix = serializedKey.prefix
                    when (prefix.ordinal) {
                        1 -> variant = TinkEnumType.TINK_GROUP_1
                        2 -> variant = TinkEnumType.CRUNCHY_GROUP_1
                        // keeps the default variant
                        3 -> {}
                        4 -> variant = TinkEnumType.CRUNCHY_GROUP_1
                        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.number)
                    }
                    val keyBuilder = ParametersBuilder(6)
                    keyBuilder.second = null
                    keyBuilder.third = null
                    // No parameters builder is used here: the key size and variant go straight
                    // into AesGcmSivParameters2.
                    keyBuilder.first = AesGcmSivParameters2(keySizeBytes, variant)
                    keyBuilder.second = TaggedAdapter.fromSecretBytes(parseFrom4.keyValue.toByteArray(), registry)
                    keyBuilder.third = serializedKey.idRequirement
                    keyBuilder.buildGcmSivKey()
                }
                catch (ex4: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing AesGcmSivKey failed")
                }
            }
            else -> {
                // Any kind not listed above, such as 0 or 19, parses the key as ChaCha20Poly1305.
                if (!serializedKey.typeUrl.equals("type.googleapis.com/google.crypto.tink.ChaCha20Poly1305Key")) {
                    throw IllegalArgumentException("Wrong type URL in call to ChaCha20Poly1305Parameters.parseParameters")
                }
                try {
                    // This branch checks the version but has no key-length check of its own.
                    val parseFrom5 = VersionedKeyValue.parseFrom(ProtoExtensionRegistry.emptyRegistry(), serializedKey.value)
                    if (parseFrom5.version != 0) {
                        throw GeneralSecurityException("Only version 0 keys are accepted")
                    }
                    val prefix = serializedKey.prefix
                    // Written as an expression, so variant needs no default: an unmapped ordinal
                    // throws before any key is built.
                    val variant = when (prefix.ordinal) {
                        1 -> TinkEnumType.TINK_GROUP_2
                        2 -> TinkEnumType.CRUNCHY_GROUP_2
                        3 -> TinkEnumType.NO_PREFIX_GROUP_2
                        4 -> TinkEnumType.CRUNCHY_GROUP_2
                        else -> throw GeneralSecurityException("Unable to parse OutputPrefixType: " + prefix.number)
                    }
                    val chaCha20Poly1305Key =
                        ChaCha20Poly1305Factory.create(variant, TaggedAdapter.fromSecretBytes(parseFrom5.keyValue.toByteArray(), registry), serializedKey.idRequirement)
                    return chaCha20Poly1305Key
                }
                catch (ex5: InvalidProtocolBufferException) {
                    throw GeneralSecurityException("Parsing ChaCha20Poly1305Key failed")
                }
            }
        }
    }

    /**
     * Wraps the key without consulting kind; key material that is not a TypedKey throws
     * ClassCastException.
     */
    @Throws(GeneralSecurityException::class)
    override fun createPrimitive(key: KeyMaterial): Any = PrimitiveWrapper(key as TypedKey)

    /**
     * Does not depend on kind. Each call creates a new SurfaceTexture sized to the request, wraps
     * it in a Surface, and starts the request with an empty collection and a SurfaceCallback
     * holding both objects.
     */
    override fun renderTexture(request: TextureRequest) {
        val surfaceTexture = SurfaceTexture(0)
        surfaceTexture.setDefaultBufferSize(request.size.width, request.size.height)
        surfaceTexture.detachFromGLContext()
        val surface = Surface(surfaceTexture)
        request.start(surface, CollectionsJvm.empty(), SurfaceCallback(0, surface, surfaceTexture))
    }

    /**
     * Both branches work on the absolute value and restore the sign with Math.copySign, so -0.5
     * maps to the negation of the result for 0.5.
     */
    override fun gammaTransform(value: Double): Double {
        return when (kind) {
            // Kind 19 inverts the else curve. Above the threshold it raises to the 0.41666… power,
            // subtracts 0.0521327… and divides by 0.9478672…. Example: 0.2141 gives 0.2141^0.41667
            // ≈ 0.5261, minus 0.0521 ≈ 0.4740, divided by 0.9479 ≈ 0.5000.
            19 -> {
                var a = value
                if (value < 0.0) {
                    a = -value
                }
                val divisor: Double
                if (a >= 0.0031308049535603718) {
                    a = Math.pow(a, 0.4166666666666667) - 0.05213270142180095
                    divisor = 0.9478672985781991
                } else {
                    // Inputs below the threshold take the linear segment: 0.001 / 0.0773993… ≈
                    // 0.01292.
                    divisor = 0.07739938080495357
                }
                Math.copySign(a / divisor, value)
            }
            else -> {
                // Every other kind applies the forward curve. At or above 0.04045 it scales,
                // offsets and raises to 2.4, so 0.5 gives (0.9479 × 0.5 + 0.0521)^2.4 ≈ 0.5261^2.4
                // ≈ 0.2141; below that it multiplies by 0.0773993…. The two thresholds correspond:
                // 0.04045 × 0.0773993… ≈ 0.0031308.
                var a3 = value
                if (value < 0.0) {
                    a3 = -value
                }
                Math.copySign(
                    if (a3 >= 0.04045) Math.pow(0.9478672985781991 * a3 + 0.05213270142180095, 2.4) else a3 * 0.07739938080495357,
                    value
                )
            }
        }
    }

    /**
     * Kind 0 returns AbtRegistrar.a's result for the container. Every other kind pairs the
     * container's set of ComponentEntry values with one Drawable2 shared across all calls.
     */
    override fun createComponent(container: ComponentLookup): Any {
        when (kind) {
            0 -> return AbtRegistrar.a(container)
            else -> {
                val set = container.getSet(ComponentEntry::class.java)
                var i = Drawable2.instance
                // Double-checked creation: the unsynchronized read skips the lock once
                // Drawable2.instance is set. The second read under the class lock stops two
                // threads that both saw null from each creating an instance.
                if (i == null) {
                    synchronized(Drawable2::class.java) {
                        i = Drawable2.instance
                        if (i == null) {
                            i = Drawable2(0)
                            Drawable2.instance = i
                        }
                    }
                }
                // The !! cannot fail here, because each path leaves i non-null.
                return ComponentSetHolder(set, i!!)
            }
        }
    }

    /**
     * A success carries no value and is ignored; only an error is logged, as a warning that names
     * its type.
     */
    override fun run(expected: Expected<GeofencingError, None>) {
        val geofencingError = expected.error
        if (geofencingError != null) {
            MapboxLogger.logW("GeofencingConsent", "Unable to set user consent: " + geofencingError.type)
        }
    }

    /**
     * Kind 6 logs the string unchanged under AmbientLightState; every other kind adds a prefix and
     * logs under AtmosphereStateApplier. A null or non-String value fails the cast before anything
     * is logged.
     */
    override fun run(value: Any?) {
        val message = value as String
        when (kind) {
            6 -> {
                MapboxLogger.logE("AmbientLightState", message)
                return
            }
            else -> {
                MapboxLogger.logE("AtmosphereStateApplier", "Failed to add atmosphere: $message")
                return
            }
        }
    }

}
