/*
 * Implements a zero-argument function whose behavior is picked by an integer kind: invoke casts
 * the stored receiver to the type that kind expects, calls one action on it and returns that
 * action's result. Most kinds forward to a single call. Kind 7 instead runs a full image decode
 * from a decode request: a bounds-only pass, an EXIF orientation read, a choice of bitmap config,
 * sample size and density scaling, the real decode, then a matrix pass that flips or rotates the
 * pixels. A receiver whose type does not match its kind fails the cast with ClassCastException
 * only when invoke runs, not at construction.
 */
package com.belretec.messenger.support

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import com.skydoves.balloon.Balloon
import kotlin.time.AbstractLongTimeSource
import no.norsatix.tienda.app.MainActivityViewModel
import no.norsatix.tienda.app.navigation.model.CategoryListParam
import no.norsatix.tienda.app.navigation.model.CommercialListParam
import no.norsatix.tienda.app.navigation.model.ProductToBeChanged
import no.norsatix.tienda.core.ui.model.UiModel
import no.norsatix.tienda.data.repository.configuration.ConfigurationRepository
import no.norsatix.tienda.di.isAdsAllowed
import no.norsatix.tienda.feature.address.screenTitle
import no.norsatix.tienda.feature.address.onBackPressed
import no.norsatix.tienda.feature.address.viewmodel.DeliveryAddressViewModel
import no.norsatix.tienda.feature.address.viewmodel.DoorstepWizardViewModel
import no.norsatix.tienda.feature.campaign.campaignUseCaseFlow
import no.norsatix.tienda.feature.campaign.CampaignViewModel
import no.norsatix.tienda.feature.cart.CartViewModel
import no.norsatix.tienda.feature.cart.ui.hasProductItems
import no.norsatix.tienda.feature.cart.ui.notifyCartOpened
import no.norsatix.tienda.feature.commerciallist.ui.createListIdState
import no.norsatix.tienda.feature.debug.design.feature.blocks.keyForUseCase
import no.norsatix.tienda.feature.debug.design.feature.blocks.DebugBlocksUseCase
import no.norsatix.tienda.feature.foryou.getUseCaseState
import no.norsatix.tienda.feature.foryou.ForYouViewModel
import no.norsatix.tienda.feature.lastorder.getTitleOrEmpty
import no.norsatix.tienda.feature.login.hideKeyboard
import no.norsatix.tienda.feature.loyalty.PerksViewModel
import no.norsatix.tienda.feature.loyalty.ui.LoyaltyScreenDebugPreview
import no.norsatix.tienda.feature.loyalty.ui.debugPreviewState
import no.norsatix.tienda.feature.loyalty.ui.dismissBottomSheet
import no.norsatix.tienda.feature.onboarding.retryOnboarding
import no.norsatix.tienda.feature.onboarding.OnboardingViewModel
import no.norsatix.tienda.feature.orderDetails.dismissPermissionRequest
import no.norsatix.tienda.feature.products.category.createListParams
import no.norsatix.tienda.feature.products.category.onRetryClick
import no.norsatix.tienda.feature.products.category.CategoryListViewModel
import no.norsatix.tienda.feature.products.changeproduct.ChangeProductViewModel
import no.norsatix.tienda.feature.products.changeproduct.createProductParams
import no.norsatix.tienda.feature.products.changeproduct.onChangeProductAction
import no.norsatix.tienda.feature.products.filter.FilterContext
import no.norsatix.tienda.feature.products.filter.filterandsort.filterContextName
import no.norsatix.tienda.feature.products.filter.filterandsort.revertOptions
import no.norsatix.tienda.feature.products.filter.filterandsort.FilterAndSortViewModel
import no.norsatix.tienda.feature.profile.account.retry
import no.norsatix.tienda.feature.profile.account.AccountViewModel
import no.norsatix.tienda.feature.retryAppStart

/*
 * Shared Function0 implementation; [kind] selects which action runs on [receiver].
 */
