/*
 * Shows wallpaper categories as swipeable pages with matching tabs, keeps the wallpaper catalog as
 * a JSON string in Hawk, and sends a chosen wallpaper on to SettingLiveWallpaper after an ad.
 * onCreate reads the stored catalog through getWallpaperData, so fetchWallpaperData must already
 * have saved it; with nothing saved the pager gets an empty ListWallpaperData. nextReviewWallpaper
 * and the Yes button of showPopupWatchVideoAds put the same five extras on the intent and close
 * this screen. They differ only in the ad shown first: an interstitial or a video.
 * initWallpaperDataThumb unpacks a bundled thumbnail archive and records its folder in Hawk.
 */
package livewallpaper.wallpaper

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lib.managerstorage.ManagerStorage
import lib.managerstorage.OnGetStringFromUrlListener
import lib.mylibutils.MyLog

import livewallpaper.AppUtility
import livewallpaper.SettingLiveWallpaper

import main.game.AppConst

import qaz.sillysmiles.livewallpapers.BaseActivity
import qaz.sillysmiles.livewallpapers.R
import qaz.sillysmiles.livewallpapers.databinding.ActivityWallpaperBinding

class WallpaperActivity : BaseActivity() {
    val tag: String = javaClass.name
    lateinit var binding: ActivityWallpaperBinding
    /**
     * Index of the category page shown first, taken from the "CatePosition" extra and 0 when
     * absent.
     */
    var catePosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Hawk must be built before getWallpaperData reads from it a few lines below.
        if(!Hawk.isBuilt()) {
            Hawk.init(this).build()
        }

        if(intent != null) {
            catePosition = intent.getIntExtra("CatePosition", 0)
        }
        val wallpaperData = getWallpaperData()

        val wallpaperViewPagerAdapter = WallpaperViewPagerAdapter(this, wallpaperData)
        binding.viewPager.adapter = wallpaperViewPagerAdapter
        // Jumps straight to the requested category with no scroll animation; the adapter is set on
        // the line before.
        binding.viewPager.setCurrentItem(catePosition, false)
        // attach() runs this block once per tab. Each run adds its own selection listener bound to
        // that tab and its TextView, so three tabs register three listeners, and each one recolors
        // only its own title.
        TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
            val customView: View = LayoutInflater.from(this).inflate(R.layout.wallpaper_tab_title, null)
            val tabText = customView.findViewById<TextView>(R.id.tabText)
            tabText.text = wallpaperData.wallpaperData[position].titleDefault.toString()
            tab.customView = customView

            // Highlights the title of this tab while it is selected
            binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(p0: TabLayout.Tab?) {
                    if(p0 == tab) {
                        tabText.setTextColor(Color.parseColor("#FF8000"))
                    }
                }

                override fun onTabUnselected(p0: TabLayout.Tab?) {
                    if(p0 == tab) {
                        tabText.setTextColor(Color.BLACK)
                    }
                }

