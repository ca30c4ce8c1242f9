/*
 * Immutable premium screen state: offer flags, a numeric button text and optional price strings.
 */
package app.premium.ui

data class PhPremiumUiSuccess(
    val isOneTimeOfferAvailable: Boolean,
    val isStartLikeAPro: Boolean,
    val ctaButtonText: Int,
    val priceText: String?,
    val oldPriceText: String?
)
