/*
 * Loads an image into an ImageView with Glide and, when the bitmap arrives, queues a downscaled,
 * blurred copy through MainThreadRunner. Results sit in a map keyed by the URL's hash code, which
 * showCached reads and clearCache empties. A set of pending hashes stops a key from being
 * processed twice at once. Call load2 first, then call showCached with the same URL once the blur
 * has finished.
 */
package unnamed

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView

import androidx.annotation.FloatRange

import com.blankj.utilcode.util.ImageUtils
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import kotlin.math.roundToInt

/**
 * The annotations confine radius to (0, 25] and scale to (0, 1]. Scale multiplies both bitmap
 * sides before blurring.
 */
class BlurImageLoader(
    @FloatRange(from = 0.0, fromInclusive = false, to = 25.0) private val radius: Float,
    @FloatRange(from = 0.0, fromInclusive = false, to = 1.0) private val scale: Float
) {
    private val cacheKey =
        StringDecoder.decode(byteArrayOf(), byteArrayOf())
    /**
     * Maps key.hashCode() to a blurred bitmap, so two keys with equal hash codes share one entry.
     */
    private val bitmapCache = mutableMapOf<Int, Bitmap>()
    private val pendingKeys = mutableSetOf<Int>()

    fun clearCache() = bitmapCache.clear()

    fun getCacheKey() = cacheKey

    fun getScale() = scale

    fun getRadius() = radius

    fun load2(context: Context, view: ImageView, url: String) {
        Glide.with(context)
            .asBitmap()
            .load(url)
            .addListener(
                object : RequestListener<Bitmap> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }

                    override fun onResourceReady(
                        resource: Bitmap?,
                        model: Any?,
                        target: Target<Bitmap>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        resource?.let { scheduleBlur(it, url) }
                        // Returning false lets Glide still set the original bitmap into the view.
                        return false
                    }

                }
            )
            .into(view)
    }

    fun scheduleBlur(bitmap: Bitmap, key: String) {
        if (pendingKeys.contains(key.hashCode())) {
            val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            return
        }
        if (bitmapCache.containsKey(key.hashCode())) {
            return
        }
        val logMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
        // The key is marked before the work is queued, so repeat calls for it return early in the
        // meantime.
        pendingKeys.add(key.hashCode())
        MainThreadRunner.execute {
            // Downscale by the configured scale before blurring; fall back to the original on failure
            val source = try {
                // For example, 400x300 at scale 0.25 gives 100x75. A width of 1 rounds to 0, which
                // createScaledBitmap rejects, so the original is used.
                @Suppress("UnnecessaryVariable")
                val scaleBitmap = Bitmap.createScaledBitmap(
                    bitmap,
                    (bitmap.width * scale).roundToInt(),
                    (bitmap.height * scale).roundToInt(),
                    false
                )
                if (scaleBitmap != null) {
                    scaleBitmap
                } else {
                    bitmap
                }
            } catch (e: Exception) {
                e.printStackTrace()
                bitmap
            }
            ImageUtils.renderScriptBlur(source, radius)?.also { blurBitmap ->
                bitmapCache[key.hashCode()] = blurBitmap
            }
            val doneMessage = StringDecoder.decode(byteArrayOf(), byteArrayOf()) + key
            // The mark is cleared even when the blur returned null and nothing was cached, so that
            // key can be scheduled again.
            pendingKeys.remove(key.hashCode())
        }
    }

    fun showCached(view: ImageView, key: String) {
        // With no cached entry, the view keeps its current image.
        val cache = bitmapCache[key.hashCode()]
        cache?.also(view::setImageBitmap)
    }

}
