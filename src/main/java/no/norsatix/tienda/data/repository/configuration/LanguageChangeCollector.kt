/*
 * For each non-empty language value, passes a block that runs the repository's registered
 * language-change tasks to appLifeCycleObserver.launch, instead of running them inside emit.
 */
package no.norsatix.tienda.data.repository.configuration

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect

internal class LanguageChangeCollector(
    private val repository: ConfigurationRepository,
) : FlowCollector<String> {
    override suspend fun emit(value: String) {
        // Runs the language change tasks only for a non-empty language
        if (value.isNotEmpty() && repository.tasksOnLanguageChange.isNotEmpty()) {
            repository.appLifeCycleObserver.launch {
                // The task flows are collected only for their side effects.
                TasksCombinedFlow(repository.tasksOnLanguageChange.values.toTypedArray()).collect()
            }
        }
    }
}
