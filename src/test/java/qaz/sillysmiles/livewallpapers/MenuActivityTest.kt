/*
 * Drives MenuActivity through its welcome loading, tutorial steps, navigation buttons and rate
 * popup. launch starts the local server and builds the activity. It waits until AdsManager holds
 * an ads control, then idles for another 500 ms so both ads-control responses have settled before
 * a test acts. advance moves the main looper's clock, so timed UI changes happen without real
 * waits. Tests read the activity's binding and its keySaveIsShowPopupRate key directly to check
 * views and the saved popup flag.
 */
package qaz.sillysmiles.livewallpapers

import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.orhanobut.hawk.Hawk
import g3.moduleadsmanager.AdsManager
import livewallpaper.wallpaper.CateWallpaperActivity
import livewallpaper.wallpaper.WallpaperActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import qaz.sillysmiles.livewallpapers.TestSupport.advance
import qaz.sillysmiles.livewallpapers.TestSupport.runUntil

@RunWith(RobolectricTestRunner::class)
class MenuActivityTest {
    private lateinit var activity: MenuActivity

    @Before
    fun launch() {
        TestSupport.startServer()
        activity = Robolectric.buildActivity(MenuActivity::class.java).setup().get()
        // Both ads-control requests (start-up and menu) answer from this machine.
        assertTrue(runUntil { AdsManager.getInstance().adsControl != null })
        // The always-false condition makes runUntil spend its full 500 ms idling the looper.
        runUntil(500) { false }
    }

    @Test
    fun loadingHidesOnceAdsAreSettledThenTutorialStepsAdvanceAfterTheDelay() {
        val binding = activity.binding
        assertEquals(View.VISIBLE, binding.includeLayoutWelcome.loading.visibility)
        // 3200 ms of looper time is enough for the welcome loading view to be hidden.
        advance(3200)
        assertEquals(View.GONE, binding.includeLayoutWelcome.loading.visibility)

        val steps = listOf(binding.includeLayoutTutorialFlip.rootView to binding.includeLayoutTutorialFlip.btnNext,
            binding.includeLayoutTutorialSpeed.rootView to binding.includeLayoutTutorialSpeed.btnNext,
            binding.includeLayoutTutorialOverlay.rootView to binding.includeLayoutTutorialOverlay.btnNext,
            binding.includeLayoutTutorialDone.rootView to binding.includeLayoutTutorialDone.btnStartNow)
        // Each step ignores a tap for its first 1.5 s. After advancing 1500 ms, a second tap hides
        // it, and the 10 ms advance lets the hide run before the check.
        for ((step, button) in steps) {
            button.performClick()
            assertEquals("refused before 1.5 s", View.VISIBLE, step.visibility)
            advance(1500)
            button.performClick()
            advance(10)
            assertEquals(View.GONE, step.visibility)
        }
    }

    @Test
    fun setLiveWallpaperOpensCategoriesOrTheGridAsRemoteConfigSays() {
        // With the server's ads control, the button opens CateWallpaperActivity.
        activity.binding.btnSetLiveWallpaper.performClick()
        assertEquals(CateWallpaperActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)

        // A control whose nested, escaped remote-config JSON sets isNewFollow to false sends the
        // same button to WallpaperActivity instead.
        AdsManager.getInstance().setAdsControl("{\"isAds\":false,\"remoteConfigApp\":\"{\\\"isNewFollow\\\":false}\"}", activity)
        activity.binding.btnSetLiveWallpaper.performClick()
        assertEquals(WallpaperActivity::class.java.name,
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun privacyLinkOpensThePolicyInABrowser() {
        activity.binding.btnPrivacyPolicy.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("https://legal-info.example/", intent.dataString)
    }

    @Test
    fun fiveStarsAndYesOpenTheStorePageAndNeverAskAgain() {
        val rate = activity.binding.includeLayoutRate
        // Back before any wallpaper click leaves the popup hidden.
        activity.onBackPressed()
        assertEquals("no popup before the first wallpaper click", View.GONE, rate.rootViewLayoutRate.visibility)
        activity.binding.btnSetLiveWallpaper.performClick()
        // Drops the activity the click started, so the later check sees only the store intent.
        shadowOf(activity).clearNextStartedActivities()

        activity.onBackPressed()
        assertEquals(View.VISIBLE, rate.rootViewLayoutRate.visibility)
        activity.onBackPressed()
        assertEquals("back while shown hides it", View.GONE, rate.rootViewLayoutRate.visibility)
        // The third back shows the popup again so five stars can be tapped.
        activity.onBackPressed()
        rate.btnRate5Star.performClick()
        val dialog: Dialog = ShadowDialog.getLatestDialog()
        (dialog as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        advance(10)

        val intent = shadowOf(activity).nextStartedActivity
        assertEquals("market://details?id=" + activity.packageName, intent.dataString)
        assertEquals(View.GONE, rate.rootViewLayoutRate.visibility)
        // The flag is saved as false, so the following back finishes the activity without the
        // popup and starts nothing.
        assertFalse(Hawk.get<Boolean>(activity.keySaveIsShowPopupRate))
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun oneStarNeverAsksAgainAndLaterOnlyCloses() {
        activity.binding.btnSetLiveWallpaper.performClick()
        activity.onBackPressed()
        // Later only finishes the activity and saves no flag, so the popup may still appear on a
        // later visit.
        activity.binding.includeLayoutRate.btnRateLater.performClick()
        assertTrue(activity.isFinishing)
        assertFalse(Hawk.contains(activity.keySaveIsShowPopupRate))

        // One star saves the flag as false, just as five stars does.
        activity.binding.includeLayoutRate.btnRate1Star.performClick()
        assertFalse(Hawk.get<Boolean>(activity.keySaveIsShowPopupRate))
    }
}