class ScreenDispatcher(val receiver: Any, val kind: Int) : Function0<Any?> {
    /**
     * The branch is evaluated on every call, so invoking the same instance twice repeats the
     * action, and nothing is cached here.
     */
    override fun invoke(): Any? = when (kind) {
        0 -> (receiver as AbstractLongTimeSource).a()
        1 -> (receiver as AccountViewModel).retry()
        2 -> (receiver as DeliveryAddressViewModel).screenTitle()
        3 -> (receiver as ConfigurationRepository).isAdsAllowed()
        4 -> ArrayUtils.wrap(receiver as Array<Any?>)
        5 -> (receiver as ImageLoader2).lazyComponent.value
        6 -> Balloon.Builder.a(receiver as Runnable)
        7 -> {
            val req = receiver as ImageDecodeRequest
            // Decodes the raw image data into a bitmap, applying sampling, scaling
            // and EXIF corrections according to the request.
            val decodeOptions = BitmapFactory.Options()
            val source = req.source
            val imageSource = source.content()
            // Wrapping the content lets read failures be recorded on fetchSource.exception; the
            // checks after each decodeStream call rethrow them.
            val fetchSource = ImageDecodeRequest.ImageSource(imageSource)
            val impl = Buffers.buffer(fetchSource)
            // Read only the bounds first, from a peeked copy of the stream.
            decodeOptions.inJustDecodeBounds = true
            // The real decode further down reads impl itself, so this pass must read only a peeked
            // copy to leave impl positioned at the start of the data.
            val bufferedSource = impl.peek()
            BitmapFactory.decodeStream(ImageStreamSource(bufferedSource, 1), null, decodeOptions)
            // A read failure from the bounds pass is rethrown here, before any option below is
            // derived from outWidth, outHeight or outMimeType.
            fetchSource.exception?.let { throw it }
            decodeOptions.inJustDecodeBounds = false

            val brush = PaintHolder.paint
            // outMimeType is filled in by the bounds pass and stays null when the format is not
            // recognised.
            val skiaPool = decodeOptions.outMimeType
            val imageSourceNative = SupportedMimeTypes.mimeTypes
            // Under RESPECT_SUPPORTED a null MIME type, or one outside the supported set, disables
            // the EXIF read, and the image is then treated as upright and unflipped.
            val readExif = when (req.exifPolicy) {
                ExifOrientationPolicy.IGNORE -> false
                ExifOrientationPolicy.RESPECT_SUPPORTED -> skiaPool != null && skiaPool in imageSourceNative
                ExifOrientationPolicy.RESPECT_ALL -> true
            }
            val exifData = if (readExif) {
                val peek = impl.peek()
                ExifReader(
                    ExifStream(
                        ImageStreamSource(
                            peek,
                            1
                        )
                    )
                ).let {
                    // Orientation values 2, 4, 5 and 7 are mirrored.
                    val degrees = it.getIntAttribute(1, "Orientation")
                    val flip = degrees == 2 ||
                            degrees == 7 ||
                            degrees == 4 ||
                            degrees == 5
                    // Worked values: Orientation 6 gives 90 degrees with no flip, 7 gives 90 with
                    // a flip, 3 gives 180, 8 gives 270, and any value not listed gives 0.
                    val rotation = when (it.getIntAttribute(1, "Orientation")) {
                        3, 4 -> 180
                        5, 8 -> 270
                        6, 7 -> 90
                        else -> 0
                    }
                    ExifTransform(flip, rotation)
                }
            } else {
                ExifTransform.NONE
            }
            fetchSource.exception?.let { throw it }
            decodeOptions.inMutable = false
            // The preferred color space is applied only on API 26 and later; on older versions the
            // request's colorSpace has no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val colorSpace = req.options.colorSpace
                if (colorSpace != null) {
                    BitmapOptionsCompat.setPreferredColorSpace(
                        decodeOptions,
                        colorSpace,
                    )
                }
            }
            decodeOptions.inPremultiplied = req.options.premultipliedAlpha

            // If we're decoding the bitmap only to transform it, don't decode the bitmap as a hardware bitmap.
            // Otherwise, we can't transform the bitmap.
            var inPreferredConfig = req.options.config
            // Example: a request for HARDWARE on an image with rotation 90 is decoded as ARGB_8888
            // so the later Canvas pass can draw from it.
            if ((exifData.isFlipped || exifData.rotationDegrees > 0) && (inPreferredConfig == null || inPreferredConfig.isHardware())) {
                inPreferredConfig = Bitmap.Config.ARGB_8888
            }
            // This check runs after the transform override, so a rotated JPEG that was forced to
            // ARGB_8888 can still drop to RGB_565 when allowRgb565 is set.
            if (req.options.allowRgb565 && inPreferredConfig == Bitmap.Config.ARGB_8888 && decodeOptions.outMimeType == "image/jpeg") {
                // If the bitmap is a JPEG, assume it's opaque and use `RGB_565` to improve
                // performance and memory usage.
                inPreferredConfig = Bitmap.Config.RGB_565
            }
            // outConfig is taken from the bounds pass, so this keeps the source's own half-float
            // format.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && decodeOptions.outConfig == Bitmap.Config.RGBA_F16 && inPreferredConfig != Bitmap.Config.HARDWARE) {
                // Keep images stored in `RGBA_F16` in that config unless a hardware bitmap is requested.
                inPreferredConfig = Bitmap.Config.RGBA_F16
            }
            decodeOptions.inPreferredConfig = inPreferredConfig

