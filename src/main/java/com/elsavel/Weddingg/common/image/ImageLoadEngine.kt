/*
 * Loads images into ImageViews through two libraries. The loadImage overloads that take a String
 * url or an Int resource build a Coil ImageRequest on the view's own context and enqueue it. The
 * other overloads and the circle and round helpers build Glide RequestOptions and load through
 * App.instance(). Most of these pass String urls through AppUtils.dealImageUrl first, but two skip
 * it. No state is kept between calls. Corner radii are scaled differently on each path: by 5 for
 * Coil, from dp to px for some Glide calls, and passed unchanged to GlideRoundTransform in others.
 */
package com.elsavel.Weddingg.common.image

import android.widget.ImageView
import coil.imageLoader
import coil.request.ImageRequest
import coil.transform.CircleCropTransformation
import coil.transform.RoundedCornersTransformation
import com.elsavel.Weddingg.App
import com.elsavel.Weddingg.R
import com.elsavel.Weddingg.ui.utils.AppUtils
import com.elsavel.Weddingg.utils.DpOrSp2PxUtil
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions

/**
 * Stateless singleton, so each method can be called from any view without setup.
 */
object ImageLoadEngine {

    /**
     * 加载图片
     * @param url 图片地址
     * @param imageView imageView
     * @param isCircle 是否裁剪为圆形
     * @param roundingRadius 圆角的半径（实际使用其5倍）
     * @param topLeft 左上角是否圆角
     * @param aspectRatio 长宽比
     * @param placeHolderImage 占位符
     * @param isSize 是否在Coil设置大小
     * @param isDealUrl 是否处理图片地址
     */
    fun loadImage(
        url: String?,
        imageView: ImageView?,
        isCircle: Boolean = false,
        roundingRadius: Float = 0f,
        topLeft: Boolean = true,
        topRight: Boolean = true,
        height: Int = 500,
        width: Int = 500,
        bottomLeft: Boolean = true,
        bottomRight: Boolean = true,
        aspectRatio: Float = 1f,
        placeHolderImage: Int = 0,
        isSize: Boolean = true,
        isDealUrl: Boolean = true
    ) {
        // When isDealUrl is false the url, including null, goes to Coil unchanged.
        val imageUrl = if (isDealUrl) AppUtils.dealImageUrl(url) else url
        // A null imageView makes the call do nothing, with no error or callback.
        if (imageView != null) {
            // This is the Coil loader reached through the view's context; the request also targets
            // the view itself.
            val imageLoader = imageView.context.imageLoader
            val imageRequest = ImageRequest.Builder(imageView.context)
                .data(imageUrl)
                .target(imageView)
                .apply {
                    // Crossfade is off for url loads but on in the resource overload below.
                    crossfade(false)
                    if (isCircle) {
                        // Coil's transformations call replaces the list, so a nonzero
                        // roundingRadius later in this block overrides the circle crop.
                        transformations(CircleCropTransformation())
                    }
                    if (placeHolderImage != 0) {
                        // The same drawable is used while loading and on failure; 0 means neither
                        // is set.
                        placeholder(placeHolderImage)
                        error(placeHolderImage)
                    }
                    if (isSize) {
                        // Width is width only when aspectRatio is 1; otherwise it is height times
                        // aspectRatio and width is ignored, e.g. height 500 and ratio 1.5 request
                        // 750 by 500.
                        size(if (aspectRatio == 1f) width else (height * aspectRatio).toInt(), height)
                    }
                    if (roundingRadius != 0f) {
                        // The radius is scaled by 5, so 4f gives 20f on each enabled corner and 0f
                        // on each disabled one.
                        val tempRadiu = roundingRadius * 5
                        val topLeftTemp = if (topLeft) tempRadiu else 0f
                        val topRightTemp = if (topRight) tempRadiu else 0f
                        val bottomLeftTemp = if (bottomLeft) tempRadiu else 0f
                        val bottomRightTemp = if (bottomRight) tempRadiu else 0f
                        transformations(
                            RoundedCornersTransformation(
                                topLeftTemp,
                                topRightTemp,
                                bottomLeftTemp,
                                bottomRightTemp
                            )
                        )
                    }
                }.build()
            // The request runs asynchronously; the method returns before the image is set.
            imageLoader.enqueue(imageRequest)
        }
    }

