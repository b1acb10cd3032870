/*
 * Robolectric tests of the category screen and the wallpaper grid. Before each test the stub
 * server is started and its two JSON answers are put into Hawk, so the activities start with that
 * data already cached. Each test drives real views through the activities' bindings and checks the
 * intents the shadow activity records. The helpers launchGrid, grid and item lead from a
 * CatePosition extra to a laid-out RecyclerView and the row at one adapter position.
 */
package qaz.sillysmiles.livewallpapers

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.ConnectivityManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.orhanobut.hawk.Hawk
import livewallpaper.SettingLiveWallpaper
import livewallpaper.wallpaper.CateWallpaperActivity
import livewallpaper.wallpaper.WallpaperActivity
import livewallpaper.wallpaper.WallpaperAdapter
import livewallpaper.wallpaper.WallpaperFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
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

/** Category screen and wallpaper grid, fed by the stub server's data as the app caches it. */
@RunWith(RobolectricTestRunner::class)
class WallpaperListTest {
    @Before
    fun cacheServerData() {
        // The server starts before anything is cached, so the URLs in the cached data point at a
        // running server.
        TestSupport.startServer()
        // The key comes from WallpaperActivity, so it is the same entry that getWallpaperData
        // reads in rewardPositionsNeedACommaList.
        Hawk.put(WallpaperActivity.KEY_SAVE_WALLPAPER_DATA, TestSupport.serverFile("api/wallpaper_data.json").readText())
        Hawk.put(TestSupport.KEY_ADS_CONTROL, TestSupport.serverFile("api/ads_control.json").readText())
    }

    @Test
    fun categoryScreenListsEachCategoryAndOpensTheGridAtIt() {
        val activity = Robolectric.buildActivity(CateWallpaperActivity::class.java).setup().get()
        val content = activity.binding.layoutContent
        // Rows are added after setup, so the test polls until both exist; asserting the result
        // makes a timeout fail the test instead of reading missing children.
        assertTrue(runUntil { content.childCount == 2 })
        val titles = (0..1).map { content.getChildAt(it).findViewById<TextView>(R.id.txtName).text.toString() }
        assertEquals(listOf("Cute Videos", "Calm Photos"), titles)
        val icons = (0..1).map {
            // createdFromResId tells which resource the icon came from, so the video and photo
            // categories are told apart without comparing pixels.
            shadowOf(content.getChildAt(it).findViewById<ImageView>(R.id.imageCateType).drawable).createdFromResId
        }
        assertEquals(listOf(R.drawable.icon_type_cate_video, R.drawable.icon_type_cate_photo), icons)

        // Row 1 is the second category, so the grid must open with CatePosition 1, and the
        // category screen must finish.
        content.getChildAt(1).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WallpaperActivity::class.java.name, intent.component!!.className)
        assertEquals(1, intent.getIntExtra("CatePosition", -1))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun categoryScreenClosesWithoutDataAndOnBack() {
        // With no cached data the screen finishes itself during setup.
        Hawk.delete(WallpaperActivity.KEY_SAVE_WALLPAPER_DATA)
        assertTrue(Robolectric.buildActivity(CateWallpaperActivity::class.java).setup().get().isFinishing)

        // The data is cached again, so this second screen opens normally and only the back
        // handling is tested.
        cacheServerData()
        val activity = Robolectric.buildActivity(CateWallpaperActivity::class.java).setup().get()
        activity.onBackPressed()
        assertFalse("system back is ignored", activity.isFinishing)
        activity.binding.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }

