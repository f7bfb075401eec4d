/*
 * Builds a ComponentViewModel from three dependencies fetched from p1 by Kotlin class. The
 * dependencies are AuthSender, ComponentService and CoroutineDispatchers, in that constructor
 * order. The ParametersHolder is not read, and a lookup of the wrong type fails at its cast.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Reflection

import org.koin.core.parameter.ParametersHolder

object SessionViewModelFactory : Lambda(2), Function2<BottomSheetState, ParametersHolder, ComponentViewModel> {
    override fun invoke(p1: BottomSheetState, p2: ParametersHolder): ComponentViewModel {
        return ComponentViewModel(p1.get(Reflection.getOrCreateKotlinClass(AuthSender::class.java), null, null) as AuthSender, p1.get(Reflection.getOrCreateKotlinClass(ComponentService::class.java), null, null) as ComponentService, p1.get(Reflection.getOrCreateKotlinClass(CoroutineDispatchers::class.java), null, null) as CoroutineDispatchers)
    }
}
