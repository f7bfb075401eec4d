/*
 * Sizing and image-loading helpers for message attachment views. The two size helpers clamp a
 * view's width to the smaller of a fixed maximum and the screen width minus margins, and image
 * views are made square. loadAttachment turns a stored file into a load model, adding a Bearer
 * authorization header for remote files. It then picks a request scope from where the view sits in
 * its activity and fragments, and starts a fade-in load into the view. The views must already have
 * layout parameters, because the non-null cast fails otherwise.
 */
package com.belretec.messenger.support

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.belretec.messenger.chat.ui.view.FileAttachmentView
import com.google.android.material.imageview.ShapeableImageView

fun FileAttachmentView.setDefaultFileMessageSize() {
    val context = context
    val layoutParams = layoutParams as ViewGroup.LayoutParams

    val width = ResultUtils.screenWidth(context)
    // getDimension returns the resource value already converted to pixels, as a float.
    val maxContentWith = context.resources.getDimension(2131165367)
    val totalMargin = context.resources.getDimension(2131165368) +
        context.resources.getDimension(2131165369)
    // Worked example: with a 1080 px screen, a maximum of 600 and margins totalling 100, 1080 >=
    // 700, so the width is 600. On a 500 px screen the width is 500 - 100 = 400.
    val effectiveWidth = if (width.toFloat() >= maxContentWith + totalMargin) maxContentWith else width.toFloat() - totalMargin

    layoutParams.width = effectiveWidth.toInt()
    // Assigning layoutParams back, rather than only changing the object, makes the view request a
    // new layout.
    this.layoutParams = layoutParams
}

/**
 * Applies the same clamp as the file variant but with its own maximum. The result is used for both
 * width and height, so the image is square.
 */
fun ShapeableImageView.setDefaultImageMessageSize() {
    val context = context
    val layoutParams = layoutParams as ViewGroup.LayoutParams

    val width = ResultUtils.screenWidth(context)
    val maxContentWith = context.resources.getDimension(2131165370)
    val totalMargin = context.resources.getDimension(2131165368) +
        context.resources.getDimension(2131165369)
    val effectiveWidth = if (width.toFloat() >= maxContentWith + totalMargin) maxContentWith else width.toFloat() - totalMargin

    layoutParams.run {
        this.width = effectiveWidth.toInt()
        this.height = effectiveWidth.toInt()
    }
    this.layoutParams = layoutParams
}

/**
 * Only remote files get an authorization header. A local file loads straight from its URI.
 */
