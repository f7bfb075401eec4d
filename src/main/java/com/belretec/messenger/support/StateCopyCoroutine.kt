package com.belretec.messenger.support

// Copies the target values into the animator and animates towards them
fun stateCopyCoroutine(animator: SmoothFloatAnimator, values: FloatQuad): suspend TaskScope.() -> Unit = {
    animator.idleValue = values.idleValue
    animator.pressedValue = values.pressedValue
    animator.hoveredValue = values.hoveredValue
    animator.draggedValue = values.draggedValue
    animator.animateToPending()
}
