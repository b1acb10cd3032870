/*
 * Exercises three wallpaper engines directly, without a draw loop: the ExoPlayer-backed video
 * engine, the photo engine drawing into bitmap surfaces, and the frame engine's drawFrame and
 * touch handling. saveServerFile copies a server file into filesDir and saves its path in Hawk
 * before an engine is built. Pixels are read back from BitmapSurfaceHolder bitmaps or plain
 * canvases. Static ManagerResource and MyWallpaperService fields carry frames and colours between
 * calls, so tests reset what they change.
 */
package qaz.sillysmiles.livewallpapers

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.service.wallpaper.WallpaperService
import android.view.MotionEvent
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.orhanobut.hawk.Hawk
import java.io.File
import livewallpaper.ManagerResource
import livewallpaper.MyWallpaperService
import livewallpaper.PhotoWallpaperService
import livewallpaper.VideoWallpaperService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import qaz.sillysmiles.livewallpapers.TestSupport.BitmapSurfaceHolder

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WallpaperEnginesTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @After
    fun clearFrames() {
        ManagerResource.listBitmap = null
        ManagerResource.isLoadResourceCompleted = false
    }

    private fun saveServerFile(path: String): File {
        val file = File(app.filesDir, File(path).name)
        TestSupport.serverFile(path).copyTo(file, overwrite = true)
        Hawk.put("SAVE_FILE_PATH_RESOURCE", file.path)
        return file
    }

    private fun player(engine: WallpaperService.Engine): ExoPlayer {
        // Reads the engine's private player field. A different instance is found after each new
        // surface, so callers fetch it again rather than keep it.
        val field = engine.javaClass.getDeclaredField("player")
        field.isAccessible = true
        return field.get(engine) as ExoPlayer
    }

    /** Reports visibility as the host does: isVisible changes first, then onVisibilityChanged. */
    private fun show(engine: WallpaperService.Engine, visible: Boolean) {
        // Setting the private reported flag first means isVisible already matches the argument
        // when onVisibilityChanged runs.
        val reported = WallpaperService.Engine::class.java.getDeclaredField("mReportedVisible")
        reported.isAccessible = true
        reported.setBoolean(engine, visible)
        engine.onVisibilityChanged(visible)
    }

    @Test
    fun videoEnginePlaysTheSavedFileMutedLoopingAtTheSavedSpeedAndRewindsWhenHidden() {
        val file = saveServerFile("files/video_cute/1.mp4")
        Hawk.put("speed", MyWallpaperService.SPEED_FAST)
        val engine = Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine()
        val holder = BitmapSurfaceHolder(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888))
        engine.onCreate(holder)
        engine.onSurfaceCreated(holder)

        val player = player(engine)
        assertEquals(file.path, player.currentMediaItem!!.localConfiguration!!.uri.toString())
        assertEquals(0f, player.volume)
        assertEquals(Player.REPEAT_MODE_ALL, player.repeatMode)
        assertEquals(MyWallpaperService.SPEED_FAST, player.playbackParameters.speed)
        // Surface creation prepares the player but does not start it while the engine is not
        // visible.
        assertFalse("waits until shown", player.playWhenReady)
        show(engine, true)
        assertTrue(player.playWhenReady)
        // Seeking to 500 ms and then hiding pauses playback and rewinds it to 0.
        player.seekTo(500)
        show(engine, false)
        assertFalse(player.playWhenReady)
        assertEquals(0L, player.currentPosition)
        show(engine, true)
        assertTrue(player.playWhenReady)

        // A second onSurfaceCreated swaps in a new player, which plays at once because the engine
        // is visible.
        engine.onSurfaceCreated(holder)
        assertNotSame("a new surface restarts the player", player, player(engine))
        assertTrue(player(engine).playWhenReady)

        // Hidden first, so that creating another engine on the same holder can be shown to leave
        // this engine's player paused.
        show(engine, false)
        val other = Robolectric.setupService(VideoWallpaperService::class.java).onCreateEngine()
        other.onCreate(holder)
        other.onSurfaceCreated(holder)
        assertFalse("a hidden engine restarted by another stays paused", player(engine).playWhenReady)
        other.onDestroy()
        engine.onDestroy()
    }

    @Test
    fun photoEngineDrawsTheSavedPhotoCoveringTheSurfaceInEveryLiveEngine() {
        val file = saveServerFile("files/photo_calm/1.jpg")
        val photo = BitmapFactory.decodeFile(file.path)
        // The photo's centre colour must appear near the corners and centre of both surfaces,
        // within 12 per channel.
        val expected = photo.getPixel(photo.width / 2, photo.height / 2)
        val service = Robolectric.setupService(PhotoWallpaperService::class.java)
        val size = ManagerResource.getWHWallpaper(service)
        val holders = List(2) { BitmapSurfaceHolder(Bitmap.createBitmap(size.x, size.y, Bitmap.Config.ARGB_8888)) }
        val engines = holders.map { holder -> service.onCreateEngine().also { it.onCreate(holder) } }

        // callBackAll redraws every live photo engine, so both holders are painted by one call.
        PhotoWallpaperService.callBackAll()
        for (holder in holders) {
            for ((x, y) in listOf(1 to 1, size.x / 2 to size.y / 2, size.x - 2 to size.y - 2)) {
                assertColorNear(expected, holder.bitmap.getPixel(x, y))
            }
        }
        engines.forEach { it.onDestroy() }
    }

    private fun assertColorNear(expected: Int, actual: Int) {
        // Shifts 16, 8 and 0 pick red, green and blue; alpha is not compared. The 12-per-channel
        // slack allows for scaling and JPEG decoding.
        for (shift in listOf(16, 8, 0)) {
            val e = (expected shr shift) and 0xFF
            val a = (actual shr shift) and 0xFF
            assertTrue("expected ${Integer.toHexString(expected)} got ${Integer.toHexString(actual)}", Math.abs(e - a) <= 12)
        }
    }

    /** A 40x20 frame: left half [left], right half [right]. */
    private fun frame(left: Int, right: Int): Bitmap {
        val bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply {
            // Each half uses its own Canvas, so one clip does not limit the other half.
            clipRect(0, 0, 20, 20); drawColor(left)
        }
        Canvas(bitmap).apply {
            clipRect(20, 0, 40, 20); drawColor(right)
        }
        return bitmap
    }

    private fun frameEngine(): MyWallpaperService.MyWallpaperEngine {
        Hawk.put("SAVE_FILE_PATH_RESOURCE", "")
        return Robolectric.setupService(MyWallpaperService::class.java).onCreateEngine()
            as MyWallpaperService.MyWallpaperEngine
    }

    @Test
    fun frameEngineDrawsTheFrameAtItsIndexPositionFlipOverlayAndEyeProtection() {
        // P_TOP places the 40x20 frame at the top of the 40x60 canvas. The flip swaps its halves,
        // so blue is on the left, and the area below the frame stays black.
        ManagerResource.listBitmap = arrayListOf(frame(Color.RED, Color.RED), frame(Color.GREEN, Color.BLUE))
        Hawk.put("Position", MyWallpaperService.P_TOP)
        Hawk.put("isFlipHorizontal", true)
        // Alpha 0 means no colour overlay is drawn for the first check.
        Hawk.put(MyWallpaperService.keySaveAColor, 0)
        val engine = frameEngine()
        val canvasBitmap = Bitmap.createBitmap(40, 60, Bitmap.Config.ARGB_8888)
        engine.indexRoundToInt = 1
        engine.drawFrame(Canvas(canvasBitmap))
        assertEquals("flipped: blue on the left", Color.BLUE, canvasBitmap.getPixel(5, 5))
        assertEquals(Color.GREEN, canvasBitmap.getPixel(35, 5))
        assertEquals("below the top frame", Color.BLACK, canvasBitmap.getPixel(5, 40))

        // An opaque red overlay over grey must leave red more than 60 above green.
        MyWallpaperService.aColor = 255
        MyWallpaperService.rColor = 255
        MyWallpaperService.gColor = 0
        MyWallpaperService.bColor = 0
        ManagerResource.listBitmap = arrayListOf(frame(Color.GRAY, Color.GRAY))
        engine.indexRoundToInt = 0
        engine.drawFrame(Canvas(canvasBitmap))
        val tinted = canvasBitmap.getPixel(5, 5)
        assertTrue("red overlay", Color.red(tinted) > Color.green(tinted) + 60)

        // With auto colour on, the first draw leaves red at 255 and the second leaves green at 2.
        MyWallpaperService.isAutoColor = true
        engine.drawFrame(Canvas(canvasBitmap))
        assertEquals("auto colour cycles red first", 255, MyWallpaperService.rColor)
        engine.drawFrame(Canvas(canvasBitmap))
        assertEquals(2, MyWallpaperService.gColor)
        MyWallpaperService.isAutoColor = false

        // The overlay is turned off and eye protection is turned on with a 40x40 mask. The first
        // draw shows a black veil; after 17 more draws the grey frame shows through again.
        MyWallpaperService.aColor = 0
        MyWallpaperService.isActiveEyeProtection = true
        ManagerResource.bitmapShape = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)
        ManagerResource.isLoadBitmapShapeDone = true
        engine.drawFrame(Canvas(canvasBitmap))
        assertEquals("the sweep starts with a black veil", Color.BLACK, canvasBitmap.getPixel(5, 5))
        repeat(17) { engine.drawFrame(Canvas(canvasBitmap)) }
        assertColorNear(Color.GRAY, canvasBitmap.getPixel(5, 5))
        MyWallpaperService.isActiveEyeProtection = false
    }

    @Test
    fun frameEngineBuildsHawkInAProcessThatHasNotYet() {
        // A new process's Hawk: the empty facade its static initialiser sets.
        val facade = Hawk::class.java.getDeclaredField("hawkFacade").apply { isAccessible = true }
        val empty = Class.forName("com.orhanobut.hawk.HawkFacade\$EmptyHawkFacade").getDeclaredConstructor()
        facade.set(null, empty.apply { isAccessible = true }.newInstance())
        assertFalse(Hawk.isBuilt())
        Robolectric.setupService(MyWallpaperService::class.java).onCreateEngine()
        assertTrue(Hawk.isBuilt())
    }

    @Test
    fun touchPlaysAndRewindsAFinishedRun() {
        ManagerResource.listBitmap = arrayListOf(frame(Color.RED, Color.RED), frame(Color.GREEN, Color.GREEN))
        ManagerResource.isLoadResourceCompleted = true
        val engine = frameEngine()
        // With the index on the last of two frames, ACTION_DOWN sets touch-to-play and rewinds the
        // index to 0. ACTION_UP clears the flag.
        engine.indexRoundToInt = 1
        engine.index = 1f
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0f, 0f, 0))
        assertTrue(engine.isTouchToPlay)
        assertEquals(0f, engine.index)
        engine.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0f, 0f, 0))
        assertFalse(engine.isTouchToPlay)
    }
}
