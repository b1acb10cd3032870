/*
 * Shows a list of wallpaper categories taken from WallpaperActivity.getWallpaperData(), and closes
 * at once when that list is empty. For each category, an IO coroutine inflates an item view and
 * builds its cover URL. The binding, the click handling and adding the view to the layout then
 * happen on the UI thread. Tapping an item or the back button first goes through a timed
 * interstitial, then opens WallpaperActivity for that category or closes this screen. A native ad
 * loads right away, and a banner is requested five seconds later if the activity still exists.
 */
package livewallpaper.wallpaper

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.bumptech.glide.Glide
import com.orhanobut.hawk.Hawk
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds
import java.util.concurrent.ExecutionException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import qaz.sillysmiles.livewallpapers.BaseActivity
import qaz.sillysmiles.livewallpapers.R
import qaz.sillysmiles.livewallpapers.databinding.ActivityCateWallpaperBinding
import qaz.sillysmiles.livewallpapers.databinding.CateWallpaperItemBinding

class CateWallpaperActivity : BaseActivity() {
    lateinit var binding: ActivityCateWallpaperBinding
    val tag = javaClass.name

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityCateWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The isBuilt check lets Hawk be built only once per process, even when this screen opens
        // again.
        if (!Hawk.isBuilt()) {
            Hawk.init(this).build()
        }
        val wallpaperData = WallpaperActivity.getWallpaperData()
        if (wallpaperData.wallpaperData.size == 0) {
            finish()
            return
        }
        fillData(wallpaperData)

        binding.btnBack.setOnClickListener {
            InstanceConnectLibWithAds.showInterstitialWithTime({
                finish()
            }, InstanceConnectLibWithAds.time60s, {})
        }

        InstanceConnectLibWithAds.loadAdsNative(binding.layoutAds, InstanceConnectLibWithAds.native180)

        // The 5000 ms delay runs on the main looper, and isDestroyed stops the banner from going
        // into a finished activity.
        Handler(Looper.getMainLooper()).postDelayed({
            if (!isDestroyed) {
                showBanner(binding.layoutAds, InstanceConnectLibWithAds.native180)
            }
        }, 5000)

    }

    private fun fillData(listWallpaperData: ListWallpaperData) {
        GlobalScope.launch(Dispatchers.IO) {
            try {
                listWallpaperData.wallpaperData.forEachIndexed { index, data ->
                    if (isDestroyed) return@launch
                    val itemBinding = CateWallpaperItemBinding.inflate(layoutInflater)
                    // Example: rootUrl "A/", rootFolder "B/" and cateFolder "C" give
                    // "A/B/C/cover.png". A non-empty rootUrlReplace "R/" replaces only rootUrl,
                    // giving "R/B/C/cover.png".
                    var root = listWallpaperData.rootUrl + listWallpaperData.rootFolder
                    if (data.rootUrlReplace.isNotEmpty()) {
                        root = data.rootUrlReplace + listWallpaperData.rootFolder
                    }

                    val url = root + data.cateFolder + "/cover.png"
                    // Blocks are posted from one coroutine in index order, so items are added in
                    // list order.
                    runOnUiThread {
                        // Glide refuses a load for a destroyed activity.
                        if (isDestroyed) return@runOnUiThread
                        itemBinding.imageCover.setImageResource(R.drawable.cover_default)
                        Glide.with(itemBinding.imageCover).load(url)
                            .placeholder(R.drawable.cover_default)
                            .into(itemBinding.imageCover)
                        itemBinding.txtName.text = data.titleDefault
                        if (data.typeWallpaper == WallpaperType.PHOTO.toString()) {
                            itemBinding.imageCateType.setImageResource(R.drawable.icon_type_cate_photo)
                        } else {
                            itemBinding.imageCateType.setImageResource(R.drawable.icon_type_cate_video)
                        }

                        binding.layoutContent.addView(itemBinding.root)
                        itemBinding.root.setOnClickListener {
                            // The index is the category's position in wallpaperData, sent to
                            // WallpaperActivity under the "CatePosition" extra.
                            clickToCate(index)
                        }
                    }
                }
            } catch (e: ExecutionException) {

            }
        }
    }

    // System back is ignored; leaving goes through the back button.
    override fun onBackPressed() {
    }

    fun clickToCate(catePosition: Int) {
        InstanceConnectLibWithAds.showInterstitialWithTime({
            try {
                val intent = Intent(this, WallpaperActivity::class.java)
                intent.putExtra("CatePosition", catePosition)
                startActivity(intent)
                // Finishing here means returning from WallpaperActivity skips this list.
                finish()
            } catch (e: ActivityNotFoundException) {

            }

        }, InstanceConnectLibWithAds.time60s, {})

    }

}