fun ShapeableImageView.loadAttachment(attachment: StoredFile, sessionToken: String) {
    val model: Any? = when (attachment) {
        is StoredFile.RemoteFile -> {
            val url = attachment.url
            val builder = HeaderSetBuilder()
            // The header value is "Bearer " followed by the session token.
            val authorization = StaticHeaderValue(StringConcatHelper.concat("Bearer ", sessionToken))
            // copy the header lists before changing a map that may already be shared
            if (builder.copyOnModify) {
                builder.copyOnModify = false
                val copy = HashMap<Any?, Any?>(builder.headers.size)
                for (entry in builder.headers.entries) {
                    copy[entry.key] = ArrayList(entry.value as Collection<*>)
                }
                builder.headers = copy
            }
            // The token is appended to any existing Authorization values instead of replacing
            // them. Setting copyOnModify afterwards means the next change copies the map first,
            // leaving untouched the one handed to HeaderSet.
            var values = builder.headers["Authorization"] as MutableList<Any?>?
            if (values == null) {
                values = ArrayList()
                builder.headers["Authorization"] = values
            }
            values.add(authorization)
            builder.copyOnModify = true
            RemoteImageUrl(url, HeaderSet(builder.headers))
        }
        is StoredFile.LocalFile -> attachment.uri
    }

    val context = context
    // Loading needs a context, so a view without one fails here with this message.
    Checks.notNull(
        context,
        "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed)."
    )
    val lookup = com.bumptech.glide.a.b(context).x
    // Off the main thread the request is tied to the application context, not to an activity or
    // fragment.
    val requests: ImageRequests = if (ThreadChecks.isBackgroundThread()) {
        lookup.forContext(this.context.applicationContext)
    } else {
        Checks.notNull(this.context, "Unable to obtain a request manager for a view without a Context")
        // If no activity can be found from the view's context, the load falls back to the
        // application context.
        val activity: Activity? = ManagerLookup.findActivity(this.context)
        if (activity != null) {
            if (activity is FragmentActivity) {
                val supportFragments = lookup.supportFragmentsByView
                // The shared map is cleared before and after the walk, so no view or fragment
                // references stay in it between lookups.
                supportFragments.clear()
                ManagerLookup.collectSupportFragmentViews(activity.supportFragmentManager.c.f() as List<*>, supportFragments)
                // walk up from this view to find the fragment that hosts it
                val content = activity.findViewById<View>(android.R.id.content)
                var fragment: Fragment? = null
                var current: View = this
                // The walk stops at the content root, at the first view that maps to a fragment,
                // or when a parent is not a View. With no match, the activity itself scopes the
                // request.
                while (current != content) {
                    fragment = supportFragments.get(current) as Fragment?
                    if (fragment != null || current.parent !is View) break
                    current = current.parent as View
                }
                supportFragments.clear()
                if (fragment != null) {
                    Checks.notNull(
                        fragment.context,
                        "You cannot start a load on a fragment before it is attached or after it is destroyed"
                    )
                    // A fragment found on the main thread scopes the request through its child
                    // fragment manager. On a background thread, the application context is used
                    // instead.
                    if (ThreadChecks.isBackgroundThread()) {
                        lookup.forContext(fragment.context!!.applicationContext)
                    } else {
                        val childFragmentManager = fragment.childFragmentManager
                        lookup.forSupportFragment(fragment.context, childFragmentManager, fragment, fragment.isVisible)
                    }
                } else {
                    lookup.forFragmentActivity(activity)
                }
            } else {
                // Platform fragments take the same upward walk, using the activity's platform
                // fragment manager.
                val fragments = lookup.fragmentsByView
                fragments.clear()
                lookup.collectFragmentViews(activity.fragmentManager, fragments)
                // walk up from this view to find the fragment that hosts it
                val content = activity.findViewById<View>(android.R.id.content)
                var fragment: android.app.Fragment? = null
                var current: View = this
                while (current != content) {
                    fragment = fragments.get(current) as android.app.Fragment?
                    if (fragment != null || current.parent !is View) break
                    current = current.parent as View
                }
                fragments.clear()
                if (fragment == null) {
                    lookup.forActivity(activity)
                } else {
                    // A platform fragment that is not attached to an activity throws
                    // IllegalArgumentException.
                    if (fragment.activity == null) {
                        throw IllegalArgumentException("You cannot start a load on a fragment before it is attached")
                    }
                    if (!ThreadChecks.isBackgroundThread()) {
                        val childFragmentManager = fragment.childFragmentManager
                        lookup.forFragment(fragment.activity, childFragmentManager, fragment, fragment.isVisible)
                    } else {
                        lookup.forContext(fragment.activity.applicationContext)
                    }
                }
            }
        } else {
            lookup.forContext(this.context.applicationContext)
        }
    }

    val request = requests.typed(Drawable::class.java).load(model)
    // Scaling, preset and default options are applied in this order. Each call returns the
    // request, which is cast back to ImageRequest.
    val options = ((request.scaleWith(ScalingMode.STANDARD, ScalingTransformation(), true) as ImageRequest)
        .applyPreset() as ImageRequest)
        .applyDefaults() as ImageRequest
    val transition = FadeTransition()
    // The fade takes the duration from a freshly built FadeSettings.
    val fadeDuration = FadeSettings().durationMillis
    val fadeFactory = FadeFactory(0)
    fadeFactory.durationMillis = fadeDuration
    transition.factory = fadeFactory
    val configured = options.transition(transition)
    // The result is loaded into an AttachmentImageTarget that wraps this view.
    configured.into(AttachmentImageTarget(this), configured)
}
