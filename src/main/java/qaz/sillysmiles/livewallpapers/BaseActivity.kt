/*
 * Shows a bottom banner for ten seconds in a given container, then swaps it for a native ad.
 * onCreate must run first: it computes the adaptive banner size from the screen width and picks
 * the banner unit id, using the first non-empty AdsManager id over the string resource. showBanner
 * checks the ads manager and remote config, then loadBanner builds a fresh AdView in the shared
 * adView field and requests a collapsible ad.
 */
package qaz.sillysmiles.livewallpapers

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.View
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity

import com.google.ads.mediation.admob.AdMobAdapter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import g3.moduleadsmanager.AdsManager
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import lib.admob.NativeLoaderCache

import main.game.GlobalApplication

open class BaseActivity : AppCompatActivity() {
    /**
     * Holds the latest banner built by loadBanner; each load replaces it, and the delayed swap and
     * onDestroy both destroy it.
     */
    var adView: AdView? = null


    /**
     * Set in onCreate from the full screen width, because no view is passed to getAdSize.
     */
    var adSizeBanner : AdSize? = null
    var keyBanner = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        adSizeBanner = getAdSize(null)
        keyBanner = resources.getString(R.string.admob_id_banner)
        // Prefer the first banner id from the ads manager when one is configured
        AdsManager.getInstance().adsControl?.adMobID?.listIdBanner?.let {
            if (it.size != 0) {
                try {
                    if (it[0].idAds.length > 0) {
                        keyBanner = it[0].idAds
                    }
                } catch (e: Exception) {
                }
            }
        }

    }




    override fun onDestroy() {
        // The banner goes with the screen, also when its ten-second swap has not run yet.
        adView?.destroy()
        super.onDestroy()
    }

    private fun getAdSize(rlAdContent : View? = null): AdSize {
        // Determine the screen width (less decorations) to use for the ad width.
        val display = windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)

        val density = outMetrics.density

        // A missing or not yet measured view gives 0, so the screen width is used instead.
        var adWidthPixels = rlAdContent?.width?.toFloat() ?: 0f
        if (adWidthPixels == 0f) {
            adWidthPixels = outMetrics.widthPixels.toFloat()
        }

        // Converts pixels to dp; for example 1080 px at density 2.75 gives 392 dp.
        val adWidth = (adWidthPixels / density).toInt()

        // Get adaptive ad size and return for setting on the ad view.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth)

    }

    // Shows a banner for a while, then replaces it with a native ad
    fun showBanner(layoutAds: LinearLayout , nativeSize: Int) {
        // Nothing is loaded when the ads manager reports true here, nor when remote config is
        // missing or has banners turned off.
        if(AdsManager.getInstance().isRequireSubmitRequestAdMob(this)){
            return
        }


        val config = GlobalApplication.remoteConfigApp ?: return
        if(!config.isBanner){
            return
        }


        this@BaseActivity.loadBanner(object : AdListener(){
            override fun onAdLoaded() {
                super.onAdLoaded()

                // Clears the container before adding, so the banner is its only child.
                this@BaseActivity.runOnUiThread {
                    NativeLoaderCache.removeLayoutAds(this@BaseActivity , layoutAds)
                    layoutAds.removeAllViews()
                    layoutAds.addView(adView!!)

                    // After ten seconds the banner is removed and destroyed, and a native ad of
                    // nativeSize loads into the same container; a destroyed activity skips this.
                    Handler(Looper.getMainLooper()).postDelayed({
                        if(this@BaseActivity.isDestroyed){
                            return@postDelayed
                        }

                        layoutAds.removeAllViews()
                        adView?.destroy()
                        InstanceConnectLibWithAds.loadAdsNative(layoutAds, nativeSize)
                    },10000L)
                }

            }
        })

    }

    private fun loadBanner(adListener: AdListener?) {
        // Uses the defaults: the onCreate banner size and keyBanner as unit id.
        loadBanner(null, null, adListener)
    }

    private fun loadBanner(adSize: AdSize? = null, keyAd : String? =null,
                        adListener: AdListener?) {
        adView = AdView(this).apply {
            adUnitId = keyAd ?: keyBanner

        }


        // An explicit size wins, otherwise the onCreate size; with neither, no size is set.
        if(adSize!=null){
            adView?.setAdSize(adSize)
        }else if (adSizeBanner != null){
            adView?.setAdSize(adSizeBanner!!)
        }

        // collapsible ads
        val extras = Bundle()
        // Requests a collapsible banner anchored at the bottom through the AdMob adapter extras.
        extras.putString("collapsible", "bottom")
        val adRequest = AdRequest.Builder()
            .addNetworkExtrasBundle(AdMobAdapter::class.java, extras)
            .build()



        adView?.adListener = adListener
        adView?.loadAd(adRequest)

    }
}
