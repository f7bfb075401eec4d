// Stand-in for the Snowplow Android tracker (com.snowplowanalytics:snowplow-android-tracker v5/v6), which is not
// served here: the GDPR basis for processing, as the tracker's GdprConfiguration takes it (ProcessingBasis).
package com.snowplowanalytics.snowplow.util

/** The legal basis for processing personal data (GDPR). */
enum class Basis {
    CONSENT,
    CONTRACT,
    LEGAL_OBLIGATION,
    VITAL_INTERESTS,
    PUBLIC_TASK,
    LEGITIMATE_INTERESTS,
}
