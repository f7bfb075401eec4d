/*
 * A Koin definition function that gets Retrofit from the given scope and lets it create the
 * KnowledgeBaseService implementation; the parameters holder is not read.
 */
package com.belretec.messenger.support

import org.koin.core.scope.Scope

import org.koin.core.parameter.ParametersHolder
import retrofit2.Retrofit

import com.belretec.knowledgebase.elevio.data.network.KnowledgeBaseService

object KnowledgeBaseServiceCreator :
    (Scope, ParametersHolder) -> KnowledgeBaseService {
    override fun invoke(
        registry: Scope,
        parametersHolder: ParametersHolder,
    ): KnowledgeBaseService {
        return registry.get<Retrofit>().create(KnowledgeBaseService::class.java)
    }
}
