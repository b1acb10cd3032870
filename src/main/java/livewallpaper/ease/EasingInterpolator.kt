/*
 * getInterpolation widens the input to Double, picks one formula by ease in a single when, and
 * narrows the result back to Float. The three BOUNCE curves share the piecewise-parabola helper
 * bounceOut. The BACK and BOUNCE curves take their constants from the companion object.
 */
package livewallpaper.ease

import android.view.animation.Interpolator

import kotlin.math.PI
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin

/**
 * Maps linear progress 0..1 to eased progress for the given curve. Every curve gives 0 at 0 and 1
 * at 1; the BACK curves overshoot below 0 or above 1 in between.
 */
class EasingInterpolator(val ease: Ease) : Interpolator {

    override fun getInterpolation(input: Float): Float {
        val t = input.toDouble()
        val value = when (ease) {
            Ease.LINEAR -> t
            Ease.QUAD_IN -> t * t
            Ease.QUAD_OUT -> 1 - (1 - t).pow(2)
            // The two halves meet at 0.5: t = 0.25 gives 0.125, and t = 0.75 gives 1 - 0.25 / 2 =
            // 0.875.
            Ease.QUAD_IN_OUT -> if (t < 0.5) 2 * t * t else 1 - (-2 * t + 2).pow(2) / 2
            Ease.CUBIC_IN -> t * t * t
            Ease.CUBIC_OUT -> 1 - (1 - t).pow(3)
            Ease.CUBIC_IN_OUT -> if (t < 0.5) 4 * t * t * t else 1 - (-2 * t + 2).pow(3) / 2
            Ease.SINE_IN -> 1 - cos(t * PI / 2)
            Ease.SINE_OUT -> sin(t * PI / 2)
            Ease.SINE_IN_OUT -> -(cos(PI * t) - 1) / 2
            // Dips below 0 before rising: t = 0.5 gives 2.70158 x 0.125 - 1.70158 x 0.25 ≈ -0.088.
            Ease.BACK_IN -> BACK_C3 * t * t * t - BACK_C1 * t * t
            Ease.BACK_OUT -> 1 + BACK_C3 * (t - 1).pow(3) + BACK_C1 * (t - 1).pow(2)
            Ease.BACK_IN_OUT -> if (t < 0.5) {
                (2 * t).pow(2) * ((BACK_C2 + 1) * 2 * t - BACK_C2) / 2
            } else {
                ((2 * t - 2).pow(2) * ((BACK_C2 + 1) * (2 * t - 2) + BACK_C2) + 2) / 2
            }
            Ease.BOUNCE_IN -> 1 - bounceOut(1 - t)
            Ease.BOUNCE_OUT -> bounceOut(t)
            Ease.BOUNCE_IN_OUT -> if (t < 0.5) {
                (1 - bounceOut(1 - 2 * t)) / 2
            } else {
                (1 + bounceOut(2 * t - 1)) / 2
            }
        }
        return value.toFloat()
    }

    private fun bounceOut(t: Double): Double {
        return when {
            // Four parabolas split at 1/2.75, 2/2.75 and 2.5/2.75. At t = 1, u = 1 - 2.625/2.75 ≈
            // 0.0455, and 7.5625 u² + 0.984375 = 1.
            t < 1 / BOUNCE_D1 -> BOUNCE_N1 * t * t
            t < 2 / BOUNCE_D1 -> {
                val u = t - 1.5 / BOUNCE_D1
                BOUNCE_N1 * u * u + 0.75
            }
            t < 2.5 / BOUNCE_D1 -> {
                val u = t - 2.25 / BOUNCE_D1
                BOUNCE_N1 * u * u + 0.9375
            }
            else -> {
                val u = t - 2.625 / BOUNCE_D1
                BOUNCE_N1 * u * u + 0.984375
            }
        }
    }

    companion object {
        private const val BACK_C1 = 1.70158
        private const val BACK_C2 = BACK_C1 * 1.525
        private const val BACK_C3 = BACK_C1 + 1
        private const val BOUNCE_N1 = 7.5625
        private const val BOUNCE_D1 = 2.75
    }
}
