/*
 * Applies one fixed step: it calls StepHelpers.moveToParent on the slot editor with the root
 * instance and 0, then ends the editor's current group.
 */
package com.belretec.messenger.support

object ComposeApplyStep : ApplyStep(0, 0, 3, null) {
    override fun apply(owner: StepList.Arguments, rootSource: ComposableInstance, recomposed: SlotEditor,
                       target: ChangeRecorder.Callback) {
        StepHelpers.moveToParent(recomposed, rootSource, 0)
        recomposed.endGroup()
    }
}
