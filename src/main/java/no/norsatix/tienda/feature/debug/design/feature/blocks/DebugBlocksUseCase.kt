/*
 * Loads debug blocks from a raw JSON resource for BlockUseCase consumers. Creating an instance
 * starts a load on its own scope. Each load reads the resource on the IO dispatcher, decodes a
 * BlockItemDto list and replaces the state flow's list, which starts empty. retry runs the same
 * load in the caller's coroutine.
 */
package no.norsatix.tienda.feature.debug.design.feature.blocks

import android.content.Context

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.toImmutableList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.decodeFromString

import no.norsatix.tienda.api.model.blocks.BlockItemDto
import no.norsatix.tienda.app.navigation.Serialization
import no.norsatix.tienda.core.helper.ResourceHelper
import no.norsatix.tienda.data.usecase.base.BlockUseCase

public class DebugBlocksUseCase(private val jsonRes: Int, private val resourceHelper: ResourceHelper) : BlockUseCase<Unit> {
    /**
     * Stays empty until the first load succeeds.
     */
    private val blockState: MutableStateFlow<ImmutableList<BlockItemDto>> = MutableStateFlow(persistentListOf())
    private val job = SupervisorJob()
    private val coroutineScope: CoroutineScope = CoroutineScope(job)

    init {
        // Load the blocks from the raw JSON resource as soon as the use case is created.
        coroutineScope.launch { invoke() }
    }

    /**
     * use closes the reader, and with it the raw stream, even when reading throws.
     */
    private fun Context.getStringFromRawResources(id: Int): String {
        return resources.openRawResource(id).bufferedReader().use { it.readText() }
    }

    /**
     * Malformed JSON or a missing resource throws before emit, so the previous list stays in
     * place.
     */
    private suspend fun invoke() {
        withContext(Dispatchers.IO) {
            val json = resourceHelper.context.getStringFromRawResources(jsonRes)
            val blocks = Serialization.instance().decodeFromString<List<BlockItemDto>>(json)
            blockState.emit(blocks.toImmutableList())
        }
    }

    /**
     * New collectors get the current list at once.
     */
    override val blockFlow get() = blockState.asStateFlow()

    override val outputFlow: Flow<Unit>
        get() = TODO("Not implemented")

    override suspend fun registerUseCase() {
    }

    /**
     * Reads the raw resource again.
     */
    override suspend fun retry() {
        invoke()
    }
}
