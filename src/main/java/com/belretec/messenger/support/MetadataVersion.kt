/*
 * Decides whether a metadata version can be read, given the version implied by the language
 * version. Strict versions are limited to 1.8, others to KOTLIN_NEXT, and the given version
 * replaces that limit when it is newer.
 */
package com.belretec.messenger.support

public class MetadataVersion(
    versionArray: IntArray,
    public val isStrict: Boolean,
) : BinaryVersion(*versionArray) {
    public constructor(vararg numbers: Int) : this(numbers, false)

    public fun isCompatibleWith(metadataVersionFromLanguageVersion: MetadataVersion): Boolean {
        var version: MetadataVersion = KOTLIN_1_8
        // Version 2.0 is accepted outright, before any limit is picked.
        if (major == 2 && minor == 0 && version.major == 1 && version.minor == 8) return true
        if (!isStrict) version = KOTLIN_NEXT

        // The newer of the language version and the limit chosen above
        val version2: MetadataVersion =
            if (version.major > metadataVersionFromLanguageVersion.major ||
                (version.major >= metadataVersionFromLanguageVersion.major && version.minor > metadataVersionFromLanguageVersion.minor)
            ) {
                version
            } else {
                metadataVersionFromLanguageVersion
            }

        // Version 1.0 and any 0.x version are always rejected. Otherwise the result is true when
        // this version is not above version2 by major, then minor. Example: strict 1.9 against 1.7
        // gives version2 1.8 and false; non-strict gives 1.9 and true.
        val result = if ((major == 1 && minor == 0) || major == 0) false else {
            val supportedK2 = (major > version2.major) || (major >= version2.major && minor > version2.minor)
            supportedK2.not()
        }

        return result
    }

    public companion object {
        public val KOTLIN_1_8: MetadataVersion = MetadataVersion(1, 8, 0)
        /**
         * With KOTLIN_1_8 at 1.8, the minor is not 9, so this yields 1.9.0.
         */
        public val KOTLIN_NEXT: MetadataVersion = if (KOTLIN_1_8.major == 1 && KOTLIN_1_8.minor == 9) MetadataVersion(2, 0, 0) else MetadataVersion(KOTLIN_1_8.major, KOTLIN_1_8.minor + 1, 0)
        public val INSTANCE: MetadataVersion = MetadataVersion()
    }
}
