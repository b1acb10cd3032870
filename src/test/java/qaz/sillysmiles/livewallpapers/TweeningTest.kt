/*
 * Checks UtilCalculatorAnimation's frame-based tweening and every Ease curve of
 * EasingInterpolator. getValue turns a frame, a start frame and a frame count into eased progress.
 * It then maps that progress onto a number range or a point along a Path, pinning frames outside
 * the range to the ends.
 */
package qaz.sillysmiles.livewallpapers

import android.graphics.Path
import livewallpaper.ease.Ease
import livewallpaper.ease.EasingInterpolator
import livewallpaper.open.fx.UtilCalculatorAnimation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TweeningTest {
    @Test
    fun numbersTweenOverFramesAndArePinnedOutsideTheRange() {
        // Start frame 10, 20 frames, 0 to 100. Frame 20 is progress 0.5, giving 50 linear and 0.25
        // squared times 100 = 25 for QUAD_IN. Frames 0 and 45 pin to 0 and 100.
        val value = { frame: Int, ease: Ease -> UtilCalculatorAnimation.getValue(frame, 10, 20, 0f, 100f, EasingInterpolator(ease)) }
        assertEquals(0f, value(10, Ease.LINEAR), 0.01f)
        assertEquals(50f, value(20, Ease.LINEAR), 0.01f)
        assertEquals(100f, value(30, Ease.LINEAR), 0.01f)
        assertEquals(25f, value(20, Ease.QUAD_IN), 0.01f)
        assertEquals(0f, value(0, Ease.LINEAR), 0.01f)
        assertEquals(100f, value(45, Ease.LINEAR), 0.01f)
        // At frame 12, progress 0.1, where BACK_IN dips below its start, the expected result is 0.
        assertEquals("overshooting eases stop at the end", 0f, value(12, Ease.BACK_IN), 0.01f)
        // Frame 5 of 0..10 is halfway from 100 to 50, giving 75.
        assertEquals(75f, UtilCalculatorAnimation.getValueByRangeFrame(5, 0, 10, 100f, 50f), 0.01f)
    }

    @Test
    fun pointsFollowThePathTheEyeProtectionSweepUses() {
        val path = Path().apply { moveTo(255f, -100f); lineTo(0f, 100f) }
        // With a null interpolator, frame 8 of 16 lands on the line's midpoint (127.5, 0). Frame
        // 20, past the end, pins to the last point (0, 100).
        val start = UtilCalculatorAnimation.getValue(0, 0, 16, path, EasingInterpolator(Ease.LINEAR))
        val middle = UtilCalculatorAnimation.getValue(8, 0, 16, path, null)
        val end = UtilCalculatorAnimation.getValue(20, 0, 16, path, null)
        assertEquals(255f to -100f, start.x to start.y)
        assertEquals(127.5f, middle.x, 0.01f)
        assertEquals(0f, middle.y, 0.01f)
        assertEquals(0f to 100f, end.x to end.y)
    }

    @Test
    fun everyEaseRunsFromZeroToOne() {
        for (ease in Ease.values()) {
            val interpolator = EasingInterpolator(ease)
            assertEquals(ease.name, 0f, interpolator.getInterpolation(0f), 0.001f)
            assertEquals(ease.name, 1f, interpolator.getInterpolation(1f), 0.001f)
        }
        // QUAD_OUT at 0.5 is 1 - 0.5 squared = 0.75. SINE_IN_OUT is symmetric, so it gives 0.5.
        assertEquals(0.75f, EasingInterpolator(Ease.QUAD_OUT).getInterpolation(0.5f), 0.001f)
        assertEquals(0.5f, EasingInterpolator(Ease.SINE_IN_OUT).getInterpolation(0.5f), 0.001f)
        assertEquals(0.765625f, EasingInterpolator(Ease.BOUNCE_OUT).getInterpolation(0.5f), 0.001f)
    }
}
