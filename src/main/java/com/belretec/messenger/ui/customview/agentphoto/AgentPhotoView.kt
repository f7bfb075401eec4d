/*
 * Shows an agent avatar as a ConstraintLayout that inflates its own layout and binds four child
 * views: a gradient background, the photo, a status background and the initial. bindAgent sets the
 * initial and records whether the agent is online and has a photo. It then starts a Glide load,
 * either of the photo URL or, for online agents without one, of a gradient resource through
 * loadDefaultPhoto. setState stores one AgentState, and render combines that state with the two
 * flags to choose visibility, tint, padding and the gradient background. The flags must be set
 * before render reads them, which is why bindAgent and loadDefaultPhoto both end by calling
 * render.
 */
package com.belretec.messenger.ui.customview.agentphoto

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.bumptech.glide.Glide
import com.belretec.messenger.support.AgentPhotoBinding
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.belretec.messenger.support.ViewBindingResources
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy
import com.belretec.messenger.support.ImageLoadListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.engine.DiskCacheStrategy
import androidx.viewbinding.ViewBindings
import com.belretec.messenger.support.SignatureCache
import com.belretec.messenger.support.AvatarInitials
import com.belretec.messenger.support.BaseBitmapTransform
import com.belretec.messenger.support.TransformationRes
import com.belretec.messenger.support.UiModeSignature
import com.bumptech.glide.signature.ObjectKey
import com.belretec.messenger.support.dp
import com.belretec.messenger.support.invisible
import com.belretec.messenger.support.show

import java.util.UUID

import kotlin.math.absoluteValue

import no.norsatix.tienda.R

class AgentPhotoView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attributeSet, defStyleAttr) {

    /**
     * Built once in init from the inflated layout; every view change below goes through it.
     */
    internal val binding: AgentPhotoBinding
    /**
     * Starts hidden; setState replaces it and render branches on it.
     */
    private var state: AgentState = HiddenState
    /**
     * Read from resources on the first pickColor call, not during construction.
     */
    private val avatarColors by lazy {
        context.resources.getIntArray(R.array.dixa_avatar_colors).toList()
    }
    /**
     * Mask for the photo and for the Gradient state's background; ringCrop is used only for the
     * Unassigned state's background.
     */
    private val circleCrop = TransformationRes(R.drawable.dixa_avatar_mask)
    private val ringCrop = TransformationRes(R.drawable.dixa_avatar_ring_mask)
    /**
     * Set only by bindAgent and read by render; loadDefaultPhoto leaves both flags as the last
     * bindAgent call set them.
     */
    private var isOnline: Boolean = false
    /**
     * False for a null or empty photo URL; together with isOnline it decides whether render swaps
     * in the gradient drawable.
     */
    private var hasPhoto: Boolean = false

    /**
     * These two states carry a start and end color for applyGradient; the color-free states are
     * objects declared alongside this class.
     */
    sealed class AgentState {

        data class Gradient(val colorStart: Int, val colorEnd: Int) : AgentState()

        data class Unassigned(val colorStart: Int, val colorEnd: Int) : AgentState()
    }