    fun loadImage(
        imageResource: Int,
        imageView: ImageView?,
        isCircle: Boolean = false,
        roundingRadius: Float = 0f,
        topLeft: Boolean = true,
        topRight: Boolean = true,
        height: Int = 1000,
        width: Int = 1000,
        bottomLeft: Boolean = true,
        bottomRight: Boolean = true,
        aspectRatio: Float = 1f,
        placeHolderImage: Int = 0
    ) {
        if (imageView != null) {
            val imageLoader = imageView.context.imageLoader
            val imageRequest = ImageRequest.Builder(imageView.context)
                .data(imageResource)
                .target(imageView)
                .apply {
                    crossfade(true)
                    if (isCircle) {
                        transformations(CircleCropTransformation())
                    }
                    if (placeHolderImage != 0) {
                        // Unlike the url overload, no error drawable is set here.
                        placeholder(placeHolderImage)
                    }
                    // Size is applied unconditionally here, with 1000 by 1000 as the default.
                    size(if (aspectRatio == 1f) width else (height * aspectRatio).toInt(), height)
                    if (roundingRadius != 0f) {
                        val tempRadiu = roundingRadius * 5
                        val topLeftTemp = if (topLeft) tempRadiu else 0f
                        val topRightTemp = if (topRight) tempRadiu else 0f
                        val bottomLeftTemp = if (bottomLeft) tempRadiu else 0f
                        val bottomRightTemp = if (bottomRight) tempRadiu else 0f
                        transformations(
                            RoundedCornersTransformation(
                                topLeftTemp,
                                topRightTemp,
                                bottomLeftTemp,
                                bottomRightTemp
                            )
                        )
                    }
                }.build()
            imageLoader.enqueue(imageRequest)
        }
    }

    /**
     * 加载圆形图片
     */
    fun loadCirCleImage(url: Any?, imageView: ImageView, width: Int = 100, height: Int = 100, placeHolder: Int = 0) {
        // The circle crop goes in as a bitmap transform; a placeholder is added only when nonzero.
        val options = RequestOptions.bitmapTransform(CircleCrop())
        if (placeHolder != 0) options.placeholder(placeHolder)
        // Requests go through the application instance, so they are not tied to an activity's
        // lifecycle.
        Glide.with(App.instance())
            .asDrawable()
            .load(if (url is String) AppUtils.dealImageUrl(url) else url)
            .dontAnimate()
            .apply(options)
            .override(width, height)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * 加载圆形头像
     */
    fun loadHeadCirCleImage(url: Any?, imageView: ImageView, width: Int = 100, height: Int = 100) {
        // The avatar uses a fixed resource both while loading and when url is null.
        val options = RequestOptions.bitmapTransform(CircleCrop())
            .placeholder(R.mipmap.xiangce)
            .fallback(R.mipmap.xiangce)
            .skipMemoryCache(false)
        Glide.with(App.instance())
            .asDrawable()
            .load(if (url is String) AppUtils.dealImageUrl(url) else url)
            .dontAnimate()
            .apply(options)
            .override(width, height)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * 加载图片
     */
    fun loadImage(
        url: Any?,
        imageView: ImageView,
        placeHolder: Int,
        roundedCorners: Float,
        height: Int = 0,
        width: Int = 0
    ) {
        // placeHolder serves both as the loading image and as the image for a null url.
        val options = RequestOptions()
            .placeholder(placeHolder)
            .fallback(placeHolder)
            .skipMemoryCache(false)
        // The size is overridden only when both sides are nonzero; otherwise Glide sizes from the
        // view.
        if (height != 0 && width != 0) options.override(width, height)
        Glide.with(App.instance())
            .load(if (url is String) AppUtils.dealImageUrl(url) else url)
            .apply(options)
            .transform(
                CenterCrop(),
                RoundedCorners(DpOrSp2PxUtil.dp2Pix(App.instance(), roundedCorners))
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * 加载圆角图片
     */
    fun loadImage(url: Any?, imageView: ImageView, roundedCorners: Int) {
        val options = RequestOptions()
            .placeholder(R.mipmap.default_loading)
            .fallback(R.mipmap.default_loading)
            .skipMemoryCache(false)
        // This overload loads url as given, without dealImageUrl.
        Glide.with(App.instance())
            .load(url)
            .apply(options)
            .transform(CenterCrop(), GlideRoundTransform(roundedCorners))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * 加载圆角图片
     */
    fun loadRoundImage(url: Any?, imageView: ImageView, placeHolder: Int, roundedCorners: Int) {
        val options = RequestOptions()
            .placeholder(placeHolder)
            .fallback(placeHolder)
            .skipMemoryCache(false)
        Glide.with(App.instance())
            .load(if (url is String) AppUtils.dealImageUrl(url) else url)
            .apply(options)
            .override(500, 500)
            .transform(CenterCrop(), GlideRoundTransform(roundedCorners))
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }

    /**
     * 加载圆角图片
     * @param isShowPlaceHolder 是否显示默认占位图（否：如果有缓存使用缓存，没有缓存则不显示）
     */
    fun loadRoundImage(
        url: Any?,
        imageView: ImageView,
        roundedCorners: Float,
        width: Int,
        aspectRatio: Float,
        isShowPlaceHolder: Boolean = true
    ) {
        val options = RequestOptions()
            .fallback(R.mipmap.default_loading)
            .skipMemoryCache(false)
            .fitCenter()
        // Without a placeholder the view keeps what it showed until the load completes.
        if (isShowPlaceHolder) {
            options.placeholder(R.mipmap.default_loading)
        }
        Glide.with(App.instance())
            .load(url)
            .apply(options)
            .thumbnail(0.5f)
            .override(width, (width * aspectRatio).toInt())
            .transform(
                CenterCrop(),
                RoundedCorners(DpOrSp2PxUtil.dp2Pix(App.instance(), roundedCorners))
            )
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .into(imageView)
    }
}
