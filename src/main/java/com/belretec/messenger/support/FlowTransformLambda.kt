package com.belretec.messenger.support

public class FlowTransformLambda(
  @JvmField public val block: TransformBlock,
  @JvmField public val config: TransformConfig,
  continuation: CoroutineContinuation?
) : SuspendLambdaBase(2, continuation), Function2<Any?, Any?, Any?> {
  @JvmField public var label: Int = 0
  @JvmField public var item: Any? = null

  /**
   * The incoming value is stored in item so that invokeSuspend can read it on the new instance.
   */
  override fun create(value: Any?, completion: CoroutineContinuation): CoroutineContinuation {
    val lambda = FlowTransformLambda(block, config, completion)
    lambda.item = value
    return lambda
  }

  override fun invoke(value: Any?, completion: Any?): Any? {
    return (create(value as TransformItem, completion as CoroutineContinuation) as FlowTransformLambda).invokeSuspend(Unit)
  }

  /**
   * On the first run, the stored item and the config are wrapped in a TransformScope and handed to
   * block, with this instance as the continuation. The label is set to 1 first, so a resume only
   * checks the result and returns Unit. Any label other than 0 or 1 throws.
   */
  override fun invokeSuspend(result: Any?): Any? {
    val suspended = CoroutineSingletonState.COROUTINE_SUSPENDED
    val state = this.label
    if (state != 0) {
      if (state != 1) {
        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
      }
      CoreUtils.throwOnFailure(result)
    } else {
      CoreUtils.throwOnFailure(result)
      val current = this.item as TransformItem
      val scope = TransformScope(current, config)
      this.label = 1
      if (block.invoke(scope, this) == suspended) {
        return suspended
      }
    }
    return Unit
  }
}
