package com.belretec.messenger.support

class ServiceFactory(arity: Int) : LambdaBase(arity), Function2<KoinScopeRegistry, ParametersHolder, Any> {

    /**
     * Returns a new SingletonService on every call and ignores scope and parameters.
     */
    override fun invoke(scope: KoinScopeRegistry, parameters: ParametersHolder): Any {
        return SingletonService()
    }

    companion object {
        @JvmField
        val INSTANCE = ServiceFactory(2)
    }
}
