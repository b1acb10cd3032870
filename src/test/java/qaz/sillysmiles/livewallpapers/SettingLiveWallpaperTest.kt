/*
 * Checks SettingLiveWallpaper's apply flow: the download, the settings saved to Hawk, and the
 * chooser intent naming the right wallpaper service. server starts the local server and stores its
 * ads-control JSON in Hawk before any activity is built. launch passes URL, scale, play type,
 * thumbnail and event extras pointing at that server. apply taps Apply and polls with runUntil for
 * the next started activity, because the download completes off the main thread.
 */
package qaz.sillysmiles.livewallpapers

import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Intent
import android.view.View
import com.orhanobut.hawk.Hawk
import java.io.File
import livewallpaper.PhotoWallpaperService
import livewallpaper.SettingLiveWallpaper
import livewallpaper.VideoWallpaperService
import livewallpaper.wallpaper.CateWallpaperActivity
import mylibsutil.util.UtilLib
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import qaz.sillysmiles.livewallpapers.TestSupport.advance
import qaz.sillysmiles.livewallpapers.TestSupport.runUntil

@RunWith(RobolectricTestRunner::class)
class SettingLiveWallpaperTest {
    @Before
    fun server() {
        TestSupport.startServer()
        Hawk.put(TestSupport.KEY_ADS_CONTROL, TestSupport.serverFile("api/ads_control.json").readText())
    }

    private fun launch(file: String): SettingLiveWallpaper {
        val intent = Intent(RuntimeEnvironment.getApplication(), SettingLiveWallpaper::class.java)
            .putExtra("URL", TestSupport.BASE_URL + "files/" + file)
            .putExtra("SCALE_TYPE", "FIX_WIDTH")
            .putExtra("PLAY_TYPE", "REVERSE")
            .putExtra("URL_THUMB", TestSupport.BASE_URL + "files/video_cute/thumb/1.jpg")
            .putExtra("EVENT", "video_cute_1")
        return Robolectric.buildActivity(SettingLiveWallpaper::class.java, intent).setup().get()
    }

    /** Taps Apply and returns the chooser intent the app opens. */
    private fun apply(activity: SettingLiveWallpaper): Intent {
        activity.binding.btnApply.performClick()
        assertTrue(runUntil { shadowOf(activity).peekNextStartedActivity() != null })
        return shadowOf(activity).nextStartedActivity
    }

    @Test
    fun applyDownloadsSavesSettingsAndOpensTheVideoChooserThenReusesTheFile() {
        val activity = launch("video_cute/1.mp4")
        // The blurred thumbnail arrives asynchronously, so the test waits for its drawable before
        // checking the timed text.
        assertTrue("blurred thumbnail behind", runUntil { activity.binding.imageViewBlur.drawable != null })
        // At 3 s the percent text shows the init message. By 10.1 s in all, the loading layout is
        // gone.
        advance(3000)
        assertTrue(activity.binding.txtPercent.text.startsWith("Init Live Wallpaper"))
        advance(7100)
        assertEquals(View.GONE, activity.binding.layoutLoading.visibility)

        val url = TestSupport.BASE_URL + "files/video_cute/1.mp4"
        val chooser = apply(activity)
        // The download is named by the MD5 of its URL plus ".mp4", so the same URL always maps to
        // the same file in filesDir.
        val file = File(activity.filesDir, UtilLib.getInstance().md5(url) + ".mp4")
        assertArrayEquals(TestSupport.serverFile("files/video_cute/1.mp4").readBytes(), file.readBytes())
        assertEquals(file.path, Hawk.get<String>("SAVE_FILE_PATH_RESOURCE"))
        assertEquals("FIX_WIDTH", Hawk.get<String>("SAVE_SCALE_TYPE"))
        assertEquals("REVERSE", Hawk.get<String>("SAVE_PLAY_TYPE"))
        assertEquals(TestSupport.BASE_URL + "files/video_cute/thumb/1.jpg", Hawk.get<String>("SAVE_URL_THUMB"))
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, chooser.action)
        // A video URL selects VideoWallpaperService as the chooser's component.
        assertEquals(ComponentName(activity, VideoWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        // The file is overwritten before applying again. Its content is still "kept" afterwards,
        // so an existing file is not downloaded a second time.
        file.writeText("kept")
        apply(activity)
        assertEquals("the file on disk is reused", "kept", file.readText())
    }

    @Test
    fun failedDownloadLiftsTheLoadingOverlay() {
        // The server has no such file. The overlay shows on tap and is lifted once the download
        // fails.
        val activity = launch("video_cute/missing.mp4")
        activity.binding.btnApply.performClick()
        assertEquals(View.VISIBLE, activity.binding.loadingLoadResource.visibility)
        assertTrue(runUntil { activity.binding.loadingLoadResource.visibility == View.GONE })
    }

    @Test
    fun photoOpensThePhotoChooserAndChooseAnotherGoesBackToTheList() {
        val activity = launch("photo_calm/2.jpg")
        val chooser = apply(activity)
        // A .jpg URL keeps its extension in the saved path and selects PhotoWallpaperService.
        assertTrue(Hawk.get<String>("SAVE_FILE_PATH_RESOURCE").endsWith(".jpg"))
        assertEquals(ComponentName(activity, PhotoWallpaperService::class.java),
            chooser.getParcelableExtra<ComponentName>(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT))

        // Choosing another wallpaper opens the categories and finishes this screen.
        activity.binding.btnChooseLiveWallpaper.performClick()
        assertEquals(CateWallpaperActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(activity.isFinishing)
    }
}
