/*
 * Previews a wallpaper passed in through intent extras, shows a loading overlay with simulated
 * progress, and on Apply stores the file in app storage and opens the system live wallpaper
 * picker. A Glide thumbnail load fills the preview and, once ready, makes a blurred background
 * copy; its readiness flag lets the countdown end early. When the countdown ends,
 * countDownTimerFinish hides the loading layout and loadResourceDone switches the ad layouts.
 * Apply runs handleItemClick, then downloadFile when no cached copy exists, then reloadResource,
 * which saves the choice in Hawk and starts the picker from the callback given to
 * showInterstitialWithTime.
 */
package livewallpaper

import android.app.WallpaperManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.exoplayer.ExoPlayer
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.downloader.OnDownloadListener
import com.downloader.PRDownloader
import com.google.android.renderscript.Toolkit
import com.orhanobut.hawk.Hawk
import g3.moduleadsmanager.AdsManager
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds
import java.io.File
import java.util.concurrent.ExecutionException
import kotlin.random.Random
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import lib.myfirebase.MyFirebase
import lib.mylibutils.MyLog
import livewallpaper.wallpaper.CateWallpaperActivity
import livewallpaper.wallpaper.WallpaperActivity
import livewallpaper.wallpaper.WallpaperPlayType
import livewallpaper.wallpaper.WallpaperScaleType
import main.game.GlobalApplication
import mylibsutil.util.UtilLib
import qaz.sillysmiles.livewallpapers.BaseActivity
import qaz.sillysmiles.livewallpapers.R
import qaz.sillysmiles.livewallpapers.databinding.ActivitySettingLiveWallpaperBinding

class SettingLiveWallpaper : BaseActivity() {
    /**
     * Log tag used by handleItemClick.
     */
    val tag = "SettingLiveWallpaper"

    companion object {
        /**
         * Hawk key for an alternating flag: onCreate reads it with a default of false and writes
         * its negation at the end, so the 180-layout ad path changes between consecutive
         * creations.
         */
        val KEY_IS_SHOW_LAYOUT_ADS_180 = "KEY_IS_SHOW_LAYOUT_ADS_180"
    }


    lateinit var binding: ActivitySettingLiveWallpaperBinding

    private var exoPlayer: ExoPlayer? = null

    var url: String? = null
    var scaleType: String? = null
    var playType: String? = null
    var urlImageThumb: String? = null
    /**
     * Set by the thumbnail's onResourceReady; onTick reads it and may stop the countdown early
     * only after this is true.
     */
    var isThumbWhenReady = false
    /**
     * Set by countDownTimerFinish and cleared by the first btnLoadDone callback, so that callback
     * runs the ad-layout path once and later callbacks open the picker.
     */
    var isCallFromCountDownTimer = false
    /**
     * Optional Firebase event name taken from the "EVENT" extra and sent when Apply is tapped.
     */
    var keyEvent: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read before the flag is overwritten at the end of onCreate, so this whole screen uses
        // the value left by the previous creation.
        val isShowLayoutAds180 = Hawk.get(KEY_IS_SHOW_LAYOUT_ADS_180, false)
        binding = ActivitySettingLiveWallpaperBinding.inflate(layoutInflater)
        setContentView(binding.root)

        if (intent == null) {
            finish()
        }

        url = intent.getStringExtra("URL")
        scaleType = intent.getStringExtra("SCALE_TYPE")
        playType = intent.getStringExtra("PLAY_TYPE")
        urlImageThumb = intent.getStringExtra("URL_THUMB")
        keyEvent = intent.getStringExtra("EVENT")

        if (url.isNullOrEmpty()) {
            finish()
        }
        // Missing scale and play types fall back to CENTER_CROP and RESTART, so the later `!!` in
        // btnApply does not hit null for them.
        if (scaleType.isNullOrEmpty()) {
            scaleType = WallpaperScaleType.CENTER_CROP.toString()
        }
        if (playType.isNullOrEmpty()) {
            playType = WallpaperPlayType.RESTART.toString()
        }
        // A null thumbnail URL is replaced so the `!!` in btnApply and countDownTimerFinish does
        // not fail.
        if (urlImageThumb.isNullOrEmpty()) {
            urlImageThumb = ""
        }

