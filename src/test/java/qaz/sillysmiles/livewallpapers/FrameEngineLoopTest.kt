/*
 * Runs the frame engine's own draw loop under Robolectric and checks what it paints into a canvas
 * that the engine's surface hands out. Each run goes through runDrawLoop. It allows drawing,
 * points the surface at a test canvas, creates the engine and makes it visible. It then waits in
 * real time while the loop draws, runs an optional check, and destroys the engine.
 * ManagerResource's frame list and loaded flag are static and shared between tests, so clearFrames
 * resets them after each one.
 */
package qaz.sillysmiles.livewallpapers

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.service.wallpaper.WallpaperService
import com.android.internal.view.BaseSurfaceHolder
import com.orhanobut.hawk.Hawk
import livewallpaper.ManagerResource
import livewallpaper.MyWallpaperService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowCanvas
import org.robolectric.shadows.ShadowSurface

/** The frame engine's own draw loop, run against the engine's surface (legacy graphics record draws). */
@RunWith(RobolectricTestRunner::class)
class FrameEngineLoopTest {
    /**
     * Without this reset, frames marked loaded by one test would make the next engine skip its
     * loading screen.
     */
    @After
    fun clearFrames() {
        ManagerResource.listBitmap = null
        ManagerResource.isLoadResourceCompleted = false
    }

    private fun frameEngine(): MyWallpaperService.MyWallpaperEngine {
        Hawk.put("SAVE_FILE_PATH_RESOURCE", "")
        return Robolectric.setupService(MyWallpaperService::class.java).onCreateEngine()
            as MyWallpaperService.MyWallpaperEngine
    }

    /** Lets the engine's surface hand out [canvas]. */
    private fun surfaceCanvas(engine: MyWallpaperService.MyWallpaperEngine, canvas: Canvas) {
        // This relies on the holder being a BaseSurfaceHolder and on ShadowSurface having a
        // private field named canvas. If either changes, the cast or getDeclaredField throws.
        val surface = (engine.surfaceHolder as BaseSurfaceHolder).mSurface
        val surfaceCanvas = ShadowSurface::class.java.getDeclaredField("canvas")
        surfaceCanvas.isAccessible = true
        surfaceCanvas.set(Shadow.extract<ShadowSurface>(surface), canvas)
    }

    /** Runs the engine's draw loop on [canvas] for [millis] ms, then [then], then destroys it. */
    private fun runDrawLoop(engine: MyWallpaperService.MyWallpaperEngine, canvas: Canvas, millis: Long, then: () -> Unit = {}) {
        // The platform engine's private drawing flag is forced on before onCreate, because no
        // window host sets it here.
        val drawingAllowed = WallpaperService.Engine::class.java.getDeclaredField("mDrawingAllowed")
        drawingAllowed.isAccessible = true
        drawingAllowed.setBoolean(engine, true)
        surfaceCanvas(engine, canvas)
        engine.onCreate(engine.surfaceHolder)
        engine.onVisibilityChanged(true)
        // The loop draws concurrently, so the test waits in wall-clock time rather than advancing
        // the looper. How many frames get drawn depends on millis.
        Thread.sleep(millis)
        then()
        engine.onDestroy()
    }

    /**
     * Counts the drawText calls recorded on canvas. The tests use this count as proof that the
     * loop drew at least one frame.
     */
    private fun drawnTexts(canvas: Canvas) = Shadow.extract<ShadowCanvas>(canvas).textHistoryCount

    private fun frame() = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888)

    @Test
    fun showsLoadingUntilLoadedThenPlaysByPlayType() {
        val canvas = Canvas()
        // With nothing loaded, the first drawn text is the loading message built from percent: 42
        // gives "Loading wallpaper... 42 %".
        ManagerResource.percent = 42
        runDrawLoop(frameEngine(), canvas, 300)
        val shadow = Shadow.extract<ShadowCanvas>(canvas)
        assertTrue(shadow.textHistoryCount > 0)
        assertEquals("Loading wallpaper... 42 %", shadow.getDrawnTextEvent(0).text)

        // Three 4x4 frames are marked loaded, and each play type gets a fresh engine run for 1200
        // ms. START ends on the last index, 2, with alpha 255. RESTART keeps index below 3, the
        // frame count, with alpha 0. REVERSE keeps the rounded index within 0..2.
        ManagerResource.listBitmap = arrayListOf(frame(), frame(), frame())
        ManagerResource.isLoadResourceCompleted = true
        val checks = listOf<Pair<String, (MyWallpaperService.MyWallpaperEngine) -> Unit>>(
            "START" to { assertEquals(2, it.indexRoundToInt); assertEquals(255, it.alphaForStartEnd) },
            "RESTART" to { assertTrue(it.index < 3f); assertEquals(0, it.alphaForStartEnd) },
            "REVERSE" to { assertTrue(it.indexRoundToInt in 0..2); assertEquals(0, it.alphaForStartEnd) })
        for ((playType, check) in checks) {
            // The play type is saved before each new engine is built and run.
            Hawk.put("SAVE_PLAY_TYPE", playType)
            val engine = frameEngine()
            runDrawLoop(engine, Canvas(), 1200)
            check(engine)
        }
    }

    @Test
    fun drawingGoesOnAfterAFailedFrameAndOnANewSurface() {
        // Only the first drawRect throws. Text drawn on the same canvas afterwards shows that the
        // loop survived the failed frame.
        var failures = 1
        val failingOnce = object : Canvas() {
            override fun drawRect(left: Float, top: Float, right: Float, bottom: Float, paint: Paint) {
                if (failures-- > 0) throw IllegalStateException("draw failed")
                super.drawRect(left, top, right, bottom, paint)
            }
        }
        val next = Canvas()
        val engine = frameEngine()
        runDrawLoop(engine, failingOnce, 300) {
            assertTrue("frames after the failed one", drawnTexts(failingOnce) > 0)
            // While the loop still runs, the surface is destroyed, pointed at next and created
            // again. Text on next 300 ms later shows that drawing resumed on the new surface.
            engine.onSurfaceDestroyed(engine.surfaceHolder)
            surfaceCanvas(engine, next)
            engine.onSurfaceCreated(engine.surfaceHolder)
            Thread.sleep(300)
        }
        assertTrue("a new surface draws again", drawnTexts(next) > 0)
    }
}
