/*
 * Packs many small one-argument callbacks into one Function1, where the caseIndex fixed at
 * construction picks the body that each invoke runs. Each branch casts the untyped argument to the
 * type its body expects, so a caller must pair an index with a matching argument or get a
 * ClassCastException. Some branches set up navigation arguments on a NavArgumentBuilder and return
 * Unit. The rest forward to serializer lookup, view-model item mappers, sign-up state functions or
 * network failure mappers, and return that result.
 */
package com.belretec.messenger.support

import no.norsatix.tienda.R
import no.norsatix.tienda.api.base.NetworkResponse
import no.norsatix.tienda.api.model.shoplist.ShopListDto
import no.norsatix.tienda.app.navigation.model.LeadsSignUp
import no.norsatix.tienda.app.navigation.recipeInspirationSerializer
import no.norsatix.tienda.data.repository.shoplist.ShopListRepository
import no.norsatix.tienda.data.repository.slotpicker.SlotPickerEntryPointRepository
import no.norsatix.tienda.data.usecase.signup.SignUpUseCase
import no.norsatix.tienda.data.usecase.signup.mapSignUpFailure
import no.norsatix.tienda.data.usecase.signup.mapSubscribeFailure
import no.norsatix.tienda.feature.authentication.model.SignUpState
import no.norsatix.tienda.feature.authentication.model.SignUpUiModel
import no.norsatix.tienda.feature.authentication.vm.SignUpViewModel
import no.norsatix.tienda.feature.debug.design.feature.ignoreAction
import no.norsatix.tienda.feature.shoplist.dismissDeleteDialog
import no.norsatix.tienda.feature.shoplist.ignoreEvent
import no.norsatix.tienda.feature.shoplist.model.ShopListDetail
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListAddToViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListDetailViewModel
import no.norsatix.tienda.feature.shoplist.viewmodel.ShopListSearchViewModel

/**
 * caseIndex is never range-checked, so any value outside 0 to 28 falls through to the last branch.
 */
class FactoryLambda(val caseIndex: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (caseIndex) {
            0 -> return recipeInspirationSerializer(arg as String)
            1 -> {
                val descriptor = arg as ClassDescriptor
                // The lookup falls back to a PolymorphicSerializer only when the descriptor passes
                // the serializability check; otherwise the result is null.
                return MessengerHelpers2.findSerializerOrNull(descriptor)
                    ?: if (SerializabilityChecks.isSerializable(descriptor)) PolymorphicSerializer(descriptor) else null
            }
            2 -> {
                val descriptor = arg as ClassDescriptor
                val serializerOrNull = MessengerHelpers2.findSerializerOrNull(descriptor)
                    ?: if (SerializabilityChecks.isSerializable(descriptor)) PolymorphicSerializer(descriptor) else null
                // This is the same lookup as case 1, but a found serializer is wrapped as
                // nullable, while null stays null.
                return if (serializerOrNull != null) serializerOrNull.nullable else null
            }
            3 -> return ShopListAddToViewModel.itemsOf(arg as ShopListAddToViewModel.Ui)
            4 -> {
                val builder = arg as NavArgumentBuilder
                // Only the argument type is set here, with no default value.
                builder.type(StringNavType.INSTANCE)
                return Unit
            }
            5 -> {
                val builder = arg as NavArgumentBuilder
                builder.type(SerializableNavType.INSTANCE)
                // The default is a string resource id, an Int, not the resolved text.
                builder.defaultValue(R.string.analytics_screen_shop_list_detail)
                return Unit
            }
            6 -> return ShopListDetailViewModel.getProducts(arg as ShopListDetail)
            7 -> return dismissDeleteDialog(arg as DeleteDialogState)
            8 -> {
                val builder = arg as NavArgumentBuilder
                builder.type(StringNavType.INSTANCE)
                return Unit
            }
            9 -> {
                val builder = arg as NavArgumentBuilder
                builder.type(SerializableNavType.INSTANCE)
                builder.defaultValue(R.string.analytics_screen_shop_new_list)
                return Unit
            }
            10 -> return ShopListRepository.clearDeletedList(arg as ShopListDto)
            11 -> {
                val builder = arg as NavArgumentBuilder
                builder.type(SerializableNavType.INSTANCE)
                builder.defaultValue(R.string.analytics_screen_shop_list)
                return Unit
            }
            12 -> {
                val builder = arg as NavArgumentBuilder
                builder.type(StringNavType.INSTANCE)
                return Unit
            }
            // Cases 13 and 27 both take an AssortmentEvent but route it to different ignore
            // handlers.
            13 -> return ignoreEvent(arg as AssortmentEvent)
            14 -> return ShopListSearchViewModel.passThroughList(arg as List<Any>)
            15 -> {
                val builder = arg as NavArgumentBuilder
                builder.type(SerializableNavType.INSTANCE)
                return Unit
            }
            // Cases 16 to 19 each pass a SignUpState to a different SignUpUseCase function and
            // return its result.
            16 -> return SignUpUseCase.resetState(arg as SignUpState)
            17 -> return SignUpUseCase.resetFormFlags(arg as SignUpState)
            18 -> return SignUpUseCase.setSubscribedAddressState(arg as SignUpState)
            19 -> return SignUpUseCase.resetToAddressPage(arg as SignUpState)
            // Cases 20 and 21 turn a NetworkResponse.Failure into a mapped result, using separate
            // mappers for subscribe and for sign-up.
            20 -> return mapSubscribeFailure(arg as NetworkResponse.Failure)
            21 -> return mapSignUpFailure(arg as NetworkResponse.Failure)
            22 -> return SignUpViewModel.itemsOf(arg as SignUpUiModel)
            23 -> {
                val builder = arg as NavArgumentBuilder
                builder.type(SerializableNavType.INSTANCE)
                builder.defaultValue(R.string.analytics_screen_register)
                return Unit
            }
            24 -> {
                val builder = arg as NavArgumentBuilder
                builder.type(LeadsSignUpNavType.INSTANCE)
                // Unlike the other builders, this one uses a dedicated nav type and a freshly
                // built LeadsSignUp as its default.
                builder.defaultValue(LeadsSignUp())
                return Unit
            }
            25 -> {
                val builder = arg as NavArgumentBuilder
                builder.type(SerializableNavType.INSTANCE)
                return Unit
            }
            26 -> {
                val builder = arg as NavArgumentBuilder
                builder.type(SerializableNavType.INSTANCE)
                builder.defaultValue(R.string.analytics_screen_survey)
                return Unit
            }
            27 -> return ignoreAction(arg as AssortmentEvent)
            // Case 28 and the final branch take the same argument type but use different
            // repository mappers, so index 29 or any larger value gets the how-to-order mapping.
            28 -> return SlotPickerEntryPointRepository.mapOnboardingFailure(arg as NetworkResponse.Failure)
            else -> return SlotPickerEntryPointRepository.mapHowToOrderFailure(arg as NetworkResponse.Failure)
        }
    }
}