            val sizeResolver = source.metadata()
            val context = req.options.context
            val size = req.options.size
            // Resource images are density-scaled only when the original size is requested; any
            // explicit target size goes through the sampling path below.
            if (sizeResolver is ResourceDensitySize && size == TargetSize.ORIGINAL) {
                // Scale resource images from their own density to the display density.
                decodeOptions.inSampleSize = 1
                decodeOptions.inScaled = true
                decodeOptions.inDensity = sizeResolver.density
                decodeOptions.inTargetDensity = context.resources.displayMetrics.densityDpi
            } else {
                val outWidth = decodeOptions.outWidth
                val outHeight = decodeOptions.outHeight
                // Bounds of zero or less mean the header gave no usable size, so sampling and
                // scaling are both turned off in the else branch.
                if (outWidth > 0 && outHeight > 0) {
                    // Calculate the image's current size in pixels, taking the rotation into account.
                    val srcWidth = if (exifData.rotationDegrees == 90 || exifData.rotationDegrees == 270) {
                        outHeight
                    } else {
                        outWidth
                    }
                    val srcHeight = if (exifData.rotationDegrees == 90 || exifData.rotationDegrees == 270) {
                        outWidth
                    } else {
                        outHeight
                    }
                    val scaleMode = req.options.scale
                    val dstWidth = if (size == TargetSize.ORIGINAL) {
                        srcWidth
                    } else {
                        size.width.toPx(scaleMode)
                    }
                    val dstHeight = if (size == TargetSize.ORIGINAL) {
                        srcHeight
                    } else {
                        size.height.toPx(scaleMode)
                    }
                    // Calculate the power-of-two sample size to decode the image.
                    val widthDivisor = Integer.highestOneBit(srcWidth / dstWidth)
                    val heightDivisor = Integer.highestOneBit(srcHeight / dstHeight)
                    val sampleSize = when (scaleMode) {
                        ScaleMode.FILL -> minOf(widthDivisor, heightDivisor)
                        ScaleMode.FIT -> maxOf(widthDivisor, heightDivisor)
                    }.coerceAtLeast(1)
                    decodeOptions.inSampleSize = sampleSize

                    // Calculate the remaining scale after sampling.
                    val multiplier: Double = sampleSize.toDouble()
                    val widthScale = dstWidth / (srcWidth / multiplier)
                    val heightScale = dstHeight / (srcHeight / multiplier)
                    val sampledScale = when (scaleMode) {
                        ScaleMode.FILL -> maxOf(widthScale, heightScale)
                        ScaleMode.FIT -> minOf(widthScale, heightScale)
                    }
                    // With preventUpscaling set, an image smaller than the target keeps its
                    // sampled size instead of being enlarged.
                    val scale = if (req.options.preventUpscaling && sampledScale > 1.0) {
                        // Skip up-sampling if disabled.
                        1.0
                    } else {
                        sampledScale
                    }
                    decodeOptions.inScaled = scale != 1.0

                    if (!decodeOptions.inScaled) {
                        // Don't adjust the densities manually as we're not scaling the output bitmap.
                    } else if (scale > 1.0) {
                        // BitmapFactory scales by inTargetDensity divided by inDensity, and
                        // placing Int.MAX_VALUE on one side keeps that ratio as precise as an
                        // integer pair allows. Example: scale 1.5 gives inDensity of about
                        // MAX_VALUE / 1.5 and inTargetDensity of MAX_VALUE.
                        decodeOptions.inDensity = (Int.MAX_VALUE / scale).toRoundedInt()
                        decodeOptions.inTargetDensity = Int.MAX_VALUE
                    } else {
                        decodeOptions.inDensity = Int.MAX_VALUE
                        // Example: scale 0.667 keeps inDensity at MAX_VALUE and sets
                        // inTargetDensity to about two thirds of it.
                        decodeOptions.inTargetDensity = (Int.MAX_VALUE * scale).toRoundedInt()
                    }
                } else {
                    decodeOptions.inSampleSize = 1
                    decodeOptions.inScaled = false
                }
            }
            // Decode the image into a bitmap.
            val decoded = impl.use {
                BitmapFactory.decodeStream(ImageStreamSource(it, 1), null, decodeOptions)
            }
            fetchSource.exception?.let { throw it }
            // A null result means BitmapFactory could not decode the data; checkNotNull turns that
            // case into an IllegalStateException carrying this message.
            var dstBitmap: Bitmap = checkNotNull(decoded) {
                "BitmapFactory returned a null bitmap. Often this means BitmapFactory could not decode the image data read from the input source (e.g. network, disk, or memory) as it's not encoded as a valid image format."
            }
            // Setting the bitmap density to the display density makes the BitmapDrawable below
            // draw it at its pixel size, with no further density scaling.
            dstBitmap.density = context.resources.displayMetrics.densityDpi
            if (exifData.isFlipped || exifData.rotationDegrees > 0) {
                // Create a new transform matrix to make corrections to the image.
                val matrix = Matrix()
                // Both the flip and the rotation pivot on the bitmap centre, and the translation
                // below then moves the result back into view.
                val cx = dstBitmap.width / 2f
                val cy = dstBitmap.height / 2f

                // Apply horizontal flip if required.
                if (exifData.isFlipped) {
                    // The flip is added to the matrix before the rotation, so the rotation is
                    // applied to the already mirrored image.
                    matrix.postScale(-1f, 1f, cx, cy)
                }

                // Apply a clockwise rotation if required.
                if (exifData.rotationDegrees > 0) {
                    matrix.postRotate(exifData.rotationDegrees.toFloat(), cx, cy)
                }

                // Move the transformed bounds back to the origin.
                val updatedBounds = RectF(0f, 0f, dstBitmap.width.toFloat(), dstBitmap.height.toFloat()).apply {
                    matrix.mapRect(this)
                }
                if (updatedBounds.left != 0f || updatedBounds.top != 0f) {
                    matrix.postTranslate(-updatedBounds.left, -updatedBounds.top)
                }

                // Create a new bitmap with the transform matrix applied.
                val output = if (exifData.rotationDegrees == 90 || exifData.rotationDegrees == 270) {
                    Bitmap.createBitmap(dstBitmap.height, dstBitmap.width, dstBitmap.config ?: Bitmap.Config.ARGB_8888)
                } else {
                    Bitmap.createBitmap(dstBitmap.width, dstBitmap.height, dstBitmap.config ?: Bitmap.Config.ARGB_8888)
                }
                Canvas(output).drawBitmap(dstBitmap, matrix, brush)

                // Recycle the original bitmap
                dstBitmap.recycle()
                dstBitmap = output
            }

