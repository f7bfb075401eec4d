package com.belretec.messenger.support

/**
 * parent is optional and defaults to null.
 */
class LoggerScopeConfig(val logger: LogWriter, val scope: KoinScopeRegistry, val parent: ScopeParameters? = null)
