/*
 * Koin definition that assembles an EdgeClient from the scope's auth provider and JSON parser. The
 * parameters holder is ignored.
 */
package com.belretec.messenger.support

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object EdgeClientDefinition : Function2<Scope, ParametersHolder, EdgeClient> {
    override fun invoke(scope: Scope, params: ParametersHolder): EdgeClient {
        val builder = EdgeClientBuilder()
        builder.authProvider = scope.get<EdgeAuthProvider>(EdgeAuthProvider::class, null, null)
        builder.baseUrl("https://messenger-edge.dixa.io")
        val parser = scope.get<JsonParser>(JsonParser::class, null, null)
        val config = NetworkClientConfig(parser, false)
        // Only this copy is added to the builder, carrying the same parser with the flag set to
        // true.
        builder.addConfig(NetworkClientConfig(config.parser, true))
        return builder.build()
    }
}
