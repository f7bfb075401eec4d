package com.belretec.messenger.support

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService
import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseSettingsService

import kotlin.jvm.functions.Function2

object KnowledgeBaseServiceFactory : Function2<KoinScopeRegistry, ParametersHolder, KnowledgeBaseRepository> {
    /**
     * Every dependency is resolved from the scope by type with no qualifier or parameters; params
     * is never read.
     */
    public override operator fun invoke(instanceScope: KoinScopeRegistry, params: ParametersHolder): KnowledgeBaseRepository {
        // Argument order must match the repository constructor: network service, settings service,
        // analytics, logger.
        return KnowledgeBaseRepository(
            instanceScope.get(KoinModules.Companion.typeOf(KnowledgeBaseService::class.java), null, null) as KnowledgeBaseService,
            instanceScope.get(KoinModules.Companion.typeOf(KnowledgeBaseSettingsService::class.java), null, null) as KnowledgeBaseSettingsService,
            instanceScope.get(KoinModules.Companion.typeOf(AnalyticsTracker::class.java), null, null) as AnalyticsTracker,
            instanceScope.get(KoinModules.Companion.typeOf(Logger2::class.java), null, null) as Logger2,
        )
    }
}
