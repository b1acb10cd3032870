/*
 * Computes per-frame animation values (positions, scales, angles, alpha, skew) from a frame index.
 * The eased helpers turn frame progress into a distance along an android.graphics.Path and read
 * the point there with PathMeasure. Scalar values ride on a 45-degree line from (start,start) to
 * (end,end), whose x coordinate moves from start to end. The companion functions and the instance
 * move, scale and rotate overloads repeat this computation. alpha, the five-argument scale and
 * skew interpolate linearly with no easing or path, and moveNone centers a bitmap.
 */
package livewallpaper.open.fx

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PathMeasure
import android.graphics.PointF
import livewallpaper.ease.Ease
import livewallpaper.ease.EasingInterpolator

open class UtilCalculatorAnimation {
    companion object {
        /**
         * Progress is (indexFrame - frameStart) / totalFrame, passed through the easing; the
         * getPosTan distance totalFrame * eased * (length / totalFrame) reduces to eased * length.
         * Example: frameStart 10, totalFrame 20, indexFrame 15 gives progress 0.25, so a linear
         * ease lands a quarter of the way along. getPosTan pins the distance to 0..length, so
         * frames outside the range, and eases that overshoot, hold at the path ends. totalFrame
         * must not be zero.
         */
        fun getValue(
            indexFrame: Int,
            frameStart: Int,
            totalFrame: Int,
            path: Path,
            easingInterpolatorParam: EasingInterpolator? = null
        ): PointF {
            // A null easing means linear, so progress is used unchanged.
            val easingInterpolator = easingInterpolatorParam ?: EasingInterpolator(Ease.LINEAR)
            // test PathMeasure with closed = false
            val pm = PathMeasure(path, false)

            // call PathMeasure.getLength() to get total length
            val length = pm.length

            // create a float array for PathMeasure.getPosTan() to return the data into
            val aCoordinates = FloatArray(2)

            // get coordinates
            pm.getPosTan(
                totalFrame * easingInterpolator.getInterpolation((indexFrame - frameStart) / totalFrame.toFloat()) * (length / totalFrame),
                aCoordinates,
                null
            )
            return PointF(aCoordinates[0], aCoordinates[1])
        }

        /**
         * This is the same computation as getValue but with float frame bounds, so a range may
         * start at a fractional frame or last a fractional number of frames.
         */
        private fun getValueFloat(
            indexFrame: Int,
            frameStart: Float,
            totalFrame: Float,
            path: Path,
            easingInterpolatorParam: EasingInterpolator? = null
        ): PointF {
            val easingInterpolator = easingInterpolatorParam ?: EasingInterpolator(Ease.LINEAR)
            // test PathMeasure with closed = false
            val pm = PathMeasure(path, false)

            // call PathMeasure.getLength() to get total length
            val length = pm.length

            // create a float array for PathMeasure.getPosTan() to return the data into
            val aCoordinates = FloatArray(2)

            // get coordinates
            pm.getPosTan(
                totalFrame * easingInterpolator.getInterpolation((indexFrame - frameStart) / totalFrame) * (length / totalFrame),
                aCoordinates,
                null
            )
            return PointF(aCoordinates[0], aCoordinates[1])
        }

        /**
         * Example: valueStart 0, valueEnd 100, linear, halfway: the diagonal is about 141.42 long,
         * the distance about 70.71, and x there is 50. A valueEnd below valueStart also works,
         * since the line then runs toward smaller x.
         */
        fun getValue(
            indexFrame: Int,
            frameStart: Int,
            totalFrame: Int,
            valueStart: Float,
            valueEnd: Float,
            easingInterpolatorParam: EasingInterpolator? = null
        ): Float {
            val path = Path()
            path.moveTo(valueStart, valueStart) // used for first point
            path.lineTo(valueEnd, valueEnd)
            return getValue(indexFrame, frameStart, totalFrame, path, easingInterpolatorParam).x
        }

        fun getValueByRangeFrame(
            indexFrame: Int,
            frameStart: Int,
            endFrame: Int,
            valueStart: Float,
            valueEnd: Float,
            easingInterpolatorParam: EasingInterpolator? = null
        ): Float {
            // This turns an end frame into a length: frameStart 30 and endFrame 90 give 60 frames,
            // so indexFrame 60 is halfway. endFrame must differ from frameStart.
            val frameDuration = endFrame - frameStart
            val path = Path()
            path.moveTo(valueStart, valueStart) // used for first point
            path.lineTo(valueEnd, valueEnd)
            return getValue(
                indexFrame,
                frameStart,
                frameDuration,
                path,
                easingInterpolatorParam
            ).x
        }

        fun getValueByRangeFrameFloat(
            indexFrame: Int,
            frameStart: Float,
            endFrame: Float,
            valueStart: Float,
            valueEnd: Float,
            easingInterpolatorParam: EasingInterpolator? = null
        ): Float {
            // frameStart 0.5 and endFrame 10.5 span 10 frames.
            val frameDuration = endFrame - frameStart
            val path = Path()
            path.moveTo(valueStart, valueStart) // used for first point
            path.lineTo(valueEnd, valueEnd)
            return getValueFloat(
                indexFrame,
                frameStart,
                frameDuration,
                path,
                easingInterpolatorParam
            ).x
        }

        fun getValueByRangeFrame(
            indexFrame: Int,
            frameStart: Int,
            endFrame: Int,
            path: Path,
            easingInterpolatorParam: EasingInterpolator? = null
        ): PointF {
            // Uses the same end-to-length conversion, returning the eased point on an arbitrary
            // path.
            val frameDuration = endFrame - frameStart
            return getValue(indexFrame, frameStart, frameDuration, path, easingInterpolatorParam)
        }
    }


