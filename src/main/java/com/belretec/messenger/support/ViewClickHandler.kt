/*
 * Serves as one click listener whose behaviour is picked by kind, with target cast to the matching
 * type. Kind 0 clears a search field. Kind 1 turns the map camera back to bearing 0, animating
 * along a fly-to curve when camera animations exist and setting the camera directly otherwise.
 * Kinds 2 and 3 forward the tap, kind 4 toggles password masking in a text view, and any other
 * kind clears a fragment view model's pending event. Nothing is stored between clicks.
 */
package com.belretec.messenger.support

import android.text.method.PasswordTransformationMethod
import android.view.View
import com.mapbox.maps.CameraOptions
import com.mapbox.maps.MapboxLogger
import com.mapbox.maps.util.CameraOptionsUtils
import kotlin.math.abs
import kotlin.math.hypot
import kotlin.math.ln
import kotlin.math.log2
import kotlin.math.max
import kotlin.math.pow

/**
 * target must match the type that kind casts it to, or onClick throws ClassCastException.
 */
class ViewClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: android.view.View) {
        when (kind) {
            0 -> {
                val searchField = target as SearchField
                val field = searchField.inputField
                // With no input field, nothing is cleared and onCleared is not called.
                if (field != null) {
                    field.text?.clear()
                    searchField.onCleared()
                }
            }

            1 -> {
                val component = target as MapComponent
                val mapState = component.mapState
                // Missing map state or disabled settings make the click do nothing.
                if (mapState != null && mapState.settings.enabled) {
                    val cameraAnimations = mapState.cameraAnimations
                    if (cameraAnimations != null) {
                        val options = CameraOptions.Builder().bearing(0.0).build()
                        // The animation runs for 300 ms and is tagged with this owner.
                        val animationOptions = AnimationOptions.Builder().apply {
                            owner = "Maps-Compass"
                            duration = 300L
                        }.build()
                        val animations = cameraAnimations as CameraAnimationsApi
                        if (CameraOptionsUtils.isEmpty(options)) {
                            MapboxLogger.logW(
                                "Mbgl-CameraManager",
                                "No-op flyTo camera high-level animation as CameraOptions.isEmpty == true."
                            )
                        } else {
                            // Fly-to path: center and zoom follow a shared curve; bearing, pitch and
                            // padding are animated only when they differ from the current camera.
                            val factory = animations.cameraAnimationsFactory
                            val cameraManager = factory.mapCameraManager
                            val cameraState = cameraManager.cameraState
                            val padding = cameraState.padding
                            // Any option left unset falls back to the current camera; only bearing
                            // is set here, so the target center, zoom, pitch and padding equal the
                            // current ones.
                            val targetPadding = options.padding ?: padding
                            val point = CameraMath.normalizePoint(options.center ?: cameraState.center)
                            val targetZoom = options.zoom ?: cameraState.zoom
                            val targetBearing = options.bearing ?: cameraState.bearing
                            val startPitch = cameraState.pitch
                            val targetPitch = options.pitch ?: startPitch
                            val startBearing = cameraState.bearing
                            val startScale = 2.0.pow(cameraState.zoom)
                            // Zoom goes to scale and back: zoom 3 gives scale 8, and log2(8) = 3.
                            val startZoom = log2(startScale)
                            // Target zoom is clamped to the camera bounds, so 25 with bounds 0 to
                            // 22 gives 22.
                            val endZoom = targetZoom.coerceIn(
                                cameraManager.bounds.minZoom,
                                cameraManager.bounds.maxZoom
                            )
                            // The start center is adjusted against the target so the path takes
                            // the shorter way round.
                            val startPoint = CameraMath.adjustForShortestPath(
                                CameraMath.normalizePoint(cameraState.center),
                                point
                            )
                            val projection = factory.mapProjectionDelegate
                            // Both centers are projected at the start scale, so their difference
                            // is a pixel distance in one space.
                            val startCoordinate = projection.project(startPoint, startScale)
                            val endCoordinate = projection.project(point, startScale)
                            val transform = factory.mapTransformDelegate
                            val size = transform.size
                            val pixelRatio = transform.mapOptions.pixelRatio
                            // The padded viewport is used unless the padding exactly fills the
                            // width or the height, and the size is divided by pixelRatio. A 1080
                            // by 1920 view with no padding and ratio 2 gives max(540, 960) = 960.
                            val startSize = if (size.width.toDouble() != targetPadding.right + targetPadding.left &&
                                size.height.toDouble() != targetPadding.top + targetPadding.bottom
                            ) {
                                max(
                                    (size.width - targetPadding.left - targetPadding.right) / pixelRatio.toDouble(),
                                    (size.height - targetPadding.top - targetPadding.bottom) / pixelRatio.toDouble()
                                )
                            } else {
                                max(
                                    size.width.toDouble() / pixelRatio.toDouble(),
                                    size.height.toDouble() / pixelRatio.toDouble()
                                )
                            }
                            // Each zoom level halves the visible size, so zooming in by 2 levels
                            // gives startSize / 4.
                            val endSize = startSize / 2.0.pow(endZoom - startZoom)
                            val distance = hypot(
                                CameraMath.subtract(endCoordinate, startCoordinate).x,
                                CameraMath.subtract(endCoordinate, startCoordinate).y
                            )
                            var endRadius = Double.POSITIVE_INFINITY
                            // Zero distance skips flyToRadius and leaves both radii infinite.
                            val startRadius = if (distance == 0.0) {
                                Double.POSITIVE_INFINITY
                            } else {
                                CameraAnimatorsFactory.flyToRadius(endSize, startSize, distance, 0)
                            }
                            if (distance != 0.0) {
                                endRadius = CameraAnimatorsFactory.flyToRadius(endSize, startSize, distance, 1)
                            }
                            // A near-zero distance or an infinite radius switches to a zoom-only
                            // path length, |ln(endSize / startSize)|; otherwise the length is the
                            // radius difference, and either is divided by 1.42. For this reset
                            // with zoom unchanged, distance is 0, and ln(1) = 0 gives a length of
                            // 0.
                            val isOutOfRange = abs(distance) < 1e-06 ||
                                startRadius.isInfinite() ||
                                endRadius.isInfinite()
                            val pathLength =
                                (if (isOutOfRange) abs(ln(endSize / startSize)) else endRadius - startRadius) / 1.42
                            // The center and zoom evaluators share the path length and curve
                            // values, so both follow one fly-to curve.
                            val centerEvaluator = CenterEvaluator(
                                factory, pathLength, startCoordinate, endCoordinate,
                                startScale, isOutOfRange, startSize, startRadius, distance
                            )
                            val centerOptions = AnimatorOptions.Builder(point).apply {
                                startValue = startPoint
                            }.build()
                            val defaults = CameraAnimatorsFactory.defaultAnimatorOptions
                            val centerAnimator = CenterAnimator(
                                centerEvaluator, centerOptions, true, defaults[AnimatorType.CENTER]
                            )
                            val zoomEvaluator = ZoomEvaluator(
                                factory, pathLength, startZoom, isOutOfRange, endSize, startSize, startRadius
                            )
                            val zoomOptions = AnimatorOptions.Builder(endZoom).apply {
                                startValue = startZoom
                            }.build()
                            // Center and zoom animators are always included, and the next three
                            // are added only when their value changes.
                            val animators = mutableListOf<CameraAnimator>(
                                centerAnimator,
                                ZoomAnimator(zoomEvaluator, zoomOptions, defaults[AnimatorType.ZOOM])
                            )
                            // When the bearing is already 0, no bearing animator is added.
                            if (targetBearing != startBearing) {
                                val bearingOptions = AnimatorOptions.Builder(targetBearing).apply {
                                    startValue = startBearing
                                }.build()
                                animators.add(BearingAnimator(bearingOptions, true, defaults[AnimatorType.BEARING]))
                            }
                            if (targetPitch != startPitch) {
                                val pitchOptions = AnimatorOptions.Builder(targetPitch).apply {
                                    startValue = startPitch
                                }.build()
                                animators.add(PitchAnimator(pitchOptions, defaults[AnimatorType.PITCH]))
                            }
                            if (targetPadding != padding) {
                                val paddingOptions = AnimatorOptions.Builder(targetPadding).apply {
                                    startValue = padding
                                }.build()
                                animators.add(PaddingAnimator(paddingOptions, defaults[AnimatorType.PADDING]))
                            }
                            // All animators run together as one high-level animation under the
                            // options built above.
                            animations.startHighLevelAnimation(animators.toTypedArray(), animationOptions, null)
                        }
                    } else {
                        // Without camera animations, the bearing jumps to 0 at once.
                        mapState.mapCameraManager.setCamera(CameraOptions.Builder().bearing(0.0).build())
                    }

                    val iterator = mapState.pendingActions.iterator()
                    if (iterator.hasNext()) {
                        throw StringConcatHelper.failOnElement(iterator)
                    }
                }
            }

            2 -> {
                val handler = target as ActionHandler
                handler.onTap()
            }

            3 -> {
                val trigger = target as ActionTrigger
                trigger.trigger()
                throw NullPointerException()
            }

            4 -> {
                val toggle = target as PasswordToggle
                val textView = toggle.textView
                if (textView != null) {
                    // The selection end is read before the swap and restored afterwards so the
                    // cursor keeps its place; a value below 0, meaning no selection, is not
                    // restored.
                    val selectionEnd = textView.selectionEnd
                    val current = toggle.textView
                    // A masked field becomes plain text, and any other field becomes masked.
                    if (current != null && current.transformationMethod is PasswordTransformationMethod) {
                        toggle.textView!!.transformationMethod = null
                    } else {
                        toggle.textView!!.transformationMethod = PasswordTransformationMethod.getInstance()
                    }

                    if (selectionEnd >= 0) {
                        toggle.textView!!.setSelection(selectionEnd)
                    }

                    // onToggled runs only when a text view exists.
                    toggle.onToggled()
                }
            }

            else -> {
                val fragment = target as ChatFragment2
                // Every kind other than 0 to 4 lands here, negative values included.
                fragment.viewModel.pendingEvent.set(null)
            }
        }
    }
}
