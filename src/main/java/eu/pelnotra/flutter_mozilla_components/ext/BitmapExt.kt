package eu.pelnotra.flutter_mozilla_components.ext

import android.graphics.Bitmap
import java.io.ByteArrayOutputStream

/** The bitmap as WebP: lossless, or lossy at [quality] (0 to 100). */
fun Bitmap.toWebPBytes(lossless: Boolean, quality: Int): ByteArray = ByteArrayOutputStream().also {
    compress(if (lossless) Bitmap.CompressFormat.WEBP_LOSSLESS else Bitmap.CompressFormat.WEBP_LOSSY, quality, it)
}.toByteArray()
