/*
 * Sealed set of reward card banner sources; only Cart exists here.
 */
package no.norsatix.tienda.core.ui.model

sealed class RewardCardBannerSource {
    data object Cart : RewardCardBannerSource()
}
