/*
 * One-shot coroutine that re-filters the items of a Loaded state in the store by the query, using
 * ItemQueryMatcher, and writes them back as a new Loaded state. Any other state is left untouched.
 */
package com.belretec.messenger.support

internal class FilterStateUpdate(
   val store: FilterStateStore,
   val query: String,
   completion: CoroutineContinuation?
) : SuspendingLambda(2, completion), Function2<CoroutineScopeHandle, CoroutineContinuation, Any?> {
   var label: Int = 0

   public override fun invokeSuspend(result: Any?): Any? {
      when (label) {
         0 -> {
            ResultSupport.throwIfFailure(result)
            val state = store.state
            val value = state.value as LoadState
            val items = if (value is LoadState.Loaded) value.items else null
            // A state that is not Loaded ends the coroutine here without an update.
            if (items == null) {
               return Unit
            }
            val filtered = FilterStateStore.filter(items, query, ItemQueryMatcher.instance)
            val loaded = LoadState.Loaded(filtered)
            // The label is set before updateState, so a resume lands in the branch that only
            // checks for a failure and then finishes.
            label = 1
            state.updateState(null, loaded)
         }
         1 -> ResultSupport.throwIfFailure(result)
         else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      return Unit
   }

   public override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
      return FilterStateUpdate(this.store, this.query, completion)
   }

   public override fun invoke(p1: CoroutineScopeHandle, p2: CoroutineContinuation): Any? {
      return (this.create(p1, p2) as FilterStateUpdate).invokeSuspend(Unit)
   }
}