    /**
     * Inflates without attaching, then adds the root as a child so the binding can look up its
     * views; each missing view stops construction with a NullPointerException that names its
     * resource id.
     */
    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.dixa_agent_photo_layout, this, false)
        addView(rootView)
        val gradientBackground = ViewBindings.findChildViewById<View>(rootView, R.id.imageViewAgentGradientBackground) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.imageViewAgentGradientBackground)
            )
        val photo = ViewBindings.findChildViewById<View>(rootView, R.id.imageViewAgentPhoto) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.imageViewAgentPhoto)
            )
        val statusBackground = ViewBindings.findChildViewById<View>(rootView, R.id.imageViewAgentStatusBackground) as ImageView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.imageViewAgentStatusBackground)
            )
        val initial = ViewBindings.findChildViewById<View>(rootView, R.id.textViewAgentInitial) as TextView?
            ?: throw NullPointerException(
                "Missing required view with ID: " + rootView.resources.getResourceName(R.id.textViewAgentInitial)
            )
        // The root is cast to ConstraintLayout, so the layout's root must be one.
        binding = AgentPhotoBinding(rootView as ConstraintLayout, gradientBackground, photo, statusBackground, initial, 3)
    }

    /**
     * The same key maps to the same color on every call. For example, with six colors lastIndex is
     * 5, and a hash of -13 gives 13 % 5 = 3. Int.MIN_VALUE stays negative under absoluteValue, so
     * its index is negative, getOrNull returns null and the last color is used.
     */
    fun pickColor(key: String): Int {
        // The index stays below lastIndex; the last color is only used as a fallback
        val safeIndex = (key.hashCode().absoluteValue) % avatarColors.lastIndex
        return avatarColors.getOrNull(safeIndex) ?: avatarColors.last()
    }

    /**
     * Loads a diagonal gradient, top-left to bottom-right, into the gradient background at 52dp
     * square. render calls this each time it draws the Gradient or Unassigned state and picks the
     * mask by state.
     */
    fun applyGradient(colorStart: Int, colorEnd: Int, mask: BaseBitmapTransform) {
        Glide.with(context)
            .`as`(Drawable::class.java)
            .load(
                GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    orientation = GradientDrawable.Orientation.TL_BR
                    colors = intArrayOf(colorStart, colorEnd)
                }
            )
            .apply(RequestOptions().diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
            .override(52.dp(), 52.dp())
            .circleCrop()
            .transform(mask)
            .into(binding.imageViewAgentGradientBackground)
    }

    /**
     * Shows the formatted initial. The Int size is passed as a float to TextView.setTextSize,
     * which reads it in sp.
     */
    fun setInitial(textSize: Int, initial: String) {
        binding.textViewAgentInitial.apply {
            text = AvatarInitials.formatAvatarInitial(1, initial)
            setTextSize(textSize.toFloat())
            visibility = View.VISIBLE
        }
    }

    /**
     * Sets the initial and both flags first so that render sees the new values.
     */
    fun bindAgent(textSize: Int = 12, name: String, photoUrl: String?, online: Boolean = false) {
        setInitial(textSize, name)
        hasPhoto = !photoUrl.isNullOrEmpty()
        isOnline = online
        // An online agent without a photo gets the gradient resource instead of a remote image.
        if (online && !hasPhoto) loadDefaultPhoto(name, R.drawable.dixa_gradient, textSize)
        else {
            val photoView = binding.imageViewAgentPhoto
            val color = pickColor(name)
            // With an empty name no mask transform is added to the request.
            val mask = if (name.isNotEmpty()) circleCrop else null
            // The placeholder is tinted by name, so an agent gets the same placeholder color on
            // every call; if the drawable cannot be loaded, the placeholder is null.
            val placeholder = context.getDrawable(R.drawable.dixa_avatar_mask)?.apply {
                setTint(color)
            }
            var builder = Glide.with(context)
                .`as`(Drawable::class.java)
                .load(photoUrl)
                .placeholder(placeholder)
                .downsample(DownsampleStrategy.CENTER_OUTSIDE).transform(CenterCrop())
                .addListener(ImageLoadListener(this, 1))
            if (mask != null) {
                builder = builder.transform(mask)
            }
            builder.into(photoView)
        }
        // Runs after either branch; in the online branch, loadDefaultPhoto has already rendered
        // once.
        render()
    }

    /**
     * Data-class states compare by their colors and objects by identity. Setting Gradient(a, b)
     * while Gradient(a, b) is current therefore returns early and starts no new gradient load.
     */
    fun setState(newState: AgentState) {
        if (state == newState) return
        state = newState
        render()
    }

    /**
     * Loads a drawable resource into the photo view with a cache signature built from the app
     * version and the night mode, so a cached result is not reused after an update or a theme
     * switch. It does not change isOnline or hasPhoto.
     */
    fun loadDefaultPhoto(name: String, drawable: Int?, textSize: Int) {
        setInitial(textSize, name)
        val photoView = binding.imageViewAgentPhoto
        val color = pickColor(name)
        val placeholder = context.getDrawable(R.drawable.dixa_avatar_mask)?.apply {
            setTint(color)
        }
        val requestBuilder = Glide.with(context).`as`(Drawable::class.java)
        val resourceRequest = requestBuilder.load(drawable)

        // Resource images are keyed by the app version and the night mode
        val builderContext = context
        val packageName = builderContext.packageName
        val versionKeys = SignatureCache.versionKeys
        // The version key is computed once per package and kept in SignatureCache.
        var versionKey = versionKeys[packageName]
        if (versionKey == null) {
            var packageInfo: PackageInfo? = null
            try {
                packageInfo = builderContext.packageManager.getPackageInfo(builderContext.packageName, 0)
            } catch (e: PackageManager.NameNotFoundException) {
                Log.e("AppVersionSignature", "Cannot resolve info for" + builderContext.packageName, e)
            }
            // Without package info a random UUID is used; because it is stored, later calls reuse
            // it instead of generating another.
            val version = if (packageInfo != null) packageInfo.versionCode.toString() else UUID.randomUUID().toString()
            versionKey = ObjectKey(version)
            // If a key is already stored, putIfAbsent returns it and that key is used, so requests
            // share one signature.
            val existingKey = versionKeys.putIfAbsent(packageName, versionKey)
            if (existingKey != null) {
                versionKey = existingKey
            }
        }
        // The mask keeps only the night-mode bits of uiMode, so other configuration changes do not
        // alter the signature.
        val uiMode = builderContext.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        val signature = UiModeSignature(uiMode, versionKey)

        // Fits the whole resource inside the view with CENTER_INSIDE and CenterInside, unlike the
        // center-cropped remote photo.
        resourceRequest
            .apply(RequestOptions().signature(signature))
            .transform(circleCrop)
            .downsample(DownsampleStrategy.CENTER_INSIDE).transform(CenterInside())
            .placeholder(placeholder)
            .addListener(ImageLoadListener(this, 0))
            .into(photoView)
        // Renders with the flags from the last bindAgent call.
        render()
    }

    /**
     * Insets only the photo view's content, equally on all sides; render uses 0dp, 2dp or 4dp
     * depending on the state.
     */
    fun applyPadding(padding: Int) {
        binding.imageViewAgentPhoto.setPadding(
            padding, padding, padding, padding
        )
    }

    /**
     * Applies the current state together with isOnline and hasPhoto. Only some branches touch the
     * status background or the padding, so anything a branch leaves alone keeps what the previous
     * render set. For example, going from Active while offline to Gradient leaves the status
     * background visible.
     */
    fun render() {
        when (state) {
            HiddenState -> with(binding) {
                imageViewAgentGradientBackground.invisible()
                imageViewAgentStatusBackground.invisible()
                applyPadding(0.dp())
                // Sets the gradient drawable directly, outside Glide.
                if (isOnline && !hasPhoto)
                    imageViewAgentPhoto.setImageDrawable(
                        ViewBindingResources.getDrawable(binding, R.drawable.dixa_gradient),
                    )
            }

            is AgentState.Unassigned -> with(binding) {
                // The casts are needed because state is a mutable property, which Kotlin does not
                // smart-cast.
                applyGradient(
                    (state as AgentState.Unassigned).colorStart,
                    (state as AgentState.Unassigned).colorEnd,
                    ringCrop
                )
                imageViewAgentGradientBackground.show()
                // Online agents keep the padding from the previous render.
                if (!isOnline)
                    applyPadding(2.dp())
            }

            ActiveState -> with(binding) {
                imageViewAgentGradientBackground.invisible()
                if (!isOnline) {
                    // Clears the error tint that Idle may have left, so the status background
                    // shows its own colors.
                    imageViewAgentStatusBackground.setImageTintList(null)
                    imageViewAgentStatusBackground.show()
                    applyPadding(4.dp())
                } else {
                    imageViewAgentStatusBackground.invisible()
                    if (!hasPhoto)
                        imageViewAgentPhoto.setImageDrawable(
                            ViewBindingResources.getDrawable(binding, R.drawable.dixa_gradient),
                        )
                }
            }

            IdleState -> with(binding) {
                imageViewAgentGradientBackground.invisible()
                val statusBackground = imageViewAgentStatusBackground
                if (!isOnline) {
                    // The tint is set here and cleared again when the active state shows the status
                    // background.
                    statusBackground.setImageTintList(
                        ColorStateList.valueOf(
                            statusBackground.context.getColor(
                                R.color.dixa_color_text_error
                            )
                        )
                    )
                    statusBackground.show()
                    applyPadding(4.dp())
                } else {
                    statusBackground.invisible()
                    if (!hasPhoto) {
                        imageViewAgentPhoto.setImageDrawable(
                            ViewBindingResources.getDrawable(binding, R.drawable.dixa_gradient),
                        )
                    }
                }
            }

            is AgentState.Gradient -> with(binding) {
                // Uses the plain circle mask instead of the ring used by Unassigned, and pads 2dp
                // whether or not the agent is online.
                applyGradient(
                    (state as AgentState.Gradient).colorStart,
                    (state as AgentState.Gradient).colorEnd,
                    circleCrop
                )
                imageViewAgentGradientBackground.show()
                applyPadding(2.dp())
            }
        }
    }

    /**
     * Because setState skips equal states, calling this on a view that is already hidden does not
     * re-render.
     */
    fun reset() {
        setState(HiddenState)
    }
}
