// Stand-in for the library that connects screens to the ads manager: hands each request on to the
// functions the app gives it in init; before init, show calls go straight to their callback.
package g3.moduleconnectlibwithads

import android.widget.FrameLayout
import android.widget.LinearLayout

object InstanceConnectLibWithAds {
    const val nativeSmall = 1
    const val nativeLager = 2
    const val native180 = 3

    var time30s = 30000
    var time60s = 60000
    var time90s = 90000
    var timeIsSubmitAdMob = 90000

    private var onLoadNative: ((Int?, LinearLayout?, Int?, Int, Boolean, Int?) -> Unit)? = null
    private var onLoadNativeIsNull: ((Int?, LinearLayout?, Int?, Int, Boolean, Int?) -> Unit)? = null
    private var onShowInterstitial: ((() -> Unit, Int, () -> Unit) -> Unit)? = null
    private var onShowVideoReward: ((() -> Unit, () -> Unit, FrameLayout?, () -> Unit) -> Unit)? = null
    private var isShowLoadingVideo: (() -> Boolean)? = null
    private var isShowInterstitial = false
    private var isShowVideo = false

    fun init(
        onLoadNative: (Int?, LinearLayout?, Int?, Int, Boolean, Int?) -> Unit,
        onShowInterstitial: (() -> Unit, Int, () -> Unit) -> Unit,
        onShowVideoReward: (() -> Unit, () -> Unit, FrameLayout?, () -> Unit) -> Unit,
        isShowLoadingVideo: () -> Boolean,
        time30s: Int,
        time60s: Int,
        time90s: Int
    ) {
        this.onLoadNative = onLoadNative
        this.onShowInterstitial = onShowInterstitial
        this.onShowVideoReward = onShowVideoReward
        this.isShowLoadingVideo = isShowLoadingVideo
        this.time30s = time30s
        this.time60s = time60s
        this.time90s = time90s
    }

    /** Used for native requests that come before init. */
    fun setOnLoadNativeIsNull(onLoadNativeIsNull: (Int?, LinearLayout?, Int?, Int, Boolean, Int?) -> Unit) {
        this.onLoadNativeIsNull = onLoadNativeIsNull
    }

    fun setShowInterstitial(isShow: Boolean) {
        isShowInterstitial = isShow
    }

    fun setShowVideo(isShow: Boolean) {
        isShowVideo = isShow
    }

    fun showInterstitialWithTime(callback: () -> Unit, time: Int, onShow: () -> Unit) {
        val show = onShowInterstitial
        if (show != null) show(callback, time, onShow) else callback()
    }

    /** A time of 0 means show without a timing check. */
    fun showInterstitial(callback: () -> Unit) {
        showInterstitialWithTime(callback, 0, {})
    }

    fun showVideo(onReward: () -> Unit, onClose: () -> Unit) {
        val show = onShowVideoReward
        if (show != null) show(onClose, onReward, null, {}) else onReward()
    }

    fun loadAdsNative(layout: LinearLayout?, type: Int) {
        load(null, layout, type)
    }

    fun loadAdsNative(layoutId: Int, layout: LinearLayout?, type: Int) {
        load(layoutId, layout, type)
    }

    private fun load(layoutId: Int?, layout: LinearLayout?, type: Int) {
        (onLoadNative ?: onLoadNativeIsNull)?.invoke(layoutId, layout, type, 1, false, null)
    }

    /** No splash or big interstitial to load. */
    fun loadSplashInterstitialAndBig() {
    }
}
