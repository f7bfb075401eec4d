/*
 * Bundles a Koin logger and scope with an optional parameters holder.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder

import org.koin.core.scope.Scope

import org.koin.core.logger.Logger

class LoggerScopeConfig(val logger: Logger, val scope: Scope, val parent: ParametersHolder? = null)