    /**
     * Eased straight-line motion between two points; with a linear ease at progress 0.5 the result
     * is the midpoint.
     */
    fun move(
        indexFrame: Int,
        frameStart: Int,
        totalFrame: Int,
        pointStart: PointF,
        pointEnd: PointF,
        easingInterpolator: EasingInterpolator? = null
    ): PointF {
        val easingInterpolatorParam = easingInterpolator ?: EasingInterpolator(Ease.LINEAR)
        val path = Path()
        path.moveTo(pointStart.x, pointStart.y) // used for first point
        path.lineTo(pointEnd.x, pointEnd.y)

        // test PathMeasure with closed = false
        val pm = PathMeasure(path, false)

        // call PathMeasure.getLength() to get total length
        val length = pm.length

        // create a float array for PathMeasure.getPosTan() to return the data into
        val aCoordinates = FloatArray(2)

        // get coordinates
        pm.getPosTan(
            totalFrame * easingInterpolatorParam.getInterpolation((indexFrame - frameStart) / totalFrame.toFloat()) * (length / totalFrame),
            aCoordinates,
            null
        )
        return PointF(aCoordinates[0], aCoordinates[1])
    }

    /**
     * PathMeasure measures only the path's first contour, so later contours are never reached.
     */
    fun move(
        indexFrame: Int,
        frameStart: Int,
        totalFrame: Int,
        path: Path,
        easingInterpolator: EasingInterpolator? = null
    ): PointF {
        val easingInterpolatorParam = easingInterpolator ?: EasingInterpolator(Ease.LINEAR)

        // test PathMeasure with closed = false
        val pm = PathMeasure(path, false)

        // call PathMeasure.getLength() to get total length
        val length = pm.length

        // create a float array for PathMeasure.getPosTan() to return the data into
        val aCoordinates = FloatArray(2)

        // get coordinates
        pm.getPosTan(
            totalFrame * easingInterpolatorParam.getInterpolation((indexFrame - frameStart) / totalFrame.toFloat()) * (length / totalFrame),
            aCoordinates,
            null
        )
        return PointF(aCoordinates[0], aCoordinates[1])
    }

