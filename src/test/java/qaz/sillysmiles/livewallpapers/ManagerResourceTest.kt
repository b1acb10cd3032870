/*
 * Tests ManagerResource's frame loader and mask loading against Robolectric's media and
 * activity-manager shadows. load wraps loadResourceFromFile with callbacks that append "percent
 * n", "finish" or "fail ram=flag" to results, so each test can assert the exact callback order.
 * freshLoader clears the static running and completed flags and fixes available memory at 2 GiB.
 * plainFileDescriptors undoes videoOf's descriptor transform after each test.
 */
package qaz.sillysmiles.livewallpapers

import android.app.ActivityManager
import android.content.Context
import android.media.MediaFormat
import java.io.File
import livewallpaper.ManagerResource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowMediaExtractor
import org.robolectric.shadows.util.DataSource
import qaz.sillysmiles.livewallpapers.TestSupport.runUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ManagerResourceTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val results = mutableListOf<String>()

    @Before
    fun freshLoader() {
        ManagerResource.isRunningLoadResource = false
        ManagerResource.isLoadResourceCompleted = false
        // 2L shl 30 is 2,147,483,648 bytes of available memory reported to the loader.
        val memory = ActivityManager.MemoryInfo().apply { availMem = 2L shl 30 }
        shadowOf(app.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).setMemoryInfo(memory)
    }

    @After
    fun plainFileDescriptors() = DataSource.reset()

    private fun load(path: String, scaleType: String) = ManagerResource.loadResourceFromFile(app, path, scaleType,
        "RESTART", "", { results.add("percent $it") }, { results.add("finish") }, { results.add("fail ram=$it") })

    /** Every file opened from now on reads as a video track of [seconds] at 30 fps. */
    private fun videoOf(seconds: Long): String {
        // Every opened descriptor maps to the data-source key "video", so whatever path the loader
        // opens yields the track added below.
        DataSource.setFileDescriptorTransform { _, _ -> "video" }
        val format = MediaFormat.createVideoFormat("video/avc", 96, 160)
        // Duration is in microseconds. At 30 fps, 600 s is 18,000 frames and 1 s is 30 frames.
        format.setLong(MediaFormat.KEY_DURATION, seconds * 1_000_000)
        format.setInteger(MediaFormat.KEY_FRAME_RATE, 30)
        ShadowMediaExtractor.addTrack(DataSource.toDataSource("video"), format, ByteArray(16))
        return TestSupport.serverFile("files/video_cute/1.mp4").path
    }

    @Test
    fun missingOrNonVideoFileFailsNotForMemory() {
        // Neither a missing file nor a JSON file is a video, and both fail with ram=false, so the
        // failure is not put down to memory.
        load(File(app.filesDir, "missing.mp4").path, "CENTER_CROP")
        load(TestSupport.serverFile("api/ip.json").path, "FIX_WIDTH")
        assertEquals(listOf("fail ram=false", "fail ram=false"), results)
        assertFalse(ManagerResource.isRunningLoadResource)
    }

    @Test
    fun framesBeyondTheBudgetFailForMemoryInEitherScaleType() {
        val video = videoOf(600)
        // The 18,000 frames fail with ram=true under both scale types, and no percent callback
        // comes first.
        load(video, "CENTER_CROP")
        load(video, "FIX_WIDTH")
        assertEquals(listOf("fail ram=true", "fail ram=true"), results)
    }

    /** The host's codec renders no frame into the output surface, so extraction ends empty. */
    @Test
    fun framesWithinTheBudgetThatDecodeToNothingFailAndLeaveLaterLoadsFree() {
        val video = videoOf(1)
        load(video, "CENTER_CROP")
        // The failure lands asynchronously, so runUntil idles the looper until a fail entry
        // appears.
        assertTrue(runUntil { results.any { it.startsWith("fail") } })
        assertEquals(listOf("percent 50", "fail ram=false"), results)
        assertFalse(ManagerResource.isLoadResourceCompleted)
        assertFalse(ManagerResource.isRunningLoadResource)

        // Once completed is true, a second load produces no callback, so results stays at two
        // entries.
        ManagerResource.isLoadResourceCompleted = true
        load(video, "CENTER_CROP")
        assertEquals("a finished load is not repeated", 2, results.size)
    }

    @Test
    fun maskIsLoadedThroughGlideAtTheWallpaperWidth() {
        var done = false
        // runUntil drives the looper until the success callback sets done. The mask must then be
        // square, with the width from getWHWallpaper.
        ManagerResource.loadBitmapMask(app, { done = true }, {})
        assertTrue(runUntil { done })
        assertTrue(ManagerResource.isLoadBitmapShapeDone)
        val width = ManagerResource.getWHWallpaper(app).x
        assertEquals(width, ManagerResource.bitmapShape!!.width)
        assertEquals(width, ManagerResource.bitmapShape!!.height)
    }
}
