/*
 * Koin definition that builds a forms client. It copies the registered HttpClient with redirects
 * turned off, sets a fixed base URL, and adds a ServiceInterceptor with log = true, built on the
 * mapper of a log = false interceptor made from the registered JsonMapper.
 */
package com.belretec.messenger.support

import org.koin.core.scope.Scope as KoinScopeRegistry
import org.koin.core.parameter.ParametersHolder as DefinitionParameters

val formsClientInitializer: KoinScopeRegistry.(DefinitionParameters) -> Any = {
    val loggingConfig = LoggingConfig().apply {
        level = LogLevel.HEADERS
    }

    val clientConfigBuilder = HttpClient.Builder(get<HttpClient>())
    clientConfigBuilder.followRedirects = false
    val formsClientConfig = HttpClient(clientConfigBuilder)

    val builder = FormsClientBuilder()
    builder.config = formsClientConfig
    builder.baseUrl("https://forms.example")
    val jsonMapper = get<JsonMapper>()
    builder.addInterceptor(ServiceInterceptor(ServiceInterceptor(jsonMapper, log = false).mapper, log = true))
    builder.build()
}