            // isSampled is true whenever sampling or density scaling changed the decoded size from
            // the source size.
            DecodedImageResult(
                drawable = BitmapDrawable(context.resources, dstBitmap),
                isSampled = decodeOptions.inSampleSize > 1 ||
                        decodeOptions.inScaled,
            )
        }
        8 -> (receiver as DebugBlocksUseCase).keyForUseCase()
        9 -> (receiver as CampaignViewModel).campaignUseCaseFlow()
        10 -> (receiver as ComposeState<*>).hasProductItems()
        11 -> (receiver as CartViewModel).notifyCartOpened()
        12 -> (receiver as CategoryListParam).createListParams()
        13 -> (receiver as CategoryListViewModel).onRetryClick()
        14 -> (receiver as ProductToBeChanged).createProductParams()
        15 -> (receiver as ChangeProductViewModel).onChangeProductAction()
        16 -> (receiver as Iterable<*>).iterator()
        17 -> (receiver as CommercialListParam).createListIdState()
        18 -> (receiver as DoorstepWizardViewModel).onBackPressed()
        // Reads the arguments of the entry's back stack entry and parses them through the argsFrom
        // of its own destination spec.
        19 -> (receiver as ComposeNavBackStackEntry).let { it.destinationSpec().argsFrom(it.backStackEntry().arguments()) }
        20 -> (receiver as FilterContext).filterContextName()
        21 -> (receiver as FilterAndSortViewModel).revertOptions()
        22 -> (receiver as ForYouViewModel).getUseCaseState()
        23 -> (receiver as UiModel<*>).getTitleOrEmpty()
        24 -> (receiver as MainActivityViewModel).retryAppStart()
        25 -> (receiver as KeyboardController).hideKeyboard()
        26 -> (receiver as LoyaltyScreenDebugPreview).debugPreviewState()
        27 -> (receiver as PerksViewModel).dismissBottomSheet()
        // Any kind not listed, including 29 and above or a negative value, falls through to the
        // final branch, which expects a PermissionRequestState.
        28 -> (receiver as OnboardingViewModel).retryOnboarding()
        else -> (receiver as PermissionRequestState).dismissPermissionRequest()
    }
}