                override fun onTabReselected(p0: TabLayout.Tab?) {
                }

            })

        }.attach()

        binding.btnBack.setOnClickListener {
            // finish runs only from the first callback given to the interstitial call; the
            // trailing lambda does nothing.
            InstanceConnectLibWithAds.showInterstitialWithTime({
                finish()
            }, InstanceConnectLibWithAds.time60s) {

            }
        }

        InstanceConnectLibWithAds.loadAdsNative(binding.layoutAds, InstanceConnectLibWithAds.native180)

        // The posted task is not cancelled on destroy, so isDestroyed is checked before the
        // delayed banner fills the same layoutAds container that the native ad loaded into.
        Handler(Looper.getMainLooper()).postDelayed({
            if(!isDestroyed) {
                showBanner(binding.layoutAds, InstanceConnectLibWithAds.native180)
            }
        }, 5000)
    }

    /**
     * The extras are stored under the keys URL, SCALE_TYPE, PLAY_TYPE, URL_THUMB and EVENT, and
     * SettingLiveWallpaper has to read them under those same names. If no activity can be started,
     * the exception is swallowed and this screen stays open.
     */
    fun nextReviewWallpaper(url: String, scaleType: String, playType: String, urlImageThumb: String, eventCateDownloadPosition: String) {
        InstanceConnectLibWithAds.showInterstitialWithTime({
            try {
                // The callback can arrive after this activity is gone, so no intent is started in
                // that case.
                if(!isDestroyed) {
                    val intent = Intent(this, SettingLiveWallpaper::class.java).apply {
                        putExtra("URL", url)
                        putExtra("SCALE_TYPE", scaleType)
                        putExtra("PLAY_TYPE", playType)
                        putExtra("URL_THUMB", urlImageThumb)
                        putExtra("EVENT", eventCateDownloadPosition)
                    }
                    startActivity(intent)
                    finish()
                }
            }
            catch (_: ActivityNotFoundException) {

            }

        }, InstanceConnectLibWithAds.time60s, {
        }
        )
    }

    fun showPopupWatchVideoAds(url: String, scaleType: String, playType: String, urlImageThumb: String, eventCateDownloadPosition: String) {
        runOnUiThread {
            // An empty click listener makes the popup consume taps, so they do not reach the views
            // beneath it.
            binding.popupWatchVideoAds.setOnClickListener {

            }

            binding.popupWatchVideoAds.visibility = View.VISIBLE
            // The listeners are replaced each time the popup opens, so they always use the
            // arguments of the latest call.
            binding.btnNo.setOnClickListener {
                InstanceConnectLibWithAds.showInterstitialWithTime({
                   runOnUiThread {
                       binding.popupWatchVideoAds.visibility = View.GONE
                   }
                }, InstanceConnectLibWithAds.time60s) {

                }

            }
            binding.btnYes.setOnClickListener {
                // The screen moves on only from the first callback given to showVideo. Until then
                // the popup stays visible.
                InstanceConnectLibWithAds.showVideo({
                    runOnUiThread {
                        binding.popupWatchVideoAds.visibility = View.GONE
                        try {
                            if(!isDestroyed) {
                               val intent = Intent(this, SettingLiveWallpaper::class.java).apply {
                                    putExtra("URL", url)
                                    putExtra("SCALE_TYPE", scaleType)
                                    putExtra("PLAY_TYPE", playType)
                                    putExtra("URL_THUMB", urlImageThumb)
                                    putExtra("EVENT", eventCateDownloadPosition)
                                }
                                startActivity(intent)
                                finish()
                            }
                        }
                        catch (_: ActivityNotFoundException) {

                        }
                    }
                }) {

                }
            }
        }
    }

    // Back navigation is only possible through the back button
    override fun onBackPressed() {

    }

    companion object {
        const val KEY_SAVE_WALLPAPER_DATA = "KEY_SAVE_WALLPAPER_DATA_V8"
        const val KEY_COUNT_REQUEST_API_WALLPAPER_DATA = "KEY_COUNT_REQUEST_API_WALLPAPER_DATA_V8"
        /**
         * A non-empty cache triggers onDone at once. The network is then used only when the
         * counter has reached 10 or there was no cache. Example: cache present and count 3 stores
         * 4 with no request. Cache present and count 10 fetches, overwrites the cache and resets
         * the count to 0 without calling onDone again. No cache fetches and calls onDone on
         * success. onFail runs on any failed fetch, even after onDone already ran from the cache.
         */
        fun fetchWallpaperData(activity: Activity, onDone: () -> Unit, onFail: () -> Unit) {
            var isCallOnDone = false
            // Hawk is read here before the build check below, so the caller needs Hawk built
            // already.
            val stringWallpaperData = Hawk.get<String>(KEY_SAVE_WALLPAPER_DATA, "")
            if(stringWallpaperData.isNotEmpty()) {
                isCallOnDone = true
                onDone.invoke()
            }
            // Cached data is reused for up to 10 calls before it is fetched again
            val count = Hawk.get<Int>(KEY_COUNT_REQUEST_API_WALLPAPER_DATA, 0)
            if(count >= 10 || !isCallOnDone) {
                ManagerStorage.getStringFromUrl(activity,
                    AppConst.urlWallpaperData,
                    object : OnGetStringFromUrlListener {
                        override fun OnSuccessListener(str: String) {
                            MyLog.d("WallpaperActivity", "fetchWallpaperData str = $str")
                            // Builds Hawk if needed before writing, because this callback may run
                            // after a delay.
                            if(!Hawk.isBuilt()) {
                                Hawk.init(activity).build()
                            }
                            Hawk.put(KEY_SAVE_WALLPAPER_DATA, str)
                            Hawk.put(KEY_COUNT_REQUEST_API_WALLPAPER_DATA, 0)
                            MyLog.d("WallpaperActivity", "fetchWallpaperData reset count")
                            if(!isCallOnDone) {
                               onDone.invoke()
                            }
                        }

                        override fun OnFailListener() {
                            onFail.invoke()
                        }

                    })
            }
            else {
                Hawk.put(KEY_COUNT_REQUEST_API_WALLPAPER_DATA, count+1)
                MyLog.d("WallpaperActivity", "fetchWallpaperData count = ${count+1}")
            }
        }

        /**
         * Returns an empty ListWallpaperData when nothing is cached or the JSON fails to parse, so
         * callers get an object rather than an exception.
         */
        fun getWallpaperData(): ListWallpaperData {
            try {
                val stringWallpaperData = Hawk.get<String>(KEY_SAVE_WALLPAPER_DATA, "")
                if(stringWallpaperData.isNullOrEmpty()) {
                    return ListWallpaperData()
                }
                val gson: Gson = Gson()
                val listWallpaperData: ListWallpaperData = gson.fromJson(stringWallpaperData, ListWallpaperData::class.java)
                MyLog.d("WallpaperActivity", "listWallpaperData = ${listWallpaperData.wallpaperData}")
                return listWallpaperData
            }
            catch (e: Exception) {
                MyLog.e(e.toString())
            }
            return ListWallpaperData()
        }

        fun initWallpaperDataThumb(activity: Activity) {
            val time = System.currentTimeMillis()
            MyLog.d("initWallpaperDataThumb", "initWallpaperDataThumb")
            val zipFileName = "WallpaperDataThumb_2.zip"
            // Copies the archive out of the assets into internal storage, then unzips it
            // synchronously, and the elapsed milliseconds are logged.
            val zipFilePath = AppUtility.copyAssetToInternalStorage(activity, zipFileName, zipFileName, false)
            MyLog.d("initWallpaperDataThumb", "zipFilePath = $zipFilePath")

            val extractDir = activity.filesDir.path + "/Extract/"
            // This path assumes the archive unpacks into a top-level folder named
            // WallpaperDataThumb_2 under Extract.
            val wallpaperFolderPath = activity.filesDir.path + "/Extract/WallpaperDataThumb_2/"
            MyLog.d("initWallpaperDataThumb", "destDirectory = $extractDir")
            MyLog.d("initWallpaperDataThumb", "wallpaperDataThumbDirectory = $wallpaperFolderPath")
            AppUtility.unzip(zipFilePath, extractDir)
            MyLog.d("initWallpaperDataThumb", "Time = ${System.currentTimeMillis() - time}")
            // Other screens can find the thumbnails through the "PathWallpaperDataThumb" key.
            Hawk.put("PathWallpaperDataThumb", wallpaperFolderPath)
        }
    }

}