        //set size layout image view depend image size
        val whWallpaper = ManagerResource.getWHWallpaper(this)
        val params = binding.imageView.layoutParams as ConstraintLayout.LayoutParams
        // With the "H," prefix, ConstraintLayout derives the height from the width using the
        // ratio; for whWallpaper 1080x1920 the string is "H,1080:1920", so a 540 px wide view gets
        // 960 px height.
        params.dimensionRatio = "H," + whWallpaper.x + ":" + whWallpaper.y //W:H
        binding.imageView.layoutParams = params


        //init imageview thumb and background blur
        val builder: RequestBuilder<Drawable?> = Glide.with(binding.imageView)
            .load(urlImageThumb)
            .addListener(object : RequestListener<Drawable?> {
                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable?>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    isThumbWhenReady = true
                    // futureTarget.get() blocks until the bitmap arrives, so this second load runs
                    // in a coroutine instead of on the main thread.
                    GlobalScope.launch {
                        try {
                            val futureTarget = Glide.with(this@SettingLiveWallpaper)
                                .asBitmap()
                                .load(urlImageThumb)
                                .submit()
                            val bitmap = futureTarget.get()
                            bitmap?.let {
                                // Integer division shrinks the image to a third before blurring,
                                // e.g. 900x1600 becomes 300x533, so the blur processes far fewer
                                // pixels.
                                var b: Bitmap =
                                    Bitmap.createScaledBitmap(
                                        bitmap,
                                        bitmap.width / 3,
                                        bitmap.height / 3,
                                        true
                                    )
                                // Radius 24 is inside the 1 to 25 range the Toolkit blur accepts.
                                b = Toolkit.blur(b, 24)
                                // The ImageView is touched only on the UI thread, because the
                                // coroutine runs elsewhere.
                                runOnUiThread { binding.imageViewBlur.setImageBitmap(b) }
                            }

                        } catch (e: ExecutionException) {
                        }
                    }
                    // Returning false lets Glide still place the drawable into imageView itself.
                    return false
                }

                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable?>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false keeps Glide's default failure handling; isThumbWhenReady
                    // stays false, so only onFinish ends the countdown.
                    return false
                }
            })
        builder.into(binding.imageView)

        startTimer()

        if (!Hawk.isBuilt()) {
            Hawk.init(this).build()
        }

        MyWallpaperService.settingChange()

        binding.btnBack.setOnClickListener {

            // After the interstitial callback, the remote config picks the next screen:
            // isNewFollow opens CateWallpaperActivity, and a null config or false flag opens
            // WallpaperActivity.
            InstanceConnectLibWithAds.showInterstitialWithTime(
                callback = {
                    try {
                        val remoteConfig = GlobalApplication.remoteConfigApp
                        if (remoteConfig != null && remoteConfig.isNewFollow) {
                            val intent = Intent(this, CateWallpaperActivity::class.java)
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, WallpaperActivity::class.java)
                            startActivity(intent)
                        }
                        finish()

                    } catch (e: ActivityNotFoundException) {
                    }
                }, InstanceConnectLibWithAds.time60s, {}
            )
        }

        binding.btnApply.setOnClickListener {
            // Copying the mutable property into a local lets the null check smart-cast it.
            val keyEvent = this.keyEvent
            if (keyEvent != null) {
                MyLog.d("keyEvent", "keyEvent = $keyEvent")
                MyFirebase.sendEvent(this, keyEvent)
            }
            // scaleType, playType and urlImageThumb were given non-null values in onCreate; url
            // relies on the earlier check.
            handleItemClick(url!!, scaleType!!, playType!!, urlImageThumb!!)
        }

        binding.btnChooseLiveWallpaper.setOnClickListener {
            InstanceConnectLibWithAds.showInterstitialWithTime(
                callback = {
                    try {
                        val remoteConfig = GlobalApplication.remoteConfigApp
                        if (remoteConfig != null && remoteConfig.isNewFollow) {
                            val intent = Intent(this, CateWallpaperActivity::class.java)
                            startActivity(intent)
                        } else {
                            val intent = Intent(this, WallpaperActivity::class.java)
                            startActivity(intent)
                        }
                        finish()

                    } catch (e: ActivityNotFoundException) {
                    }
                }, InstanceConnectLibWithAds.time30s, {}
            )
        }

        // Shows layoutAds at once, then leaves the rest to the interstitial callback, whose branch
        // depends on whether the countdown has just finished.
        binding.btnLoadDone.setOnClickListener {
            binding.loadingLoadResource.visibility = View.GONE
            binding.layoutAds.visibility = View.VISIBLE

            InstanceConnectLibWithAds.showInterstitialWithTime(
                callback = {
                    if (isCallFromCountDownTimer) {
                        isCallFromCountDownTimer = false

                        runOnUiThread {
                            // The 180 layout is used only when the previous creation left the flag
                            // true and AdsManager reports no required submit; it stays 3000 ms,
                            // then layoutAds returns and the banner follows 3000 ms later.
                            if (isShowLayoutAds180 && !AdsManager.getInstance().isRequireSubmitRequestAdMob(this)) {
                                InstanceConnectLibWithAds.loadAdsNative(
                                    R.layout.admob_native_ad_180_layout_3,
                                    binding.layoutAds180,
                                    InstanceConnectLibWithAds.native180
                                )

                                binding.layoutAds.visibility = View.GONE
                                binding.layoutAds180.visibility = View.VISIBLE

                                Handler(Looper.getMainLooper()).postDelayed({
                                    // The posted runnable can fire after the activity is gone, so
                                    // it stops instead of touching binding.
                                    if (isDestroyed) {
                                        return@postDelayed
                                    }
                                    binding.layoutAds.visibility = View.VISIBLE
                                    binding.layoutAds180.visibility = View.GONE

                                    startDelayLoadBanner()
                                }, 3000)
                            } else {
                                binding.layoutAds.visibility = View.VISIBLE
                                binding.layoutAds180.visibility = View.GONE

                                startDelayLoadBanner()
                            }
                        }
                    } else {
                        try {
                            // Any exception from starting the picker, for example no activity to
                            // handle it, is swallowed, and the screen stays as it is.
                            val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                            intent.putExtra(
                                WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                                    this,
                                    VideoWallpaperService::class.java
                                )
                            )
                            startActivity(intent)

                        } catch (ex: Exception) {
                        }
                    }
                }, InstanceConnectLibWithAds.time60s, {}
            )

        }
        // First small native ad into layoutAds, loaded while the countdown overlay is still
        // showing.
        InstanceConnectLibWithAds.loadAdsNative(
            binding.layoutAds, InstanceConnectLibWithAds.nativeSmall
        )

        //save flag
        Hawk.put(KEY_IS_SHOW_LAYOUT_ADS_180, !isShowLayoutAds180)
    }

    /**
     * Delays showBanner into layoutAds by 3000 ms and skips it if the activity was destroyed
     * meanwhile.
     */
    fun startDelayLoadBanner() {
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDestroyed) return@postDelayed

            showBanner(binding.layoutAds, InstanceConnectLibWithAds.nativeSmall)

        }, 3000)
    }

    private var countDownTimer: CountDownTimer? = null
    private fun startTimer() {
        // Cancelling first ensures only one timer ticks, even if startTimer runs again.
        cancelTimer()

        // An empty click listener makes the overlay clickable, so taps on it do not reach the
        // buttons underneath.
        binding.loadingLoadResource.setOnClickListener {}
        binding.txtPercent.setText("0 %")
        binding.loadingLoadResource.visibility = View.VISIBLE

        // nextInt's upper bound is exclusive, so the early-finish threshold is 15 to 24 percent.
        val numberLoadDone = Random.nextInt(15, 25)
        val COUNTDOWN_TIME = 10000L
        // Ten seconds total with a tick about every 33 ms, roughly thirty text updates per second.
        countDownTimer = object : CountDownTimer(COUNTDOWN_TIME, 33) {
            override fun onTick(millisUntilFinished: Long) {
                MyLog.d("CountDownTimer", "millisUntilFinished = $millisUntilFinished")

                // Elapsed fraction as a percentage; with millisUntilFinished 8000 it is (2000 /
                // 10000) * 100 = 20.
                val percent =
                    (((COUNTDOWN_TIME - millisUntilFinished) / COUNTDOWN_TIME.toFloat()) * 100).toInt()
                binding.txtPercent.text = "Init Live Wallpaper $percent %"

                // With a threshold of 18 and the thumbnail ready, the tick at 20 % ends the
                // countdown; cancel prevents onFinish, so countDownTimerFinish runs once per
                // timer.
                if (isThumbWhenReady && percent > numberLoadDone) {
                    cancelTimer()
                    countDownTimerFinish()
                }
            }

            override fun onFinish() {
                // Reached after the full ten seconds when the thumbnail never became ready or the
                // threshold was never passed.
                countDownTimerFinish()
            }
        }
        countDownTimer?.start()
    }


    fun cancelTimer() {
        // Does nothing when no timer has been created yet.
        if (countDownTimer != null) countDownTimer!!.cancel()
    }

    fun countDownTimerFinish() {
        runOnUiThread {
            // Marks that the next btnLoadDone callback should run the ad-layout path rather than
            // open the picker.
            isCallFromCountDownTimer = true

            binding.layoutLoading.visibility = View.GONE
            loadResourceDone(urlImageThumb!!)
        }
    }

    private fun handleItemClick(
        url: String, scaleType: String, playType: String, urlImageThumb: String
    ) {
        MyLog.d(tag, "handleItemClick:\t url param = $url")
        // The MD5 of the URL names the cached file, so the same URL reuses the same file; any URL
        // not ending in ".jpg" is stored with ".mp4".
        val md5Name = UtilLib.getInstance().md5(url)
        var fileName = "$md5Name.mp4"

        if (url.endsWith(".jpg")) {
            fileName = "$md5Name.jpg"
        }

        val targetFile = File(filesDir, fileName)

        // An existing file skips the download and goes straight to saving the settings.
        if (targetFile.exists()) {
            MyLog.d(tag, "handleItemClick:\t File đã tải xuống")

            val filePath = targetFile.path
            reloadResource(filePath, scaleType, playType, urlImageThumb)

        } else {
            MyLog.d(tag, "handleItemClick:\t Start download file = " + targetFile.path)
            downloadFile(url, fileName, scaleType, playType, urlImageThumb)
        }
    }

    private fun downloadFile(
        url: String, fileName: String, scaleType: String, playType: String, urlImageThumb: String
    ) {
        // Both overlays are shown and made clickable so the screen behind cannot be tapped while
        // downloading.
        binding.loadingLoadResource.setOnClickListener {}
        binding.txtPercent.setText("0 %")
        binding.loadingLoadResource.visibility = View.VISIBLE
        binding.layoutLoading.visibility = View.VISIBLE
        binding.layoutLoading.setOnClickListener {}

        PRDownloader.download(url, filesDir.path, fileName)
            .build()
            .setOnStartOrResumeListener {
            }
            .setOnPauseListener {
            }
            .setOnCancelListener { }
            .setOnProgressListener { progress ->
                // Without a content length there is no percentage to show.
                if (progress.totalBytes <= 0) return@setOnProgressListener
                // Example: 2,500,000 of 10,000,000 bytes gives 25.
                val progressPercent = (progress.currentBytes.toFloat() / progress.totalBytes * 100)
                    .toInt()
                runOnUiThread { binding.txtPercent.text = "Download...\n$progressPercent %" }
            }
            .start(object : OnDownloadListener {
                override fun onDownloadComplete() {
                    // Rebuilds the same path PRDownloader wrote to, filesDir plus fileName.
                    val targetFile = File(filesDir, fileName)
                    val filePath = targetFile.path
                    reloadResource(filePath, scaleType, playType, urlImageThumb)
                }

                override fun onError(error: com.downloader.Error) {
                    // A failed download lifts the loading overlay, so Apply can be tapped again.
                    runOnUiThread { binding.loadingLoadResource.visibility = View.GONE }
                }
            })
    }


    private fun reloadResource(
        filePath: String, scaleType: String, playType: String, urlImageThumb: String
    ) {
        // The download callback can arrive after the activity is destroyed; then nothing is saved
        // and no picker opens.
        if (isDestroyed) {
            return
        }
        // The four values are written to Hawk before MyWallpaperService.settingChange is called,
        // so they are stored by the time it runs.
        Hawk.put(ManagerResource.SAVE_FILE_PATH_RESOURCE, filePath)
        Hawk.put(ManagerResource.SAVE_SCALE_TYPE, scaleType)
        Hawk.put(ManagerResource.SAVE_PLAY_TYPE, playType)
        Hawk.put(ManagerResource.SAVE_URL_THUMB, urlImageThumb)

        MyWallpaperService.settingChange()

        runOnUiThread {
            binding.loadingLoadResource.visibility = View.GONE
            InstanceConnectLibWithAds.showInterstitialWithTime({
                try {
                    val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
                    // The service is chosen by extension; handleItemClick only produces ".mp4" or
                    // ".jpg" names, and any other path starts the intent without a component
                    // extra.
                    if (filePath.endsWith(".mp4")) {
                        intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                                this, VideoWallpaperService::class.java
                            )
                        )
                    } else if (filePath.endsWith(".jpg")) {
                        intent.putExtra(
                            WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(
                                this, PhotoWallpaperService::class.java
                            )
                        )
                    }

                    startActivity(intent)
                } catch (ex: Exception) {
                }
            }, InstanceConnectLibWithAds.time30s, {})
        }
    }


    /**
     * Leaving super out disables the system back action; only btnBack and btnChooseLiveWallpaper
     * leave this screen.
     */
    override fun onBackPressed() {
    }

    private fun loadResourceDone(urlImageThumb: String) {
        val builder: RequestBuilder<Drawable?> = Glide.with(binding.imgThumb)
            .load(urlImageThumb)
        builder.into(binding.imgThumb)
        // The stored count alternates: at 0 (or absent) both ad layouts are hidden and 1 is
        // stored; at 1 the 180 native ad shows, btnLoadDone is hidden for 3000 ms, and 0 is
        // stored.
        var count = Hawk.get<Int>("LoadResourceCount", 0)
        if (count == null || count != 1) {
            binding.layoutAdsLoadDone.visibility = View.GONE
            binding.layoutAds.visibility = View.GONE

            Hawk.put("LoadResourceCount", 1)

        } else {
            Hawk.put("LoadResourceCount", 0)
            binding.btnLoadDone.visibility = View.GONE
            binding.layoutAds.visibility = View.GONE
            InstanceConnectLibWithAds.loadAdsNative(
                R.layout.admob_native_ad_180_layout_2,
                binding.layoutAdsLoadDone,
                InstanceConnectLibWithAds.native180
            )
            binding.layoutAdsLoadDone.visibility = View.VISIBLE
            Handler(Looper.getMainLooper()).postDelayed({
                if (isDestroyed) return@postDelayed
                binding.btnLoadDone.visibility = View.VISIBLE
            }, 3000)
        }
    }

    override fun onDestroy() {
        if (exoPlayer != null) exoPlayer!!.release()
        // Stops the countdown so no further onTick or onFinish touches binding after destruction.
        cancelTimer()
        super.onDestroy()
    }
}
