/*
 * Converts the referral DTOs into domain models, copying each field unchanged and mapping every
 * option one at a time.
 */
@file:JvmName("ReferralsDetailsDtoKt")

package no.norsatix.tienda.feature.referral.model

fun ReferralsOptionDto.toModel(): ReferralsOption {
    return ReferralsOption(
        title = title,
        subtitle = subtitle
    )
}

fun ReferralsDetailsDto.toModel(): ReferralsDetails {
    // Arguments are positional, so their order must match the ReferralsDetails constructor,
    // because swapping two String values would still compile.
    return ReferralsDetails(
        pageTitle,
        options.map { it.toModel() },
        termsText,
        termsUrl,
        message,
        direct,
        facebook,
        twitter,
        referralUrl,
        finePrintText
    )
}
