/*
 * Holds five fixed composable lambdas for the country-of-origin bottom sheet: one draws a tinted
 * icon for the primary button, and four preview bodies feed CountryOfOriginContent a success state
 * with three produce rows, a success state without produce, a failed state and a loading state.
 * Each lambda is wrapped once through SM with its own integer key and kept in a field, so every
 * use reads the same instance. Each preview builds its model, gets the preview resource helper and
 * image loader, then gets or creates no-op check and dismiss handlers before calling
 * CountryOfOriginContent. Only the icon lambda is internal; the four previews are private.
 */
package no.norsatix.tienda.feature.countryOfOrigin

import androidx.compose.foundation.layout.c
import com.belretec.messenger.support.Ag1
import com.belretec.messenger.support.EV1
import com.belretec.messenger.support.UiEvent
import com.belretec.messenger.support.RN
import com.belretec.messenger.support.SM
import com.belretec.messenger.support.TN
import com.belretec.messenger.support.XN
import com.belretec.messenger.support.SpacingScale
import com.belretec.messenger.support.lx1
import com.belretec.messenger.support.oC0
import com.belretec.messenger.support.oi0
import com.belretec.messenger.support.qt0
import com.belretec.messenger.support.wl2
import com.belretec.messenger.support.xK
import no.norsatix.tienda.core.common.ui.compose.theme.TiendaTheme
import no.norsatix.tienda.core.common.ui.extensions.previewImageLoader
import no.norsatix.tienda.core.common.ui.extensions.previewResourceHelper
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.core.ui.model.alert.AlertItem
import no.norsatix.tienda.core.ui.model.alert.AlertType
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginDescription
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel.HasNoVeggiesUiModel
import no.norsatix.tienda.feature.countryOfOrigin.model.CountryOfOriginSheetUiModel.HasVeggiesUiModel
import no.norsatix.tienda.feature.countryOfOrigin.model.FruitOrVegUiModel

object `ComposableSingletons$CountryOfOriginBottomSheetKt` {

