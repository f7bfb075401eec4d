/*
 * Picks a flow by section type and re-emits all its values into the collector.
 */
package com.belretec.messenger.support

class StateCollector2(val owner: StateOwner, val fallbackFlow: ValueFlow) {

   suspend operator fun invoke(collector: ValueCollector, sectionName: FeedbackQuestionType?) {
      // A null section gives EmptyState, FIRST gives the owner's state flow, and SECOND gives the
      // fallback flow wrapped in FallbackFlow.
      val source: ValueFlow = when (sectionName) {
         null -> EmptyState
         FeedbackQuestionType.FIRST -> owner.stateFlow
         FeedbackQuestionType.SECOND -> FallbackFlow(fallbackFlow)
         else -> throw NoWhenBranchMatchedException()
      }

      FlowEmitters.emitAll(collector, source)
   }
}
