/*
 * Function object that registers a delay clause with a select. A delay of zero or less completes
 * the select at once with Unit. Otherwise it schedules a SelectTimeoutAction on the delay facility
 * of the runner's context and stores the returned handle as the runner's disposable handle.
 */
package com.belretec.messenger.support

internal class DelayedSelectRegistration(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : ReferenceFunction(arity, owner, name, signature, flags), TernaryFunction {

    override fun invoke(p0: Any?, p1: Any?, p2: Any?): Any? {
        val request = p0 as DelayRequest
        val select = p1 as SelectRegistrar
        val timeMillis = request.timeMillis
        if (timeMillis <= 0L) { // no delay: the result is set right away
            (select as SelectRunner).internalResult = Unit
        } else {
            val action = SelectTimeoutAction(21, select, request)
            val runner = select as SelectRunner
            val context = runner.context
            runner.disposableHandle = delayOf(context).scheduleTimeout(timeMillis, action, context)
        }
        return Unit
    }

    companion object {
        /**
         * The arity of 3 matches the three-parameter invoke.
         */
        val instance = DelayedSelectRegistration(
            3,
            DelayRequest::class.java,
            "register",
            "register(Lkotlinx/coroutines/selects/SelectInstance;Ljava/lang/Object;)V",
            0
        )
    }
}