    // Icon content of the primary button
    internal val lambda_1: qt0 = SM(-596420951, false, object : qt0 {
        // Untyped entry point. It casts its three arguments to the typed overload below and
        // returns Unit; an argument of another type throws ClassCastException, and p3 may be any
        // Number because it is narrowed with toInt().
        override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
            invoke(p1 as EV1, p2 as TN, (p3 as Number).toInt())
            return Unit
        }

        fun invoke(scope: EV1, composer: TN, changed: Int) {
            // Drawing is left out only when the masked bits equal exactly 16 and impl.z() returns
            // true, in which case impl.O() runs instead. For example, changed = 16 qualifies,
            // while 17 or 0 does not.
            if ((changed and 0x11) == 16) {
                val impl = composer as XN
                if (impl.z()) {
                    impl.O()
                    return
                }
            }
            val painter = lx1.a(2131231010, composer, 0)
            // The tint is read from the theme's semantic colors each time this body runs, so it
            // follows the theme that is active at that point.
            val tint = TiendaTheme.getSemanticColors(composer, 6).e.a
            oC0.b(painter, null, c.m(Ag1.d, SpacingScale.g), tint, composer, 432, 0)
        }
    })

    // Preview: sheet with produce items
    private val lambda_2: Function2<TN, Int, Unit> = SM(1491938435, false, { composer: TN, changed: Int ->
        if ((changed and 3) == 2) {
            val impl = composer as XN
            if (impl.z()) {
                impl.O()
                return@SM
            }
        }
        // The three names map to three rows that differ only in name. Origin, alternative text,
        // the true flag and the null last argument are the same for all three.
        val list = xK.i(arrayOf("Paprika Gul Klass1", "Satsumas Klass1", "Plommon R\u00f6da Klass1"))
        val description = CountryOfOriginDescription("If you don\u2019t want to receive produce from alternative source countries, uncheck the relevant checkboxes below.")
        val items = (list as Iterable<String>).map {
            FruitOrVegUiModel(0, it, "Spanien", "Alternative origin countries: Italy, France", true, null)
        }
        // The mapped list is passed through oi0.b before it goes into the model, so the model
        // receives that result and not the raw List.
        val immutableItems = oi0.b(items)
        val critical = AlertType.Critical()
        // The alert is critical, cannot be dismissed and is full width, so this preview shows an
        // error banner above the produce rows.
        val item = AlertItem(
            message = "Something went wrong",
            type = critical,
            isDismissible = false,
            fullWidth = true
        )
        val model = HasVeggiesUiModel("Produce origin options", description, immutableItems, item, false, true)
        val success = UiModel.Success(model)
        val helper = previewResourceHelper(composer, 0)
        val loader = previewImageLoader(composer, 0)
        val impl = composer as XN
        // Each preview opens with impl.V and a preview-specific key and closes with impl.r(false)
        // just before drawing. Both handler lookups sit between these two calls, and the four
        // previews keep that order.
        impl.V(-741907180)
        var onChecked = impl.K()
        val empty = RN.a
        // If the value read is identical to RN.a, a new no-op handler is built and passed to
        // impl.f0. Any other value is cast and used as the check handler.
        if (onChecked === empty) {
            onChecked = { _: UiEvent -> }
            impl.f0(onChecked)
        }
        val onCheckedChange = onChecked as (UiEvent) -> Unit
        // The dismiss handler follows the same pattern, but its value comes from wl2.z with a
        // second key. It is compared with the same RN.a.
        var onDismissed = wl2.z(-741906252, impl, false)
        if (onDismissed === empty) {
            onDismissed = {}
            impl.f0(onDismissed)
        }
        val onDismiss = onDismissed as () -> Unit
        impl.r(false)
        // The success model, helpers and both handlers are passed together with the flag value
        // 27648. That value is the same in all four previews.
        CountryOfOriginContent(success, helper, loader, onCheckedChange, onDismiss, impl, 27648)
    })

    // Preview: sheet without produce items
    private val lambda_3: Function2<TN, Int, Unit> = SM(723817386, false, { composer: TN, changed: Int ->
        if ((changed and 3) == 2) {
            val impl = composer as XN
            if (impl.z()) {
                impl.O()
                return@SM
            }
        }
        // Only a title and a message are given here, so this state has no description, rows, alert
        // or flags.
        val success = UiModel.Success(
            HasNoVeggiesUiModel(
                "No alternatives available",
                "It looks like there aren\u2019t any produce items that have alternative origin countries in your cart."
            )
        )
        val helper = previewResourceHelper(composer, 0)
        val loader = previewImageLoader(composer, 0)
        val impl = composer as XN
        impl.V(765664309)
        var onChecked = impl.K()
        val empty = RN.a
        if (onChecked === empty) {
            onChecked = { _: UiEvent -> }
            impl.f0(onChecked)
        }
        val onCheckedChange = onChecked as (UiEvent) -> Unit
        var onDismissed = wl2.z(765665237, impl, false)
        if (onDismissed === empty) {
            onDismissed = {}
            impl.f0(onDismissed)
        }
        val onDismiss = onDismissed as () -> Unit
        impl.r(false)
        CountryOfOriginContent(success, helper, loader, onCheckedChange, onDismiss, impl, 27648)
    })

    // Preview: failed state
    private val lambda_4: Function2<TN, Int, Unit> = SM(668010213, false, { composer: TN, changed: Int ->
        if ((changed and 3) == 2) {
            val impl = composer as XN
            if (impl.z()) {
                impl.O()
                return@SM
            }
        }
        // Failed carries no model. Its type argument lets the same content call accept it in place
        // of a success state.
        val failed = UiModel.Failed<CountryOfOriginSheetUiModel>()
        val helper = previewResourceHelper(composer, 0)
        val loader = previewImageLoader(composer, 0)
        val impl = composer as XN
        impl.V(-2021741482)
        var onChecked = impl.K()
        val empty = RN.a
        if (onChecked === empty) {
            onChecked = { _: UiEvent -> }
            impl.f0(onChecked)
        }
        val onCheckedChange = onChecked as (UiEvent) -> Unit
        var onDismissed = wl2.z(-2021740554, impl, false)
        if (onDismissed === empty) {
            onDismissed = {}
            impl.f0(onDismissed)
        }
        val onDismiss = onDismissed as () -> Unit
        impl.r(false)
        CountryOfOriginContent(failed, helper, loader, onCheckedChange, onDismiss, impl, 27648)
    })

    // Preview: loading state
    private val lambda_5: Function2<TN, Int, Unit> = SM(-906096167, false, { composer: TN, changed: Int ->
        if ((changed and 3) == 2) {
            val impl = composer as XN
            if (impl.z()) {
                impl.O()
                return@SM
            }
        }
        // Loading also carries no model. Apart from the state and its keys, this preview repeats
        // the failed preview step for step.
        val loading = UiModel.Loading<CountryOfOriginSheetUiModel>()
        val helper = previewResourceHelper(composer, 0)
        val loader = previewImageLoader(composer, 0)
        val impl = composer as XN
        impl.V(-514179881)
        var onChecked = impl.K()
        val empty = RN.a
        if (onChecked === empty) {
            onChecked = { _: UiEvent -> }
            impl.f0(onChecked)
        }
        val onCheckedChange = onChecked as (UiEvent) -> Unit
        var onDismissed = wl2.z(-514178953, impl, false)
        if (onDismissed === empty) {
            onDismissed = {}
            impl.f0(onDismissed)
        }
        val onDismiss = onDismissed as () -> Unit
        impl.r(false)
        CountryOfOriginContent(loading, helper, loader, onCheckedChange, onDismiss, impl, 27648)
    })
}
