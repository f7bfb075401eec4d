package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder as ScopeParameters

import org.koin.core.scope.Scope as KoinScopeRegistry

import org.koin.core.logger.Logger as LogWriter

/**
 * parent is optional and defaults to null.
 */
class LoggerScopeConfig(val logger: LogWriter, val scope: KoinScopeRegistry, val parent: ScopeParameters? = null)
