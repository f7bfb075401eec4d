/*
 * Builds a JSON format from a settings builder seeded with the default format's settings, then
 * checks that the builder's final options agree with each other. Array polymorphism demands the
 * default discriminator name and the polymorphic discriminator mode. An indent may differ from
 * four spaces only when pretty printing is on, and then it may hold only whitespace characters.
 * The checked values go into a settings object, which is returned in a format together with the
 * builder's serializers module.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.app.navigation.Serialization

object JsonFactory {
    @JvmStatic
    public fun buildJsonConfig(builderAction: JsonBuilderAction): JsonFormatImpl {
        val builder = JsonSettingsBuilder(JsonFormat.Default)
        // The builder is set up by the app's shared serialization configuration, then by the caller's action.
        Serialization.configureJson(builder)
        builderAction(builder)
        // These checks run after the caller's action, so they see its final choices; a failed
        // require throws IllegalArgumentException with the given message.
        if (builder.useArrayPolymorphism) {
            require(builder.classDiscriminator == "type") {
                "Class discriminator should not be specified when array polymorphism is specified"
            }
            require(builder.classDiscriminatorMode == DiscriminatorMode.POLYMORPHIC) {
                "useArrayPolymorphism option can only be used if classDiscriminatorMode in a default POLYMORPHIC state."
            }
        }
        if (!builder.prettyPrint) {
            // Example: with prettyPrint false and an indent of two spaces, this require fails.
            require(builder.prettyPrintIndent == "    ") {
                "Indent should not be specified when default printing mode is used"
            }
        } else if (builder.prettyPrintIndent != "    ") {
            // Example: an indent of a single tab passes, while two hyphens fail at the first
            // character.
            for (symbol in builder.prettyPrintIndent) {
                require(symbol == ' ' || symbol == '\t' || symbol == '\r' || symbol == '\n') {
                    "Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ${builder.prettyPrintIndent}"
                }
            }
        }
        // Arguments are positional, so their order must match the JsonSettings constructor; the
        // thirteenth is passed as null.
        val configuration = JsonSettings(
            builder.isLenient,
            builder.ignoreUnknownKeys,
            builder.allowStructuredMapKeys,
            builder.encodeDefaults,
            builder.prettyPrint,
            builder.explicitNulls,
            builder.prettyPrintIndent,
            builder.coerceInputValues,
            builder.useArrayPolymorphism,
            builder.classDiscriminator,
            builder.allowSpecialFloatingPointValues,
            builder.useAlternativeNames,
            null,
            builder.decodeEnumsCaseInsensitive,
            builder.allowTrailingComma,
            builder.allowComments,
            builder.classDiscriminatorMode
        )
        return JsonFormatImpl(configuration, builder.serializersModule)
    }
}
