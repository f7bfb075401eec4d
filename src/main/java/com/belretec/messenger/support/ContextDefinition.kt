package com.belretec.messenger.support

import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import android.app.Application
import android.content.Context

/**
 * Mode 0 makes the cast to Application, which throws if the context given is not an Application.
 */
class ContextDefinition(private val context: Context, private val mode: Int) : (Scope, ParametersHolder) -> Any {

    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Mode 0 provides the context as an Application, any other mode provides it as it is.
        return when (mode) {
            0 -> context as Application
            else -> context
        }
    }
}
