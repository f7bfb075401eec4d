/*
 * Resolves a ResourceHelper from the Koin scope tied to the given component whenever invoked,
 * matching the form inject<ResourceHelper>() builds for lazy use.
 */
package no.norsatix.tienda.app

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.android.ext.android.getKoinScope
import org.koin.core.annotation.KoinInternalApi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier
import no.norsatix.tienda.core.helper.ResourceHelper

/**
 * Koin injection lambda for ResourceHelper, as created by inject<ResourceHelper>().
 */
class ResourceHelperInjection(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: Function0<ParametersHolder>?,
) : Lambda<ResourceHelper>(0), Function0<ResourceHelper> {
    /**
     * Resolution happens at call time, not construction, so the Koin module must already be loaded
     * when invoke first runs.
     */
    @OptIn(KoinInternalApi::class)
    override fun invoke(): ResourceHelper =
            callbacks.getKoinScope().get<ResourceHelper>(ResourceHelper::class, qualifier, parameters)
}
