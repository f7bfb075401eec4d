/*
 * Defines the closed set of pill color styles, each a serializable singleton whose two composable
 * getters look up a background and a text color from the active theme's semantic palette. Callers
 * pick a variant, possibly one restored from serialized state, and read both colors while
 * composing. The variants themselves hold no color state. All variants except Neutral pair the
 * background and content tokens of the same name, so each text color is the one meant to sit on
 * its own background.
 */
package no.norsatix.tienda.core.common.ui.compose.components.kolibri

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import kotlinx.serialization.Serializable
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme

/**
 * Because this is a sealed interface marked serializable, kotlinx.serialization encodes each
 * variant with its serial name as the type discriminator, and that name defaults to the object's
 * fully qualified name. Renaming or moving an object changes which stored values decode to it.
 */
@Serializable
public sealed interface KPillVariant {
  /**
   * Colors are read from TiendaTheme.semanticColors, so they can only be read inside
   * composition and follow whichever theme is active there.
   */
  public val backgroundColor: Color
    /**
     * Each override must keep a composable getter to match this declaration.
     */
    @Composable get
  public val textColor: Color
    @Composable get

  /**
   * This is the one variant whose two tokens differ by name: a subdued surface background behind
   * primary content text, rather than a matching pair.
   */
  @Serializable public data object Neutral : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.surfaceSubdued
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.primary
  }

  @Serializable public data object Spotlight : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.spotlightPrimary
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.spotlightPrimary
  }

  /**
   * Subdued variants read their family's subdued token pair instead of the primary pair. For
   * example, spotlightSubdued is used for both the background and the text.
   */
  @Serializable public data object SpotlightSubdued : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.spotlightSubdued
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.spotlightSubdued
  }

  @Serializable public data object Success : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.successPrimary
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.successPrimary
  }

  @Serializable public data object SuccessSubdued : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.successSubdued
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.successSubdued
  }

  @Serializable public data object Warning : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.warningPrimary
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.warningPrimary
  }

  @Serializable public data object Critical : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.criticalPrimary
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.criticalPrimary
  }

  @Serializable public data object CriticalSubdued : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.criticalSubdued
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.criticalSubdued
  }

  @Serializable public data object Info : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.infoPrimary
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.infoPrimary
  }

  @Serializable public data object Bonus : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.bonusPrimary
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.bonusPrimary
  }

  @Serializable public data object BonusSubdued : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.bonusSubdued
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.bonusSubdued
  }

  /**
   * Promotion1 to Promotion3 map to tiers 1 to 3 of the promotion tokens, in the same order as
   * their names.
   */
  @Serializable public data object Promotion1 : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.promotionTier1
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.promotionTier1
  }

  @Serializable public data object Promotion2 : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.promotionTier2
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.promotionTier2
  }

  @Serializable public data object Promotion3 : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.promotionTier3
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.promotionTier3
  }

  /**
   * This looks exactly like Promotion3 because it reads the same promotionTier3 tokens. As its own
   * data object, though, it is not equal to Promotion3 and serializes under its own name, so code
   * that matches on variants can still tell the two apart.
   */
  @Serializable public data object PricePress : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.promotionTier3
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.promotionTier3
  }

  /**
   * Sale reads the sale token pair, which has no primary or subdued suffix.
   */
  @Serializable public data object Sale : KPillVariant {
    override val backgroundColor: Color
      @Composable get() = TiendaTheme.semanticColors.background.sale
    override val textColor: Color
      @Composable get() = TiendaTheme.semanticColors.content.sale
  }
}
