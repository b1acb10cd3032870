/*
 * Menu screen that covers itself with a loading overlay while it waits for an ad to show, then
 * walks the user through a chain of tutorial overlays, and finally acts as the hub that opens the
 * wallpaper screens. handlerLoading polls every 100 ms until an ad is shown, ads turn out to be
 * off, or 10 seconds pass, and only then calls onDone, which starts handleTutorialFlip. Each
 * tutorial step's button hands control to the next step, in the order flip, speed, overlay, done.
 * Back presses do nothing until the wallpaper button's callback has run, and after that they open
 * a rate overlay while a flag stored with Hawk allows it.
 */
package qaz.sillysmiles.livewallpapers

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.orhanobut.hawk.Hawk
import g3.moduleadsmanager.AdsManager
import g3.moduleadsmanager.AppOpenManager
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds
import lib.admob.NativeLoaderCache
import lib.mylibutils.MyLog
import livewallpaper.wallpaper.CateWallpaperActivity
import livewallpaper.wallpaper.WallpaperActivity
import main.game.GlobalApplication
import mylibsutil.util.UtilLib
import qaz.sillysmiles.livewallpapers.databinding.ActivityMenuBinding

class MenuActivity : AppCompatActivity() {
    lateinit var binding: ActivityMenuBinding
    /**
     * Stays false until the wallpaper button's interstitial callback runs, and while false
     * onBackPressed swallows every back press.
     */
    var isAllowBackPress = false
    /**
     * Delay in milliseconds before each tutorial button becomes usable; a button counts as enabled
     * only once its alpha reaches 1.
     */
    private var timeDelayActiveButton = 1500L
    /**
     * Set to false at every point where the loading overlay is hidden.
     */
    var isShowLoading = true
    /**
     * Hawk key whose stored value becomes false after a confirmed 5-star tap or any 1-star tap.
     */
    val keySaveIsShowPopupRate = "SaveIsShowPopupRate"
    /**
     * Copied from Hawk in onCreate, defaulting to true when nothing is stored, and decides whether
     * a back press opens the rate overlay.
     */
    var isAllowShowPopupRate = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        isAllowShowPopupRate = Hawk.get(keySaveIsShowPopupRate, true)
        binding = ActivityMenuBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnSetLiveWallpaper.setOnClickListener {
            MyLog.d("MenuActivity", "btnSetLiveWallpaper setOnClickListener")
            // The first lambda is the continuation: it unlocks back presses and then opens one of
            // the two wallpaper screens.
            InstanceConnectLibWithAds.showInterstitialWithTime({
                isAllowBackPress = true
                try {
                    // A null remote config makes this comparison false, so the flow falls back to
                    // WallpaperActivity.
                    if (GlobalApplication.remoteConfigApp?.isNewFollow == true) {
                        val intent = Intent(this, CateWallpaperActivity::class.java)
                        startActivity(intent)
                    } else {
                        val intent = Intent(this, WallpaperActivity::class.java)
                        startActivity(intent)
                    }
                } catch (_: ActivityNotFoundException) {
                }
            }, InstanceConnectLibWithAds.time30s, {})
        }

        binding.btnPrivacyPolicy.setOnClickListener {
            UtilLib.getInstance()
                .actionView(this, "https://legal-info.example/")
        }

