/*
 * Bundles a Jsr305Config with a lookup from annotation name to report level and derives whether
 * all enhancement is off; DEFAULT builds one instance from AnnotationDefaults and the current
 * language version.
 */
package com.belretec.messenger.support

/**
 * Holds the jsr-305 settings and the report level lookup used for nullability annotations.
 */
class JavaTypeEnhancementState(
    val jsr305: Jsr305Config,
    val getReportLevelForAnnotation: (ContinuationClassName) ->  ValidationMode,
) {

    /**
     * True when jsr305 is disabled or the default annotation reports IGNORE; it is computed once
     * at construction.
     */
    val isIgnoreAll: Boolean =
        jsr305.isDisabled || getReportLevelForAnnotation(AnnotationDefaults.defaultAnnotation) == ValidationMode.IGNORE

    override fun toString(): String {
        return "JavaTypeEnhancementState(" +
                "jsr305=$jsr305, " +
                "getReportLevelForAnnotation=$getReportLevelForAnnotation" +
                ")"
    }

    companion object {
        val DEFAULT: JavaTypeEnhancementState = run {
            val jspecifyAnnotation = AnnotationDefaults.defaultAnnotation
            val currentVersion = LanguageVersion.CURRENT
            val status = AnnotationDefaults.jsr305Status
            val sinceVersion = status.sinceVersion
            // The later level applies once the current version has reached the configured one
            val state =
                if (sinceVersion != null && sinceVersion.versionCode - currentVersion.versionCode <= 0) {
                    // For example, sinceVersion code 5 and current code 7 give 5 - 7 = -2, so
                    // levelAfter applies; a null sinceVersion always takes levelBefore.
                    status.levelAfter
                } else {
                    status.levelBefore
                }
            // WARN is passed on as null; every other level is passed on unchanged.
            val defaultJspecifyState = if (state == ValidationMode.WARN) null else state
            JavaTypeEnhancementState(
                Jsr305Config(
                    state,
                    defaultJspecifyState,
                ),
                DefaultReportLevelLookup
            )
        }
    }
}