    /**
     * Eased scale using the diagonal; unlike the five-argument scale below, the result stays
     * between startScale and endScale because the distance is pinned.
     */
    fun scale(
        indexFrame: Int,
        frameStart: Int,
        totalFrame: Int,
        startScale: Float,
        endScale: Float,
        easingInterpolator: EasingInterpolator? = null
    ): Float {
        val easingInterpolatorParam = easingInterpolator ?: EasingInterpolator(Ease.LINEAR)
        val path = Path()
        path.moveTo(startScale, startScale) // used for first point
        path.lineTo(endScale, endScale)

        // test PathMeasure with closed = false
        val pm = PathMeasure(path, false)

        // call PathMeasure.getLength() to get total length
        val length = pm.length

        // create a float array for PathMeasure.getPosTan() to return the data into
        val aCoordinates = FloatArray(2)

        // get coordinates
        pm.getPosTan(
            totalFrame * easingInterpolatorParam.getInterpolation((indexFrame - frameStart) / totalFrame.toFloat()) * (length / totalFrame),
            aCoordinates,
            null
        )
        return aCoordinates[0]
    }
    /**
     * startRotate 0, endRotate 90 at progress 1/3 with a linear ease gives 30.
     */
    fun rotate(
        indexFrame: Int,
        frameStart: Int,
        totalFrame: Int,
        startRotate: Float,
        endRotate: Float,
        easingInterpolator: EasingInterpolator? = null
    ): Float {
        val easingInterpolatorParam = easingInterpolator ?: EasingInterpolator(Ease.LINEAR)
        val path = Path()
        path.moveTo(startRotate, startRotate) // used for first point
        path.lineTo(endRotate, endRotate)

        // test PathMeasure with closed = false
        val pm = PathMeasure(path, false)

        // call PathMeasure.getLength() to get total length
        val length = pm.length

        // create a float array for PathMeasure.getPosTan() to return the data into
        val aCoordinates = FloatArray(2)

        // get coordinates
        pm.getPosTan(
            totalFrame * easingInterpolatorParam.getInterpolation((indexFrame - frameStart) / totalFrame.toFloat()) * (length / totalFrame),
            aCoordinates,
            null
        )
        return aCoordinates[0]
    }

    /**
     * Returns only the x coordinate of the eased point, so the path's x values act as angles.
     */
    fun rotate(
        indexFrame: Int,
        frameStart: Int,
        totalFrame: Int,
        path: Path,
        easingInterpolator: EasingInterpolator? = null
    ): Float {
        val easingInterpolatorParam = easingInterpolator ?: EasingInterpolator(Ease.LINEAR)
        // test PathMeasure with closed = false
        val pm = PathMeasure(path, false)

        // call PathMeasure.getLength() to get total length
        val length = pm.length

        // create a float array for PathMeasure.getPosTan() to return the data into
        val aCoordinates = FloatArray(2)

        // get coordinates
        pm.getPosTan(
            totalFrame * easingInterpolatorParam.getInterpolation((indexFrame - frameStart) / totalFrame.toFloat()) * (length / totalFrame),
            aCoordinates,
            null
        )
        return aCoordinates[0]
    }

    /**
     * A 1080-wide canvas and a 200-wide bitmap give x = 440; a bitmap larger than the canvas gives
     * a negative offset.
     */
    fun moveNone(
        bitmap: Bitmap,
        canvas: Canvas
    ): PointF {
        val originX = (canvas.width / 2.0f) - (bitmap.width / 2.0f)
        val originY = (canvas.height / 2.0f) - (bitmap.height / 2.0f)
        return PointF(originX, originY)
    }

    fun alpha(
        indexFrame: Int,
        frameStart: Int,
        totalFrame: Int,
        startAlpha: Float, endAlpha: Float
    ): Int {
        // Linear step per frame with no easing: startAlpha 0, endAlpha 255, totalFrame 10 gives
        // 25.5 per frame, so four frames in yields 102.
        val ratioAlpha = (endAlpha - startAlpha) / totalFrame

        // toInt truncates toward zero, and the clamp keeps a valid 0..255 alpha even for frames
        // outside the range.
        var alpha = (startAlpha + ratioAlpha * (indexFrame - frameStart)).toInt()
        if (alpha < 0) {
            alpha = 0
        } else if (alpha > 255) {
            alpha = 255
        }
        return alpha
    }

    fun scale(
        indexFrame: Int,
        frameStart: Int,
        totalFrame: Int,
        startScale: Float, endScale: Float
    ): Float {
        // Not clamped, so frames past the range extrapolate: start 1, end 2, totalFrame 10, twelve
        // frames in gives 2.2.
        val ratioScale = (endScale - startScale) / totalFrame
        return startScale + ratioScale * (indexFrame - frameStart)
    }

    fun skew(
        indexFrame: Int,
        frameStart: Int,
        totalFrame: Int,
        startSkew: Float, endSkew: Float
    ): Float {
        // Uses the same unclamped linear form as the five-argument scale.
        val ratioScale = (endSkew - startSkew) / totalFrame
        return startSkew + ratioScale * (indexFrame - frameStart)
    }
}
