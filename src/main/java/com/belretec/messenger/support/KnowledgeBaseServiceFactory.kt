/*
 * Koin definition that assembles a KnowledgeBaseRepository from four dependencies resolved in the
 * current scope: the network and settings services, plus the session and settings repositories.
 * Each one is fetched by its class with no qualifier and no parameters and cast to that type. All
 * four must be registered, or resolution fails before the repository is built. The passed
 * parameters holder is ignored.
 */
package com.belretec.messenger.support

import kotlin.jvm.internal.Reflection
import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsService

import kotlin.jvm.functions.Function2

object KnowledgeBaseServiceFactory : Function2<Scope, ParametersHolder, KnowledgeBaseRepository> {
    public override operator fun invoke(instanceScope: Scope, params: ParametersHolder): KnowledgeBaseRepository {
        // Argument order must match the repository constructor: network service, settings service,
        // session, settings.
        return KnowledgeBaseRepository(
            instanceScope.get(Reflection.getOrCreateKotlinClass(KnowledgeBaseService::class.java), null, null) as KnowledgeBaseService,
            instanceScope.get(Reflection.getOrCreateKotlinClass(KnowledgeBaseSettingsService::class.java), null, null) as KnowledgeBaseSettingsService,
            instanceScope.get(Reflection.getOrCreateKotlinClass(SessionRepository::class.java), null, null) as SessionRepository,
            instanceScope.get(Reflection.getOrCreateKotlinClass(SettingsRepository::class.java), null, null) as SettingsRepository,
        )
    }
}
