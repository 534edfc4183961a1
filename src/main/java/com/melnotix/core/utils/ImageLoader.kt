/*
 * Wraps Glide requests that load URLs, drawable resources and SVG files into an ImageView, with
 * optional placeholder and error drawables. Every entry point first returns without loading when
 * the context is null or is an Activity that is finishing or destroyed. The category and
 * center-crop helpers build RequestOptions and funnel into loadUrlWithOptions. loadImageOrSvg
 * sends .svg URLs to a PictureDrawable request and everything else to loadUrlImage. Every request
 * except the SVG one prefers RGB_565 decoding.
 */
package com.melnotix.core.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.PictureDrawable
import android.widget.ImageView
import androidx.annotation.DrawableRes
import app.resources.DrawableIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.request.RequestOptions
import glide.SvgRequestListener

object ImageLoader {

    /**
     * Null counts as gone, and so does an Activity that is finishing or destroyed. Any other
     * context passes, including a wrapper around a dead Activity, since no unwrapping is done.
     */
    fun isContextGone(context: Context?): Boolean {
        if (context == null) return true
        if (context is Activity) {
            return context.isFinishing || context.isDestroyed
        }
        return false
    }

    fun loadImage(context: Context?, imgURL: String, drawable: Drawable?, imageView: ImageView) {
        // The explicit null test is what lets the compiler treat context as non-null for
        // Glide.with, because isContextGone's result does not smart-cast.
        if (context == null || isContextGone(context)) return
        val builder =
            Glide.with(context).load(imgURL).centerCrop()
                .format(DecodeFormat.PREFER_RGB_565)

        // With a null drawable, neither placeholder nor error is called.
        drawable?.let {
            builder.placeholder(it).error(it)
        }
        builder.into(imageView)
    }

    fun loadResourceWithOptions(
        context: Context?,
        resId: Int,
        requestOptions: RequestOptions,
        imageView: ImageView
    ) {
        if (context == null || isContextGone(context)) return
        // The caller's options are applied first, and the RGB_565 format is set afterwards, so
        // that format wins. skipMemoryCache(false) keeps the memory cache in use.
        Glide.with(context).load(resId)
            .apply(requestOptions)
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(false)
            .into(imageView)
    }

    fun loadUrlWithOptions(
        context: Context?,
        imageString: String,
        requestOptions: RequestOptions,
        imageView: ImageView
    ) {
        if (context == null || isContextGone(context)) return
        Glide.with(context).load(imageString)
            .apply(requestOptions)
            .format(DecodeFormat.PREFER_RGB_565)
            .skipMemoryCache(false)
            .into(imageView)
    }

    fun loadCategoryImage(
        context: Context?,
        categoryId: String,
        imageView: ImageView,
        imgURL: String
    ) {
        if (context == null) return
        if (isContextGone(context)) return
        // Only category "7020" takes the centerInside() options. Every other id, including an empty one, is
        // center-cropped.
        val requestOptions = if ("7020" == categoryId) {
            RequestOptions().centerInside()
        } else {
            RequestOptions().centerCrop()
        }
        // Only a placeholder is set here; no error drawable, unlike
        // loadCategoryImageWithPlaceholder.
        requestOptions.placeholder(DrawableIds.loading_placeholder)

        loadUrlWithOptions(context, imgURL, requestOptions, imageView)
    }

    fun loadCategoryPlaceholderImage(
        context: Context?,
        categoryId: String,
        imageView: ImageView,
        imgURL: String
    ) {
        // The same drawable serves as both placeholder and error image.
        loadCategoryImageWithPlaceholder(
            context,
            categoryId,
            imageView,
            imgURL,
            DrawableIds.bg_profile_ad_placeholder,
            DrawableIds.bg_profile_ad_placeholder
        )
    }

    @SuppressLint("CheckResult")
    fun loadCategoryImageWithPlaceholder(
        context: Context?,
        categoryId: String,
        imageView: ImageView,
        imgURL: String,
        @DrawableRes placeholder: Int,
        @DrawableRes errorDrawable: Int
    ) {
        if (context == null) return
        if (isContextGone(context)) return
        // Same scaling choice as loadCategoryImage, but the caller supplies both the placeholder
        // and the error resource.
        val requestOptions = if ("7020" == categoryId) {
            RequestOptions().centerInside()
        } else {
            RequestOptions().centerCrop()
        }
        requestOptions.placeholder(placeholder)
        requestOptions.error(errorDrawable)

        loadUrlWithOptions(context, imgURL, requestOptions, imageView)
    }

    fun loadResource(context: Context?, resId: Int, imageView: ImageView) {
        // Passes a null placeholder, so the resource loads center-inside with no placeholder.
        loadResourceImage(context, resId, null, imageView)
    }

    fun loadResourceImage(
        context: Context?,
        resId: Int,
        @DrawableRes placeholder: Int?,
        imageView: ImageView
    ) {
        if (context == null || isContextGone(context)) return
        // Resources are scaled center-inside, so the whole drawable fits within the view.
        val builder = Glide.with(context).load(resId)
            .format(DecodeFormat.PREFER_RGB_565)
            .centerInside()
        // A null placeholder skips placeholder(). loadResource always passes null.
        placeholder?.let { builder.placeholder(it) }
        builder.skipMemoryCache(false).into(imageView)
    }

    fun loadImageOrSvg(context: Context?, imgURL: String, drawable: Drawable?, imageView: ImageView) {
        if (context == null) return
        if (isContextGone(context)) return
        // The suffix test is case-sensitive: "icon.svg" takes the SVG path, while "icon.SVG" or an
        // empty URL goes to loadUrlImage.
        if (imgURL.isNotEmpty() && imgURL.endsWith(".svg")) {
            // Decodes to a PictureDrawable through SvgRequestListener, with no RGB_565 format and
            // no crop.
            val builder =
                Glide.with(context).`as`(PictureDrawable::class.java)
                    .listener(
                        SvgRequestListener()
                    ).load(imgURL)
            drawable?.let {
                builder.placeholder(it)
                builder.error(it)
            }
            builder.into(imageView)
        } else {
            // This path sets only the placeholder from drawable, with no error drawable and no
            // crop.
            loadUrlImage(context, imgURL, drawable, imageView)
        }
    }

    fun loadCenterCropImage(
        context: Context?,
        imageView: ImageView,
        imgURL: String
    ) {
        if (context == null) return
        if (isContextGone(context)) return
        // Gives the same options loadCategoryImage builds for any id other than "7020":
        // center-crop plus the loading placeholder.
        val requestOptions = RequestOptions()
        requestOptions.centerCrop()
            .placeholder(DrawableIds.loading_placeholder)

        loadUrlWithOptions(context, imgURL, requestOptions, imageView)
    }

    fun loadUrlImage(context: Context?, imgURL: String, drawable: Drawable?, imageView: ImageView) {
        if (context == null || isContextGone(context)) return
        val builder = Glide.with(context).load(imgURL)
            .format(DecodeFormat.PREFER_RGB_565)
        drawable?.let {
            builder.placeholder(it)
        }
        builder.into(imageView)
    }

    /**
     * Like loadUrlImage, but the placeholder is a resource id. A null id skips it, and no scaling
     * is applied.
     */
    fun loadUrlWithPlaceholderRes(
        context: Context?,
        imgURL: String,
        @DrawableRes placeholder: Int?,
        imageView: ImageView
    ) {
        if (context == null || isContextGone(context)) return
        val builder = Glide.with(context).load(imgURL)
            .format(DecodeFormat.PREFER_RGB_565)
        placeholder?.let {
            builder.placeholder(it)
        }
        builder.into(imageView)
    }
}
