/*
 * Supplies two futures for one capture step. The primary future logs, submits the stored capture
 * type to the processor group and chains an asynchronous transform on the stored executor. The
 * secondary future is built from a resolver that wraps this action.
 */
package com.belretec.messenger.support;

public final class Camera2CaptureAction implements DualAccessor {
   public final ProcessorGroup camera;
   public final CameraExecutor executor;
   public final int captureType;

   public Camera2CaptureAction(ProcessorGroup camera, CameraExecutor executor, int captureType) {
      this.camera = camera;
      this.executor = executor;
      this.captureType = captureType;
   }

   @Override
   public final ListenableFuture getPrimary() {
      Debug.log("Camera2CapturePipeline", "invokePreCapture");
      FutureChain chain = FutureChain.from(this.camera.submit(this.captureType));
      MultiplexedAdapter adapter = new MultiplexedAdapter(10);
      return EmptySet.transformAsync(chain, new ContentWrapper(adapter, 28), this.executor);
   }

   @Override
   public final ListenableFuture getSecondary() {
      // Passes this action to the resolver, so the secondary future can use the same camera,
      // executor and capture type.
      return ColorUtils.getFuture(new PipelineResolver(this, 6));
   }
}