    private fun launchGrid(catePosition: Int): WallpaperActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), WallpaperActivity::class.java)
            .putExtra("CatePosition", catePosition)
        return Robolectric.buildActivity(WallpaperActivity::class.java, intent).setup().get()
    }

    private fun grid(activity: WallpaperActivity, position: Int): RecyclerView {
        lateinit var recycler: RecyclerView
        // Fragments are matched by positionCate rather than by order. The RecyclerView is kept on
        // every pass, and the wait ends only once it has laid-out children.
        assertTrue(runUntil {
            val fragment = activity.supportFragmentManager.fragments
                .filterIsInstance<WallpaperFragment>().firstOrNull { it.positionCate == position }
            val view = fragment?.view?.findViewById<RecyclerView>(R.id.recyclerView)
            if (view != null) recycler = view
            view != null && view.childCount > 0
        })
        return recycler
    }

    private fun item(recycler: RecyclerView, position: Int): View {
        // findViewHolderForAdapterPosition gives null for rows that are not laid out, so the row
        // is scrolled to and time advanced first.
        recycler.scrollToPosition(position)
        advance(10)
        return recycler.findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun gridShowsATabPerCategoryAndOpensThePreviewWithItsSettings() {
        val activity = launchGrid(1)
        val tabs = activity.binding.tabLayout
        assertEquals(2, tabs.tabCount)
        val tabText = { i: Int -> tabs.getTabAt(i)!!.customView!!.findViewById<TextView>(R.id.tabText) }
        assertEquals("Cute Videos", tabText(0).text.toString())
        // CatePosition 1 selects the second tab, whose text is orange; selecting tab 0 later turns
        // it black.
        assertEquals(1, tabs.selectedTabPosition)
        assertEquals(Color.parseColor("#FF8000"), tabText(1).currentTextColor)

        val recycler = grid(activity, 1)
        assertEquals(3, recycler.adapter!!.itemCount)
        // Adapter position 2 is the third photo, so the expected file is photo_calm/3.jpg (1-based
        // names).
        item(recycler, 2).findViewById<View>(R.id.imageView).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(SettingLiveWallpaper::class.java.name, intent.component!!.className)
        assertEquals(TestSupport.BASE_URL + "files/photo_calm/3.jpg", intent.getStringExtra("URL"))
        assertEquals("FIX_WIDTH", intent.getStringExtra("SCALE_TYPE"))
        assertEquals("START", intent.getStringExtra("PLAY_TYPE"))
        // The thumbnail is taken from the extracted folder while that folder holds it.
        assertTrue("extracted local thumb", intent.getStringExtra("URL_THUMB")!!
            .endsWith("/Extract/WallpaperDataThumb_2/photo_calm/thumb/3.jpg"))
        assertEquals("photo_calm_3", intent.getStringExtra("EVENT"))
        // The thumbnail path is pointed where nothing exists, and item 2 is rebound, so the
        // adapter must fall back to the server's thumb URL.
        Hawk.put("PathWallpaperDataThumb", "/no/extracted/thumbs/")
        recycler.adapter!!.notifyItemChanged(2)
        advance(10)
        item(recycler, 2).findViewById<View>(R.id.imageView).performClick()
        assertEquals("else the server's thumb", TestSupport.BASE_URL + "files/photo_calm/thumb/3.jpg",
            shadowOf(activity).nextStartedActivity.getStringExtra("URL_THUMB"))

        tabs.getTabAt(0)!!.select()
        assertEquals(Color.BLACK, tabText(1).currentTextColor)
    }

    @Test
    fun rewardItemAsksFirstAndNoNetworkTapDoesNothing() {
        val activity = launchGrid(0)
        val recycler = grid(activity, 0)
        val badges = (0..2).map { item(recycler, it).findViewById<View>(R.id.iconVideo).visibility }
        // The data's reward list "2,3" is 1-based, so adapter positions 1 and 2 show the badge and
        // position 0 does not.
        assertEquals(listOf(View.GONE, View.VISIBLE, View.VISIBLE), badges)

        // A reward item opens the ad popup instead of the preview; No hides it and starts nothing.
        item(recycler, 1).findViewById<View>(R.id.imageView).performClick()
        assertEquals(View.VISIBLE, activity.binding.popupWatchVideoAds.visibility)
        activity.binding.btnNo.performClick()
        assertEquals(View.GONE, activity.binding.popupWatchVideoAds.visibility)
        assertNull(shadowOf(activity).nextStartedActivity)

        item(recycler, 1).findViewById<View>(R.id.imageView).performClick()
        // After Yes, the same item opens its preview, video_cute/2.mp4.
        activity.binding.btnYes.performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TestSupport.BASE_URL + "files/video_cute/2.mp4", intent.getStringExtra("URL"))

        val connectivity = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network counts as offline, so even the free item 0 starts nothing and
        // shows no popup.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        item(recycler, 0).findViewById<View>(R.id.imageView).performClick()
        assertNull(shadowOf(activity).nextStartedActivity)
        assertEquals(View.GONE, activity.binding.popupWatchVideoAds.visibility)
    }

    @Test
    fun rewardPositionsNeedACommaList() {
        val json = TestSupport.serverFile("api/wallpaper_data.json").readText()
        // The activity is launched with the full data and only serves as the adapter's context.
        val activity = launchGrid(0)
        // Each adapter is built after Hawk.put, so it reads the edited data. A lone "2" has no
        // comma and gives null, while " 2, 3" gives ["2", "3"] with the spaces trimmed.
        Hawk.put(WallpaperActivity.KEY_SAVE_WALLPAPER_DATA, json.replace("\"2,3\"", "\"2\""))
        assertNull(WallpaperAdapter(activity, 0, WallpaperActivity.getWallpaperData()).listPositionVideoReward)
        Hawk.put(WallpaperActivity.KEY_SAVE_WALLPAPER_DATA, json.replace("\"2,3\"", "\" 2, 3\""))
        assertEquals(listOf("2", "3"),
            WallpaperAdapter(activity, 0, WallpaperActivity.getWallpaperData()).listPositionVideoReward)
    }
}
