/*
 * Sends a single argument to one handler chosen by the kind fixed at construction, so one class
 * can stand in wherever a one-argument function is expected. Each branch casts the argument to the
 * type its handler needs and returns that handler's result. The NavArgsBuilder branches instead
 * configure the builder in place and return Unit. Kind is the only state and never changes.
 */
package com.belretec.messenger.support

import android.content.Intent
import kotlin.coroutines.CoroutineContext
import no.norsatix.tienda.R
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.util.HttpAuthenticatorKt
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KAccordionKt
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KCallOutKt
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KSectionHeaderKt
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.KTabKt
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.listitem.KListItemInCardKt
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileLargeKt
import no.norsatix.tienda.core.common.ui.compose.components.kolibri.producttile.KProductTileMediumKt
import no.norsatix.tienda.core.common.ui.extensions.FragmentExtensionKt
import no.norsatix.tienda.core.ui.block.compose.HorizontalListBlockDelegateKt
import no.norsatix.tienda.data.repository.foryou.ForYouRepository
import no.norsatix.tienda.data.repository.user.IterableTokenRepository
import no.norsatix.tienda.data.usecase.address.DoorstepWizardUseCase
import no.norsatix.tienda.di.EventModuleKt
import no.norsatix.tienda.feature.address.model.DoorstepDeliveryState
import no.norsatix.tienda.feature.debug.design.forms.IconButtonScreenKt
import no.norsatix.tienda.feature.products.filter.FilterChipModel
import no.norsatix.tienda.feature.products.filter.FilterData
import no.norsatix.tienda.feature.products.filter.FilterHelper
import no.norsatix.tienda.feature.products.filter.FilterRowKt
import no.norsatix.tienda.feature.recipe.dinnerBuilder.ui.EmptyDinnerUiKt

/** Single-argument functions in one class; [kind] picks which one runs. */
class FunctionSelector(val kind: Int) : Function1<Any?, Any?> {

    /**
     * Passing an argument of the wrong type for the current kind fails at the cast, before any
     * handler runs; for example, kind 9 given a FilterData throws. Any kind outside 0 to 28,
     * including negatives, treats the argument as an Int for KTabKt.onTabClick.
     */
    override fun invoke(obj: Any?): Any? {
        when (kind) {
            // Kinds 0, 1 and 2 share one input type and differ only in which DoorstepWizardUseCase
            // selector receives it.
            0 -> return DoorstepWizardUseCase.firstStateSelector(obj as DoorstepDeliveryState)
            1 -> return DoorstepWizardUseCase.secondStateSelector(obj as DoorstepDeliveryState)
            2 -> return DoorstepWizardUseCase.thirdStateSelector(obj as DoorstepDeliveryState)
            3 -> return EmptyDinnerUiKt.emptyCardId(obj as AssortmentEvent)
            4 -> return EventModuleKt.eventDefinitions(obj as FactoryRegistry)
            5 -> {
                // The argument must be a CoroutineContext.Element. An element that is not a
                // TypedContextElement yields null rather than an exception.
                val element = obj as CoroutineContext.Element
                return element as? TypedContextElement
            }
            6 -> {
                // The builder branches (6, 7, 12, 13 and 14) set the argument type and, where
                // present, a default, then return Unit because the builder is changed in place.
                val builder = obj as NavArgsBuilder
                builder.setType(ObjectArgType.instance)
                return Unit
            }
            7 -> {
                val builder = obj as NavArgsBuilder
                builder.setType(IntArgType.instance)
                // The default is the Int id of a string resource, which matches the IntArgType set
                // just above. Kind 14 follows the same pattern with a different resource.
                builder.setDefaultValue(R.string.analytics_screen_sorting)
                return Unit
            }
            8 -> return FilterHelper.queryOf(obj as FilterData)
            9 -> return FilterRowKt.chipFilter(obj as FilterChipModel)
            // Kinds 10 and 19 both take a NetworkResponse.Failure but ask different repositories,
            // so the same failure can be judged differently.
            10 -> return ForYouRepository.isKnownFailure(obj as NetworkResponse.Failure)
            11 -> return FragmentExtensionKt.resolvedActivityName(obj as Intent)
            12 -> {
                val builder = obj as NavArgsBuilder
                builder.setType(TextArgType.instance)
                return Unit
            }
            13 -> {
                val builder = obj as NavArgsBuilder
                builder.setType(BooleanArgType.instance)
                builder.setDefaultValue(java.lang.Boolean.TRUE)
                return Unit
            }
            14 -> {
                val builder = obj as NavArgsBuilder
                builder.setType(IntArgType.instance)
                builder.setDefaultValue(R.string.analytics_screen_home)
                return Unit
            }
            15 -> return HorizontalListBlockDelegateKt.viewAllLink(obj as AssortmentEvent)
            16 -> return HorizontalListBlockDelegateKt.viewAllTitle(obj as AssortmentEvent)
            17 -> return HttpAuthenticatorKt.shouldSkipRetry(obj as AuthAttempt)
            18 -> return IconButtonScreenKt.clearedSemantics(obj as AccessibilityScope)
            19 -> return IterableTokenRepository.isKnownFailure(obj as NetworkResponse.Failure)
            20 -> {
                val builder = obj as SerialDescriptorBuilder
                // Adds five named elements in a fixed order. Each descriptor comes from a
                // DescriptorSupplier whose kind runs 5 to 9 alongside the names, so moving a name
                // without its supplier pairs it with the wrong descriptor.
                SerialDescriptorBuilder.addElement(builder, "JsonPrimitive", DeferredDescriptor(DescriptorSupplier(5)))
                SerialDescriptorBuilder.addElement(builder, "JsonNull", DeferredDescriptor(DescriptorSupplier(6)))
                SerialDescriptorBuilder.addElement(builder, "JsonLiteral", DeferredDescriptor(DescriptorSupplier(7)))
                SerialDescriptorBuilder.addElement(builder, "JsonObject", DeferredDescriptor(DescriptorSupplier(8)))
                SerialDescriptorBuilder.addElement(builder, "JsonArray", DeferredDescriptor(DescriptorSupplier(9)))
                return Unit
            }
            21 -> {
                // Kind 21 formats one map entry. The key must be a String and the value a
                // JsonValue, or the casts throw.
                val entry = obj as Map.Entry<*, *>
                val key = entry.key as String
                val value = entry.value as JsonValue
                val builder = StringBuilder()
                // For an entry with key id, the result is the key as written by appendQuoted, then
                // a colon, then the value's toString form; nothing is added around the pair.
                JsonStrings.appendQuoted(key, builder)
                return builder.append(':').append(value).toString()
            }
            // The argument is cast to a non-null Boolean, so null fails here.
            22 -> return KAccordionKt.onToggle(obj as Boolean)
            23 -> return KAccordionKt.headingSemantics(obj as SemanticsScope)
            // Kinds 23, 26, 27 and 28 all take a SemanticsScope and differ only in which
            // component's headingSemantics handles it. Kind 24 hands the same scope type to
            // KCallOutKt.
            24 -> return KCallOutKt.liveRegionSemantics(obj as SemanticsScope)
            25 -> return KListItemInCardKt.variantProduct(obj as AssortmentEvent)
            26 -> return KProductTileLargeKt.headingSemantics(obj as SemanticsScope)
            27 -> return KProductTileMediumKt.headingSemantics(obj as SemanticsScope)
            28 -> return KSectionHeaderKt.headingSemantics(obj as SemanticsScope)
            else -> return KTabKt.onTabClick(obj as Int)
        }
    }
}
