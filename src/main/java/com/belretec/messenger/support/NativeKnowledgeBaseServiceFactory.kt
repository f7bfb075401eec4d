/*
 * Koin factory that gets Retrofit from the scope and has it create the knowledge base service; the
 * parameters are ignored.
 */
package com.belretec.messenger.support

import com.belretec.knowledgebase.native_.data.network.NativeKnowledgeBaseService
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import retrofit2.Retrofit

public object NativeKnowledgeBaseServiceFactory :
  Function2<Scope, ParametersHolder, NativeKnowledgeBaseService> {
  public override fun invoke(scope: Scope, parameters: ParametersHolder): NativeKnowledgeBaseService =
    scope.get<Retrofit>().create(NativeKnowledgeBaseService::class.java)
}
