package com.belretec.messenger.support

import android.content.Context

/**
 * Resolves a Context and a ClientConfig from the scope and ignores the definition parameters.
 */
val ContextClientFactory =
    { it: Scope, _: DefinitionParameters ->
        ContextClient(it.get(Context::class, null, null), it.get(ClientConfig::class, null, null))
    }
