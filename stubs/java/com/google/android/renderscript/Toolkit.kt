// Stand-in for the RenderScript Intrinsics Replacement Toolkit (not served here): only blur, done
// in Kotlin as a Gaussian approximated by three box-blur passes.
package com.google.android.renderscript

import android.graphics.Bitmap
import kotlin.math.floor
import kotlin.math.roundToInt
import kotlin.math.sqrt

object Toolkit {
    /**
     * Returns a new ARGB_8888 bitmap of the same size holding inputBitmap blurred with the given
     * radius (1..25; sigma = 0.4 * radius + 0.6, as RenderScript's blur). Edges repeat the border.
     */
    fun blur(inputBitmap: Bitmap, radius: Int = 5): Bitmap {
        require(radius in 1..25) { "Toolkit.blur: radius should be between 1 and 25. $radius provided." }
        val w = inputBitmap.width
        val h = inputBitmap.height
        val pixels = IntArray(w * h)
        inputBitmap.getPixels(pixels, 0, w, 0, 0, w, h)
        val tmp = IntArray(w * h)
        for (r in boxRadii(0.4 * radius + 0.6)) {
            for (y in 0 until h) blurLine(pixels, tmp, y * w, 1, w, r)
            for (x in 0 until w) blurLine(tmp, pixels, x, w, h, r)
        }
        val out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888)
        out.setPixels(pixels, 0, w, 0, 0, w, h)
        return out
    }

    /** Radii of three box blurs that together approximate a Gaussian of the given sigma. */
    private fun boxRadii(sigma: Double): IntArray {
        val n = 3
        var wl = floor(sqrt(12 * sigma * sigma / n + 1)).toInt()
        if (wl % 2 == 0) wl--
        val wu = wl + 2
        val m = ((12 * sigma * sigma - n * wl * wl - 4 * n * wl - 3 * n) / (-4 * wl - 4)).roundToInt()
        return IntArray(n) { i -> ((if (i < m) wl else wu) - 1) / 2 }
    }

    /** Box blur of one row or column (len pixels from start, step apart) from src into dst. */
    private fun blurLine(src: IntArray, dst: IntArray, start: Int, step: Int, len: Int, r: Int) {
        if (r <= 0) {
            for (i in 0 until len) dst[start + i * step] = src[start + i * step]
            return
        }
        val div = 2 * r + 1
        val last = len - 1
        var sa = 0
        var sr = 0
        var sg = 0
        var sb = 0
        for (k in -r..r) {
            val p = src[start + k.coerceIn(0, last) * step]
            sa += p ushr 24
            sr += (p shr 16) and 0xff
            sg += (p shr 8) and 0xff
            sb += p and 0xff
        }
        for (i in 0 until len) {
            dst[start + i * step] = (((sa + r) / div) shl 24) or (((sr + r) / div) shl 16) or
                (((sg + r) / div) shl 8) or ((sb + r) / div)
            val pOut = src[start + (i - r).coerceIn(0, last) * step]
            val pIn = src[start + (i + r + 1).coerceIn(0, last) * step]
            sa += (pIn ushr 24) - (pOut ushr 24)
            sr += ((pIn shr 16) and 0xff) - ((pOut shr 16) and 0xff)
            sg += ((pIn shr 8) and 0xff) - ((pOut shr 8) and 0xff)
            sb += (pIn and 0xff) - (pOut and 0xff)
        }
    }
}
