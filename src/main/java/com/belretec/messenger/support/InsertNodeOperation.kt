/*
 * A recorded operation with one int and one object argument. It inserts the node found at a group
 * anchor into the applier at the given index.
 */
package com.belretec.messenger.support

internal object InsertNodeOperation : TemplateParameter(1, 1) {
    override fun execute(args: OperationStack.Args, applier: NodeApplier<*>, slots: SlotEditor, listener: RememberTracker.Listener) {
        val groupAnchor = args.getObject(0) as GroupAnchor
        val insertIndex = args.getInt(0)
        // This runs before insertAt, so the insertion targets whichever node the applier points to
        // after moving up.
        applier.moveUp()
        @Suppress("UNCHECKED_CAST")
        (applier as NodeApplier<Any?>).insertAt(insertIndex, slots.nodeAt(slots.anchorIndex(groupAnchor)))
    }

    /**
     * Index 0 reports as insertIndex; any other index falls back to the base class naming.
     */
    override fun intParamName(parameter: Int): String =
        if (IntParam.isSame(parameter, 0)) "insertIndex" else super.intParamName(parameter)

    override fun objectParamName(parameter: Int): String =
        if (ObjectParam.isSame(parameter, 0)) "groupAnchor" else super.objectParamName(parameter)
}
