/*
 * Replays recorded fixups on a separate slot table, then moves that table's groups into the
 * current writer at the position an anchor marks. The three object parameters are read by index:
 * anchor at 0, from at 1 and fixups at 2. Insertion into slots happens only after the fixups have
 * run and the source writer has closed successfully.
 */
package com.belretec.messenger.support

import androidx.compose.runtime.Applier as ComposeApplier

/**
 * Applies the pending `fixups` to the `from` slot table and then inserts
 * its groups at the index of `anchor`.
 */
object AnchorFixupOperation : ChangeOperation(objects = 3) {

    override fun execute(
        params: OperationList.Params,
        applier: ComposeApplier,
        slots: SlotTableWriter,
        rememberManager: ChangeRecorder.RememberTracker,
    ) {
        val from = params.getObject(1) as SlotTableSource
        val anchor = params.getObject(0) as SlotAnchor
        val fixups = params.getObject(2) as PendingFixups

        val writer = from.openWriter()
        try {
            if (!fixups.pendingOperations.isEmpty()) {
                RuntimeErrors.fail(
                    "FixupList has pending fixup operations that were not realized. " +
                            "Were there mismatched insertNode() and endNodeInsert() calls?"
                )
            }

            val fixups = fixups.operations

            fixups.executeAll(applier, writer, rememberManager)
        } catch (e: Throwable) {
            // Any failure closes the source writer with false before rethrowing, so the move below
            // is never reached.
            writer.close(false)
            throw e
        }
        writer.close(true)


        slots.beginInsert()

        slots.moveFrom(from, from.anchorIndex(anchor))

        slots.endInsert()
    }

    override fun objectParamName(index: Int): String {
        return when {
            IteratorsA.matches(index, 0) -> "anchor"
            IteratorsA.matches(index, 1) -> "from"
            IteratorsA.matches(index, 2) -> "fixups"
            else -> super.objectParamName(index)
        }
    }
}