        // The tutorial chain starts only after the loading phase has ended by one of its exits.
        handlerLoading {
            handleTutorialFlip()
        }

    }

    private fun handlerLoading(onDone: () -> Unit) {
        //check counter load ad each 100ms and show
        binding.includeLayoutWelcome.loading.setOnClickListener {

        }
        binding.includeLayoutWelcome.loading.visibility = View.VISIBLE
        // Declared before it is assigned so that onTick can cancel its own timer.
        var timer: CountDownTimer? = null
        // Runs for 10000 ms with a tick every 100 ms, which gives about 100 chances to find an ad.
        timer = object : CountDownTimer(10000, 100) {
            override fun onTick(millisUntilFinished: Long) {
                // Ticks are skipped while more than 7000 ms remain, so checks begin about 3
                // seconds in, around the 30th tick.
                if (millisUntilFinished > 7000) return
                // Checked first: when the interstitial replaces the open ad, a tick with no loaded
                // interstitial returns early and also skips the app-open and no-ads checks below.
                if (GlobalApplication.remoteConfigApp?.isReplaceOpenWithInter == true && !AdsManager.getInstance().isRequireSubmitRequestAdMob(this@MenuActivity)) {
                    if (!AdsManager.getInstance().isInterstitialLoaded()) return
                    // Cancelling before the ad is shown stops further ticks and onFinish, so
                    // onDone runs only once.
                    timer?.cancel()
                    InstanceConnectLibWithAds.showInterstitial({
                        runOnUiThread {
                            if (!AdsManager.getInstance().isRequireSubmitRequestAdMob(this@MenuActivity)) {
                                AdsManager.resetStartTimer()
                            }
                            // The 100 ms delay and the isDestroyed check cover the case where the
                            // activity was destroyed while the ad was on screen.
                            Handler(mainLooper).postDelayed({
                                if (isDestroyed) return@postDelayed
                                binding.includeLayoutWelcome.loading.visibility = View.GONE
                                isShowLoading = false
                                onDone()
                            }, 100)
                        }
                    })
                    return
                }
                // Second choice: an app-open ad that is already available is shown at once, and
                // the ads timer is started when it closes.
                if (AppOpenManager.instance?.isAdAvailable() == true) {
                    timer?.cancel()
                    AppOpenManager.instance?.showAdIfAvailable({
                        AdsManager.startTimer()
                        runOnUiThread {
                            Handler(mainLooper).postDelayed({
                                if (isDestroyed) return@postDelayed
                                binding.includeLayoutWelcome.loading.visibility = View.GONE
                                isShowLoading = false
                                onDone()
                            }, 100)
                        }
                    })
                    return
                }
                // When ads are reported off, loading ends at once; a null adsControl makes the
                // comparison false, so polling goes on.
                if (AdsManager.getInstance().adsControl?.isAds() == false) {
                    timer?.cancel()
                    runOnUiThread {
                        Handler(mainLooper).postDelayed({
                            if (isDestroyed) return@postDelayed
                            binding.includeLayoutWelcome.loading.visibility = View.GONE
                            isShowLoading = false
                            onDone()
                        }, 100)
                    }
                    return
                }
            }

            // Fallback when the 10 seconds run out without any exit firing: loading is hidden
            // without an ad and the tutorial starts.
            override fun onFinish() {
                runOnUiThread {
                    binding.includeLayoutWelcome.loading.visibility = View.GONE
                    isShowLoading = false
                    onDone()
                }
            }
        }.start()
    }

    private fun handleTutorialFlip() {
        binding.includeLayoutTutorialFlip.rootView.setOnClickListener {

        }
        // A half-transparent button is treated as disabled; the click handler ignores taps until
        // the delayed post below sets alpha to 1.
        binding.includeLayoutTutorialFlip.btnNext.alpha = 0.5f
        binding.includeLayoutTutorialFlip.btnNext.setOnClickListener {
            if (it.alpha >= 1f) {
                binding.includeLayoutTutorialFlip.rootView.visibility = View.GONE
                handleTutorialSpeed()
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDestroyed) return@postDelayed
            binding.includeLayoutTutorialFlip.btnNext.alpha = 1f
        }, timeDelayActiveButton)
    }

    private fun handleTutorialSpeed() {
        binding.includeLayoutTutorialSpeed.rootView.setOnClickListener {

        }
        binding.includeLayoutTutorialSpeed.btnNext.alpha = 0.5f
        binding.includeLayoutTutorialSpeed.btnNext.setOnClickListener {
            if (it.alpha >= 1f) {
                binding.includeLayoutTutorialSpeed.rootView.visibility = View.GONE
                handleTutorialOverlay()
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDestroyed) return@postDelayed
            binding.includeLayoutTutorialSpeed.btnNext.alpha = 1f
        }, timeDelayActiveButton)
    }

    /**
     * Also starts loading the native ads for the final tutorial screen and the menu, so they can
     * load while the user reads this step.
     */
    private fun handleTutorialOverlay() {
        InstanceConnectLibWithAds.loadAdsNative(
            binding.includeLayoutTutorialDone.layoutAdsTutorialDone,
            InstanceConnectLibWithAds.nativeSmall
        )
        InstanceConnectLibWithAds.loadAdsNative(
            binding.layoutAdsMenu,
            InstanceConnectLibWithAds.nativeLager
        )
        binding.includeLayoutTutorialOverlay.rootView.setOnClickListener {

        }
        binding.includeLayoutTutorialOverlay.btnNext.alpha = 0.5f
        binding.includeLayoutTutorialOverlay.btnNext.setOnClickListener {
            if (it.alpha >= 1f) {
                binding.includeLayoutTutorialOverlay.rootView.visibility = View.GONE
                handleTutorialDone()
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDestroyed) return@postDelayed
            binding.includeLayoutTutorialOverlay.btnNext.alpha = 1f
        }, timeDelayActiveButton)
    }

    /**
     * The last step hides its overlay only from inside the interstitial callback, so the menu is
     * revealed after that callback runs.
     */
    private fun handleTutorialDone() {
        binding.includeLayoutTutorialDone.rootView.setOnClickListener {

        }
        binding.includeLayoutTutorialDone.btnStartNow.alpha = 0.5f
        binding.includeLayoutTutorialDone.btnStartNow.setOnClickListener {
            if (it.alpha >= 1f) {
                InstanceConnectLibWithAds.showInterstitialWithTime({
                    runOnUiThread { binding.includeLayoutTutorialDone.rootView.visibility = View.GONE }
                }, InstanceConnectLibWithAds.time30s, {

                })
            }
        }
        Handler(Looper.getMainLooper()).postDelayed({
            if (isDestroyed) return@postDelayed
            binding.includeLayoutTutorialDone.btnStartNow.alpha = 1f
        }, timeDelayActiveButton)
    }

    override fun onResume() {
        super.onResume()
        // Shows the menu's cached native ad again each time the screen comes back to the front.
        NativeLoaderCache.reDisplay(this, binding.layoutAdsMenu)
    }

    private fun showRate() {
        // Works as a toggle: a back press while the overlay is visible just hides it.
        if (binding.includeLayoutRate.rootViewLayoutRate.visibility == View.VISIBLE) {
            binding.includeLayoutRate.rootViewLayoutRate.visibility = View.GONE
            return
        }
        // Stops taps on the content from reaching the root, whose own listener closes the overlay
        // when tapped outside the content.
        binding.includeLayoutRate.layoutRateContent.setOnClickListener {

        }
        binding.includeLayoutRate.rootViewLayoutRate.setOnClickListener {
            binding.includeLayoutRate.rootViewLayoutRate.visibility = View.GONE
        }
        binding.includeLayoutRate.rootViewLayoutRate.visibility = View.VISIBLE
        binding.includeLayoutRate.btnRate5Star.setOnClickListener {
            // Confirming hides the overlay and saves the flag as false, so later back presses go
            // straight to the normal back handling.
            showDialogConfirm({
                binding.includeLayoutRate.rootViewLayoutRate.visibility = View.GONE
                Hawk.put(keySaveIsShowPopupRate, false)
                isAllowShowPopupRate = false
            }, {

          })
        }
        // A 1-star tap saves the flag and leaves; "later" leaves without saving, so the overlay
        // comes back on the next visit.
        binding.includeLayoutRate.btnRate1Star.setOnClickListener {
            Hawk.put(keySaveIsShowPopupRate, false)
            finish()
        }
        binding.includeLayoutRate.btnRateLater.setOnClickListener {
            finish()
        }
    }

    private fun showDialogConfirm(onYes: () -> Unit, onNo: () -> Unit) {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(getString(R.string.txt_confirm))
        builder.setMessage(getString(R.string.txt_are_you_sure))
        // Yes opens the app's detail page through UtilLib before it runs the caller's onYes.
        builder.setPositiveButton(getString(R.string.txt_yes)) { dialog, which ->
            UtilLib.getInstance().showDetailApp(this, packageName)
            onYes()
            dialog.dismiss()
        }
        builder.setNegativeButton(getString(R.string.txt_no)) { dialog, which ->
            onNo()
            dialog.dismiss()
        }
        val alertDialog = builder.create()
        alertDialog.show()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Until the wallpaper button has been used, back presses are ignored altogether.
        if (isAllowBackPress) {
            if (isAllowShowPopupRate) showRate() else
                super.onBackPressed()
        }
    }
}
