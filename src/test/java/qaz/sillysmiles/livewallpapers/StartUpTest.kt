/*
 * Covers the start-up work MenuActivity triggers: fetching and caching wallpaper data, ads control
 * and remote config, unpacking thumbnails, and the IP country lookup. It also covers the timeout
 * and cache counter around that work. Every test starts the local server first. Tests that change
 * an AppConst URL point it at a path the server lacks, to force that request to fail.
 */
package qaz.sillysmiles.livewallpapers

import android.view.View
import com.orhanobut.hawk.Hawk
import g3.moduleadsmanager.AdsManager
import java.io.File
import livewallpaper.wallpaper.WallpaperActivity
import main.game.AppConst
import main.game.GlobalApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import qaz.sillysmiles.livewallpapers.TestSupport.runUntil

@RunWith(RobolectricTestRunner::class)
class StartUpTest {
    @Before
    fun server() = TestSupport.startServer()

    @Test
    fun firstActivityFetchesCachesUnpacksAndTakesCountryFromIpService() {
        Robolectric.buildActivity(MenuActivity::class.java).setup()

        // All three results arrive asynchronously. The test polls until the data and ads control
        // are in Hawk and the IP service has set the country to VN.
        assertTrue(runUntil {
            Hawk.contains(WallpaperActivity.KEY_SAVE_WALLPAPER_DATA) &&
                Hawk.contains(TestSupport.KEY_ADS_CONTROL) && AdsManager.getInstance().countryCode == "VN"
        })
        assertEquals(TestSupport.serverFile("api/wallpaper_data.json").readText(),
            Hawk.get<String>(WallpaperActivity.KEY_SAVE_WALLPAPER_DATA))
        assertEquals(listOf("Cute Videos", "Calm Photos"),
            WallpaperActivity.getWallpaperData().wallpaperData.map { it.titleDefault })
        assertFalse(AdsManager.getInstance().adsControl!!.isAds)
        assertTrue(GlobalApplication.remoteConfigApp.isVideoReward)
        // Thumbnails are unpacked into a folder ending in Extract/WallpaperDataThumb_2/, and a
        // known photo thumbnail must exist there.
        val thumbs = Hawk.get<String>("PathWallpaperDataThumb")
        assertTrue(thumbs.endsWith("/Extract/WallpaperDataThumb_2/"))
        assertTrue(File(thumbs + "photo_calm/thumb/3.jpg").isFile)
        assertTrue(Hawk.get<String>("KEY_SAVE_DATA_REMOTE_CONFIG_V103").contains("isNewFollow"))
    }

    @Test
    fun recreatingTheOnlyActivityForAConfigurationChangeKeepsTheProcess() {
        val controller = Robolectric.buildActivity(MenuActivity::class.java).setup()
        val first = controller.get()
        // recreate destroys the first instance and builds a different one, while the test process
        // carries on.
        controller.recreate()
        assertTrue(first.isDestroyed)
        assertNotSame(first, controller.get())
    }

    @Test
    fun failedIpLookupKeepsTheDeviceCountry() {
        AppConst.urlIpLocation = TestSupport.BASE_URL + "api/missing.json"
        Robolectric.buildActivity(MenuActivity::class.java).setup()
        // After 3 s of idling, the failed lookup has left the device country, US.
        runUntil(3000) { false }
        assertEquals("US", AdsManager.getInstance().countryCode)
    }

    @Test
    fun menuLoadingEndsAfterTenSecondsWhenAdsControlNeverArrives() {
        AppConst.linkApiControlAds = TestSupport.BASE_URL + "api/missing.json"
        val loading = Robolectric.buildActivity(MenuActivity::class.java).setup().get().binding.includeLayoutWelcome.loading
        // The ads-control request fails. After 1 s of real idling plus 9 s of looper time, loading
        // is still shown; 1.1 s more hides it, about 10 s in all.
        runUntil(1000) { false }
        TestSupport.advance(9000)
        assertEquals(View.VISIBLE, loading.visibility)
        TestSupport.advance(1100)
        assertEquals(View.GONE, loading.visibility)
    }

    @Test
    fun cachedWallpaperDataIsReusedTenTimesThenFetchedAgain() {
        // A bare, unstarted Activity is enough to host the static fetch.
        val activity = Robolectric.buildActivity(android.app.Activity::class.java).get()
        Hawk.put(WallpaperActivity.KEY_SAVE_WALLPAPER_DATA, "{}")
        var done = 0
        // With "{}" cached, all ten calls succeed from the cache, the counter reaches 10, and one
        // second later the cache is still "{}".
        repeat(10) { WallpaperActivity.fetchWallpaperData(activity, { done++ }, {}) }
        assertEquals(10, done)
        assertEquals(10, Hawk.get<Int>(WallpaperActivity.KEY_COUNT_REQUEST_API_WALLPAPER_DATA))
        runUntil(1000) { false }
        assertEquals("{}", Hawk.get<String>(WallpaperActivity.KEY_SAVE_WALLPAPER_DATA))

        // The eleventh call fetches again, resets the counter to 0, calls success and stores the
        // two-category data.
        WallpaperActivity.fetchWallpaperData(activity, { done++ }, {})
        assertTrue(runUntil { Hawk.get<Int>(WallpaperActivity.KEY_COUNT_REQUEST_API_WALLPAPER_DATA) == 0 })
        assertEquals(11, done)
        assertEquals(2, WallpaperActivity.getWallpaperData().wallpaperData.size)
    }
}
