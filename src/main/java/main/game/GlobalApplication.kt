/*
 * Process-wide Android Application that starts the app's libraries in onCreate and then drives ad
 * setup from activity lifecycle callbacks. Each created, started or resumed activity becomes
 * activityCurrent, and that value is copied into NativeLoaderCache along with a pause flag; most
 * ad calls here dereference it. The first activity triggers one-time fetches for wallpaper data,
 * ads-control JSON, remote config and country code. The first activity whose class name contains
 * MenuActivity registers ad unit IDs, reloads the ads control and then runs setupForAds, either
 * once a country code is known or after a 2000 ms delay. setupForAds wires
 * InstanceConnectLibWithAds with native, interstitial and rewarded-video callbacks and sends ad
 * revenue reported through its listener to Adjust.
 */
package main.game

import android.app.Activity
import android.app.Application
import android.app.Application.ActivityLifecycleCallbacks
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.StrictMode
import android.util.Log
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.multidex.MultiDex

import com.adjust.sdk.Adjust
import com.adjust.sdk.AdjustAdRevenue
import com.adjust.sdk.AdjustConfig
import com.adjust.sdk.LogLevel
import com.downloader.PRDownloader
import com.downloader.PRDownloaderConfig
import com.google.android.gms.ads.AdValue
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk

import g3.module.libfacebookads.MyFacebookAds
import g3.moduleadsmanager.AdMobID
import g3.moduleadsmanager.AdsControl
import g3.moduleadsmanager.AdsManager
import g3.moduleadsmanager.AppOpenManager
import g3.moduleadsmanager.FacebookID
import g3.moduleconnectlibwithads.InstanceConnectLibWithAds

import kotlin.system.exitProcess

import lib.admob.IdAdsModel
import lib.admob.MyAdMob
import lib.admob.NativeLoaderCache
import lib.admob.OnAdValueListener
import lib.admob.OnContinueListener
import lib.managerstorage.ManagerStorage
import lib.managerstorage.OnGetStringFromUrlListener
import lib.myfirebase.MyFirebase
import lib.myfirebase.OnFetch
import lib.mylibutils.MyLog
import lib.mylibutils.UtilLibKotlin
import lib.mylibutils.UtilLibSharePrefKotlin

import livewallpaper.wallpaper.WallpaperActivity

import main.game.ads.InApp
import main.game.ads.IpManage

import mylibsutil.util.SCREEN
import mylibsutil.util.SharePrefUtils
import mylibsutil.util.T
import mylibsutil.util.UtilLib

import qaz.sillysmiles.livewallpapers.R
import qaz.sillysmiles.livewallpapers.RemoteConfigApp

class GlobalApplication : Application(), ActivityLifecycleCallbacks {
    /**
     * Holds the activity most recently created, started or resumed, and is set only through
     * setActivityCurrent so NativeLoaderCache sees the same value. Nothing in this class sets it
     * back to null, so after an activity stops it still refers to that activity until another one
     * replaces it.
     */
    private var activityCurrent: Activity? = null
    var tag: String = "GlobalApplication"
    /**
     * onActivityCreated increments it and onActivityDestroyed decrements it. When it reaches zero
     * on a destroy that is not a configuration change, the process ends.
     */
    var countTotalActivityLive: Int = 0;
    /**
     * Guards the startup requests in onActivityCreated so they run for the first activity only. It
     * is cleared again just before the process exits.
     */
    var isStartRequestAdsControl: Boolean = false
    var isCheckInitAdsOnly: Boolean = false;/// show Ads for MenuActivity only
    /**
     * Set by the first setupForAds call so the app-open manager, the MyAdMob revenue listener and
     * the interstitial preload are created once. setupForAds can be reached both directly and from
     * the delayed runnable.
     */
    private var isSetupForAds: Boolean = false
    /**
     * Milliseconds that waitToContinueSetupForAds waits for a country code before running
     * setupForAds anyway.
     */
    private val timeDelay: Long = 2000;
    /**
     * Kept together with handle so onActivityDestroyed can remove the pending delayed setup.
     */
    private var runnable: Runnable? = null
    private var handle: Handler? = null
    private var isPauseActivity: Boolean = false;
    /**
     * Each assignment is passed on to NativeLoaderCache, so the native ad cache targets the same
     * activity as this class.
     */
    private fun setActivityCurrent(activity: Activity?) {
        activityCurrent = activity;
        NativeLoaderCache.setActivityCurrent(activityCurrent);

    }

    /**
     * Set true in onActivityPaused and false on create, start and resume.
     */
    private fun setPauseActivity(isPause: Boolean) {
        this.isPauseActivity = isPause;
        NativeLoaderCache.setPauseActivity(isPauseActivity);
    }


    override fun onCreate() {
        super.onCreate()
        FirebaseApp.initializeApp(this)
        FirebaseAnalytics.getInstance(this)
        MultiDex.install(this);
        // Hawk must be initialised here, because loadJsonAdsControl and initRemoteData read and
        // write it later from activity callbacks.
        Hawk.init(this).build();
        // Resets AdsManager and the Facebook ads singleton so this process starts with empty ad
        // state.
        clearCache();
        T.init(this);
        // With isRelease true, MyLog debug output is turned off and MyFirebase runs in release
        // mode.
        MyLog.setDebug(!isRelease)
        MyFirebase.setRelease(isRelease)
        AppConst.init(this)

        // PRDownloader timeouts are in milliseconds: 30 s to read and 10 s to connect.
        val config = PRDownloaderConfig.newBuilder()
            .setReadTimeout(30000)
            .setConnectTimeout(10000)
            .build();
        PRDownloader.initialize(applicationContext, config);

        // An empty builder yields a VM policy with no checks enabled, and it replaces whatever VM
        // policy the process had.
        val builder = StrictMode.VmPolicy.Builder()
        StrictMode.setVmPolicy(builder.build())
        ManagerStorage.init();
        SharePrefUtils.init(applicationContext)
        UtilLibSharePrefKotlin.init(applicationContext);
        // Registered before any activity exists, so onActivityCreated sees the very first
        // activity.
        registerActivityLifecycleCallbacks(this)
        NativeLoaderCache.init();
        // Runs when a native ad load has nothing to show. The layout is queued in
        // NativeLoaderCache only while an activity is known; otherwise the request is dropped.
        InstanceConnectLibWithAds.setOnLoadNativeIsNull { id, layout, nativeType, numberAdsMax, isPreLoad, adRequest ->
            if (activityCurrent != null) {
                NativeLoaderCache.addLayoutToList(id, layout, nativeType, adRequest, null);
            }
        }
        AdsManager.resetStartTimer()

        // Adjust starts last, after this class's lifecycle callbacks are registered, and it adds
        // its own callback object on top.
        initAdjust()

    }

    /**
     * Creates an Adjust config for the production environment, sets the Facebook app ID and starts
     * Adjust. It then registers AdjustLifecycleCallbacks so Adjust follows the activities.
     */
    private fun initAdjust() {
        MyLog.d("Adjust", "initAdjust");
        val environment: String = AdjustConfig.ENVIRONMENT_PRODUCTION;
        MyLog.d("Adjust", "environment = AdjustConfig.ENVIRONMENT_PRODUCTION");
        val config = AdjustConfig(this, "YOUR_ADJUST_APP_TOKEN", environment);
        config.setLogLevel(LogLevel.VERBOSE);
        config.setLogLevel(LogLevel.SUPRESS);
        config.setFbAppId("YOUR_FACEBOOK_APP_ID");
        Adjust.onCreate(config);
        registerActivityLifecycleCallbacks(AdjustLifecycleCallbacks());
    }

    /**
     * Forwards only resume and pause to Adjust, so its session tracking follows the activity in
     * front. The other lifecycle methods are left empty.
     */
    private class AdjustLifecycleCallbacks : ActivityLifecycleCallbacks {
        override fun onActivityResumed(activity: Activity) {
            Adjust.onResume();
            MyLog.d("Adjust", "onResume");

        }

        override fun onActivityPaused(activity: Activity) {
            Adjust.onPause();
            MyLog.d("Adjust", "onPause");
        }

        override fun onActivityStopped(activity: Activity) {
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        }

        override fun onActivityStarted(activity: Activity) {
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        }

        override fun onActivityDestroyed(activity: Activity) {
        }
    }

    /**
     * Reports one ad's revenue to Adjust. Unit and placement are set only when they are non-null.
     * Any exception while building or sending the event is caught and discarded, so ad callbacks
     * that call this are not interrupted. Example from setupForAds: source "admob_sdk", revenue
     * 0.0025, currency taken from the AdValue.
     */
    fun adjustTrackAdRevenue(
        source: String,
        revenue: Double,
        currencyCode: String = "USD",
        adRevenueUnit: String? = null,
        adRevenuePlacement: String? = null
    ) {
        try {
            val adRevenue = AdjustAdRevenue(source)
            adRevenue.setRevenue(revenue, currencyCode)
            if (adRevenueUnit != null) adRevenue.setAdRevenueUnit(adRevenueUnit)
            if (adRevenuePlacement != null) adRevenue.setAdRevenuePlacement(adRevenuePlacement)
            MyLog.d("adjustTrackAdRevenue", "////////////////////");
            MyLog.d("adjustTrackAdRevenue", "source = " + source);
            MyLog.d("adjustTrackAdRevenue", "revenue = " + revenue);
            MyLog.d("adjustTrackAdRevenue", "currencyCode = " + currencyCode);
            MyLog.d("adjustTrackAdRevenue", "adRevenueUnit = " + adRevenue.adRevenueUnit);
            MyLog.d(
                "adjustTrackAdRevenue",
                "adRevenuePlacement = " + adRevenue.adRevenuePlacement
            );
            Adjust.trackAdRevenue(adRevenue)
        } catch (e: Exception) {
        }
    }


    /**
     * Applies the ads-control JSON to AdsManager. A cached copy in Hawk is applied at once and
     * onSuccess runs immediately. The fresh copy from AppConst.linkApiControlAds is applied when
     * it arrives, but it calls onSuccess only if no cached copy existed. If the request fails,
     * onSuccess is still called so setup can go on. activityCurrent must be non-null.
     */
    private fun loadJsonAdsControl(onSuccess: () -> Unit) {
        var isCallOnSuccess = true
        val timeStart: Long = System.currentTimeMillis()
        // A missing key returns the empty default, which counts as no cache.
        val str = Hawk.get<String>("KEY_SAVE_DATA_CONTROL_ADS_VIA_API_V103", "")
        if (str != null && str.isNotEmpty()) {
            isCallOnSuccess = false
            // Example: when cached JSON is present, isCallOnSuccess becomes false, so the later
            // network success updates AdsManager without a second onSuccess.
            AdsManager.getInstance().setAdsControl(str, activityCurrent!!);
            onSuccess()
        }
        val url: String = AppConst.linkApiControlAds
        ManagerStorage.getStringFromUrl(this, url, object : OnGetStringFromUrlListener {
            override fun OnSuccessListener(str: String) {
                AdsManager.getInstance().setAdsControl(str, activityCurrent!!)
                if (isCallOnSuccess) onSuccess()
                MyLog.d("loadJsonAdsControl", "Time load = " + (System.currentTimeMillis() - timeStart))
            }

            override fun OnFailListener() {
                onSuccess()
            }
        })

    }


    /**
     * The block guarded by isSetupForAds runs once. The interval values, the video message, the
     * native cache init and the InstanceConnectLibWithAds.init call run on every invocation.
     * activityCurrent must be non-null, because it is dereferenced with !!.
     */
    private fun setupForAds() {
        MyLog.d(tag, "GLOBAL setupForAds")
        val onAdValueListener = object : OnAdValueListener {
            override fun onAdValue(adValue: AdValue, adRevenueUnit: String?, adRevenuePlacement: String?) {
                // valueMicros counts millionths of the currency unit, so 2500 micros becomes
                // 0.0025 before it reaches Adjust.
                adjustTrackAdRevenue(
                    "admob_sdk",
                    (adValue.valueMicros.toDouble()) / 1000000,
                    adValue.currencyCode,
                    adRevenueUnit,
                    adRevenuePlacement
                )
            }
        }
        if (!isSetupForAds) {
            isSetupForAds = true
            /// INIT AppOpenAd
            AppOpenManager(this, true, onAdValueListener);
            // MyAdMob reports its ad values through the same listener, so its revenue also reaches
            // adjustTrackAdRevenue.
            MyAdMob.setOnAdValueListener(onAdValueListener);


            /////Load Interstitial
            AdsManager.getInstance().initInterstitial(activityCurrent);
        }
        // Default interstitial waits read from AdsManager. They are passed into
        // InstanceConnectLibWithAds.init below unless the branch that follows overrides them.
        var time30s: Int = AdsManager.getInstance().timeWaitForShowInterstitial30S;
        var time60s: Int = AdsManager.getInstance().timeWaitForShowInterstitial60S;
        var time90s: Int = AdsManager.getInstance().timeWaitForShowInterstitial90S;

        // In this mode the three local intervals, their copies in InstanceConnectLibWithAds and
        // the app-open wait are all forced to 90000.
        if (AdsManager.getInstance().isRequireSubmitRequestAdMob(activityCurrent!!)) {
            MyLog.d(tag, "isSubmitRequestAdMob:\tBật chế độ kháng AdMob");
            time30s = 90000;
            InstanceConnectLibWithAds.time30s = 90000;
            InstanceConnectLibWithAds.time60s = 90000;
            InstanceConnectLibWithAds.time90s = 90000;
            AdsManager.getInstance().adsControl?.setTimeWaitForShowOpenAppAdMob(90000);
            time60s = 90000;
            time90s = 90000;
        }
        // Resolved here and passed to loadAndShowVideo below as its message argument.
        messageLoadVideo = resources.getString(R.string.message_video_load_fail)

        // The native cache is initialised only after the ads control has loaded and lists native
        // IDs.
        if (activityCurrent != null && AdsManager.getInstance().adsControl != null) {
            val listIdNative =
                AdsManager.getInstance().adsControl?.adMobID?.listIdNative
            if (listIdNative != null) {
                NativeLoaderCache.init(
                    1,
                    null,
                    onAdValueListener
                );
            }
        }

        // Takes four callbacks in order: native ad display, interstitial, rewarded video, and a
        // query for whether the video loading state is showing; the three intervals follow. Each
        // ad callback first refreshes the premium flag from InApp.isVip(), so a purchase takes
        // effect on the next request.
        InstanceConnectLibWithAds.init(
            { id: Int?, layoutContainer: LinearLayout?, nativeType: Int?, numberAdsMax: Int, isPreLoad: Boolean, extra: Int? ->
                AdsManager.getInstance().setPremium(InApp.isVip())
                // Native ads need a loaded ads control with isAds exactly true and a non-premium
                // user. Otherwise nothing is displayed and the container is left as it is.
                if (activityCurrent != null && AdsManager.getInstance()
                        .adsControl != null && !AdsManager.getInstance().isPremium
                ) {
                    if (AdsManager.getInstance().adsControl?.isAds == true) {
                        if (activityCurrent != null) {
                            // In submit-request mode the requested id and type are ignored and the
                            // small native layout is used instead.
                            if (AdsManager.getInstance().isRequireSubmitRequestAdMob(
                                    activityCurrent!!
                                )
                            ) {
                                NativeLoaderCache.displayAds(
                                    null,
                                    layoutContainer,
                                    InstanceConnectLibWithAds.nativeSmall,
                                    extra
                                )
                            } else {
                                NativeLoaderCache.displayAds(
                                    id,
                                    layoutContainer,
                                    nativeType,
                                    extra,
                                    null
                                );
                            }
                        }
                    }
                }
            },//OnLoadNative
            { onContinue: () -> Unit, timeCheckShow: Int, onShowAds: () -> Unit ->
                AdsManager.getInstance().setPremium(InApp.isVip())
                // The flag is cleared first and set true only right before an interstitial is
                // shown. Each completion callback clears it again before calling onContinue.
                InstanceConnectLibWithAds.setShowInterstitial(false)
                if (!AdsManager.getInstance().isPremium) {
                    // Unlike the native path, isAds != false treats a null ads control as ads
                    // allowed. Without a network connection no ad is shown and onContinue runs at
                    // once.
                    if (AdsManager.getInstance().adsControl?.isAds != false && UtilLib.getInstance()
                            .haveNetworkConnection(activityCurrent)
                    ) {
                        if (activityCurrent != null) {
                            // Choosing the show call: submit mode uses
                            // InstanceConnectLibWithAds.timeIsSubmitAdMob as the interval.
                            // Otherwise a non-zero timeCheckShow, for example 30000, is passed as
                            // the interval. A value of 0 falls back to showInterstitial, which
                            // takes no interval.
                            if (AdsManager.getInstance().isRequireSubmitRequestAdMob(
                                    activityCurrent!!
                                )
                            ) {
                                MyLog.d(
                                    tag,
                                    "isRequireSubmitRequestAdMob nên luôn show với time 90.000"
                                )
                                InstanceConnectLibWithAds.setShowInterstitial(true)
                                AdsManager.getInstance().showInterstitialWithTime(
                                    activityCurrent!!,
                                    {
                                        InstanceConnectLibWithAds.setShowInterstitial(false)
                                        onContinue()
                                    },
                                    InstanceConnectLibWithAds.timeIsSubmitAdMob,
                                    onShowAds
                                );
                            } else {
                                if (timeCheckShow != 0) {
                                    MyLog.d(
                                        tag,
                                        "showInterstitial show check timeCheckShow"
                                    )
                                    InstanceConnectLibWithAds.setShowInterstitial(true)
                                    AdsManager.getInstance().showInterstitialWithTime(activityCurrent!!,
                                        {
                                            InstanceConnectLibWithAds.setShowInterstitial(false)
                                            onContinue()
                                        },
                                        timeCheckShow,
                                        onShowAds
                                    )
                                } else {
                                    MyLog.d(
                                        tag,
                                        "showInterstitial show Not timeCheckShow"
                                    )
                                    InstanceConnectLibWithAds.setShowInterstitial(true)
                                    AdsManager.getInstance()
                                        .showInterstitial(activityCurrent,
                                            {
                                                InstanceConnectLibWithAds.setShowInterstitial(false);
                                                onContinue();
                                            },
                                            onShowAds
                                        );
                                }
                            }
                        }
                    } else {
                        // Ads are switched off or there is no network, so the caller continues
                        // without an interstitial.
                        onContinue()
                    }
                } else {
                    // Premium users skip the interstitial entirely.
                    onContinue()
                }
            },//OnShowInterstitial
            { onVideoClose: () -> Unit, onVideoCloseAndReward: () -> Unit, layoutContainer: FrameLayout?, onShowReward: () -> Unit ->
                AdsManager.getInstance().setPremium(InApp.isVip())
                // Follows the same flag pattern as the interstitial callback: cleared first and
                // set true only when a video is actually requested.
                InstanceConnectLibWithAds.setShowVideo(false)
                if (activityCurrent != null) {
                    // Premium users, and a control with isAds false, get the reward at once with
                    // no ad. A null ads control still goes on to load a video, because null?.isAds
                    // == false evaluates to false.
                    if (AdsManager.getInstance().isPremium || AdsManager.getInstance().adsControl?.isAds == false) {
                        onVideoCloseAndReward()
                    } else {
                        // The AdMob video IDs come from AdsManager. The close and reward lambdas
                        // are wrapped as OnContinueListener, and the revenue listener is passed
                        // along so rewarded revenue reaches Adjust.
                        val idAdsModels = AdsManager.getInstance().getListIdVideoAdMob()
                        InstanceConnectLibWithAds.setShowVideo(true)
                        AdsManager.getInstance().loadAndShowVideo(
                            activityCurrent,
                            layoutContainer,
                            idAdsModels,
                            messageLoadVideo,
                            OnContinueListener { onVideoClose() },
                            OnContinueListener { onVideoCloseAndReward() },
                            onShowReward,
                            onAdValueListener
                        );
                    }
                }
            },//OnShowVideoReward
            {
                // Returns AdsManager's loading-video state, or false while no activity is known.
                if (activityCurrent != null) {
                    AdsManager.getInstance().isShowLoadingVideo
                } else {
                    false
                }
            },
            time30s,
            time60s,
            time90s
        );
        // Gives AdsManager a way to start the splash and big interstitial loads through
        // InstanceConnectLibWithAds.
        AdsManager.getInstance().setCallLoadInterstitialWithHouseAds { InstanceConnectLibWithAds.loadSplashInterstitialAndBig() }

    }

    /**
     * Called in onCreate and again just before the process exits.
     */
    private fun clearCache() {
        AdsManager.reset()
        MyFacebookAds.resetInstance()
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        MyLog.d(tag, "GLOBAL onActivityCreated")
        setActivityCurrent(activity)
        SCREEN.init(activity)
        // Counts created activities. onActivityDestroyed decrements it and ends the process at
        // zero, unless the activity is being recreated for a configuration change.
        ++countTotalActivityLive
        setPauseActivity(false);
        // Runs only for the first activity. None of these results are awaited: the empty callbacks
        // leave each fetch to update its own state.
        if (!isStartRequestAdsControl) {
            if (activityCurrent != null) {
                WallpaperActivity.fetchWallpaperData(activityCurrent!!, {
                }, {
                })
                WallpaperActivity.initWallpaperDataThumb(activityCurrent!!)
            }

            loadJsonAdsControl {
            };
            initRemoteData()
            isStartRequestAdsControl = true
            // The country from the device locale is set at once as a fallback. The IP lookup
            // overwrites it when it answers, and its failure callback does nothing.
            AdsManager.getInstance().countryCode =
                UtilLibKotlin.getCountryCode(activity)
            MyLog.d(
                tag,
                "AdsManager.getInstance().countryCode = " + AdsManager.getInstance().countryCode
            )
            val timeStart: Long = System.currentTimeMillis()
            IpManage().getLocationIp(
                { countryCode: String ->
                    AdsManager.getInstance().countryCode =
                        countryCode
                    Log.d(
                        "IpManage",
                        "Time get countryCode  = " + (System.currentTimeMillis() - timeStart)
                    )
                    Log.d(tag, "GLOBAL countryCode = " + countryCode)
                },
                {}
            )
        }
        // Ad setup is keyed on the class name containing MenuActivity and happens once per
        // process. initKeyAds runs first so AdsManager already holds its unit IDs when the control
        // JSON and setupForAds arrive.
        if ((activity.javaClass.getName().contains("MenuActivity"))) {
            if (!isCheckInitAdsOnly) {
                isCheckInitAdsOnly = true;
                MyLog.d(tag, "GLOBAL setupForAds MenuActivity")
                //////SETUP FOR ADS
                initKeyAds(activityCurrent!!)
                loadJsonAdsControl {
                    MyLog.d(tag, "GLOBAL setupForAds onSuccess")
                    waitToContinueSetupForAds();
                }
            }
        }
    }

    /**
     * If a country code is already known, setupForAds runs now. Otherwise it runs after timeDelay
     * (2000 ms) whether or not a code has arrived, unless setup happened in the meantime.
     */
    private fun waitToContinueSetupForAds() {
        if (!isSetupForAds) {
            if (!AdsManager.getInstance().countryCode.isEmpty()) {
                setupForAds()
            } else {
                // The handler and runnable are kept in fields so onActivityDestroyed can cancel
                // them if the app closes within the delay.
                handle = Handler(Looper.getMainLooper())
                runnable = Runnable {
                    if (!isSetupForAds) {
                        MyLog.d(tag, "GLOBAL waitToContinueSetupForAds end delay")
                        setupForAds()
                    }
                }
                handle!!.postDelayed(
                    runnable!!/*Runnable*/,
                    timeDelay/*time*/
                )
            }
        }
    }

    /**
     * Start and resume both make the activity current and clear the pause flag, so the activity
     * coming to the front is the one ads target.
     */
    override fun onActivityStarted(activity: Activity) {
        MyLog.d(tag, "GLOBAL onActivityStarted")
        setActivityCurrent(activity)
        setPauseActivity(false);
    }

    override fun onActivityResumed(activity: Activity) {
        MyLog.d(tag, "GLOBAL onActivityResumed")
        setActivityCurrent(activity);
        setPauseActivity(false);
        // Asks the native cache to display all its entries now that this activity is in front.
        NativeLoaderCache.displayAll();
    }

    /**
     * Only the pause flag changes; activityCurrent stays on the paused activity until another one
     * starts.
     */
    override fun onActivityPaused(activity: Activity) {
        MyLog.d(tag, "GLOBAL onActivityPaused")
        setPauseActivity(true);
    }


    override fun onActivityStopped(activity: Activity) {
        MyLog.d(tag, "GLOBAL onActivityStopped")
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
        MyLog.d(tag, "GLOBAL onActivitySaveInstanceState")
    }

    override fun onActivityDestroyed(activity: Activity) {
        // Tells the native cache this activity is gone before the live count is updated.
        NativeLoaderCache.activityDestroy(activity);
        --countTotalActivityLive;
        MyLog.d(tag, "GLOBAL onActivityDestroyed countTotalActivityLive = " + countTotalActivityLive)
        // When the last live activity is destroyed, pending ad setup is cancelled, caches are
        // cleared and the whole process ends with exitProcess(0). The next launch starts with a
        // fresh Application. An activity recreated for a configuration change is not the last:
        // its new instance follows.
        if (countTotalActivityLive <= 0 && !activity.isChangingConfigurations) {
            isStartRequestAdsControl = false
            // The runnable exists only if waitToContinueSetupForAds had to wait for a country
            // code.
            if (runnable != null && handle != null) {
                handle!!.removeCallbacks(runnable!!)
            }
            clearCache()
            NativeLoaderCache.destroy()
            exitProcess(0);
        }
    }

    /**
     * Fetches Firebase Remote Config using the XML defaults and the key from resources. On success
     * the returned string is saved to Hawk. On failure it is only logged, and any earlier saved
     * value stays. Called from onActivityCreated after activityCurrent is set, so the !! holds
     * there.
     */
    private fun initRemoteData() {
        MyFirebase.initFirebaseRemote(
            activityCurrent!!,
            R.xml.remote_config_defaults/*XmlId*/,
            getString(R.string.key_remote_firebase)/*KEY_REMOTE_FIREBASE*/,
            false,
            object : OnFetch {
                override fun OnSuccess(data: String) {
                    Hawk.put("KEY_SAVE_DATA_REMOTE_CONFIG_V103", data)
                    MyLog.d(
                        "MyFirebase",
                        "OnSuccess KEY_SAVE_DATA_REMOTE_CONFIG data = " + data
                    )
                }

                override fun OnFail() {
                    MyLog.d("MyFirebase", "OnFail KEY_SAVE_DATA_REMOTE_CONFIG")
                }
            }
        );
    }

    companion object {
        const val TAG = "GlobalApplication"
        /**
         * Empty until setupForAds reads it from resources.
         */
        var messageLoadVideo: String = ""
        const val isShowInterstitialAndVideo = true
        const val isRelease = true
        /**
         * Builds the full AdMob and Facebook ID set and hands it to AdsManager.init. Native,
         * video, interstitial and app-open each get three entries in the order HIGH_ECPM,
         * MEDIUM_ECPM, ALL_PRICES_ECPM, and the banner gets one ALL_PRICES_ECPM entry. Only the
         * native entries get a load delay, and all three use AdsControl.timeWaitEcpmMedium.
         */
        fun initKeyAds(activity: Activity) {
            val admobID = AdMobID()
            admobID.reset()
            admobID.setAppID(activity.resources.getString(R.string.admob_app_id))
            val Native_HighEcpm = IdAdsModel()
            Native_HighEcpm.setIdAds(activity.resources.getString(R.string.admob_id_native_ecpm_high))
            Native_HighEcpm.setTypeECPM("HIGH_ECPM");
            Native_HighEcpm.setTimeDelayForLoad(AdsControl.timeWaitEcpmMedium);
            admobID.listIdNative.add(Native_HighEcpm)
            val Native_MediumEcpm = IdAdsModel()
            Native_MediumEcpm.setIdAds(activity.resources.getString(R.string.admob_id_native_ecpm_medium))
            Native_MediumEcpm.setTypeECPM("MEDIUM_ECPM");
            Native_MediumEcpm.setTimeDelayForLoad(AdsControl.timeWaitEcpmMedium);
            admobID.listIdNative.add(Native_MediumEcpm)
            val Native_AllPricesEcpm = IdAdsModel()
            Native_AllPricesEcpm.setIdAds(activity.resources.getString(R.string.admob_id_native_ecpm_all_prices))
            Native_AllPricesEcpm.setTypeECPM("ALL_PRICES_ECPM");
            Native_AllPricesEcpm.setTimeDelayForLoad(AdsControl.timeWaitEcpmMedium);
            admobID.listIdNative.add(Native_AllPricesEcpm)
            val Video_HighEcpm = IdAdsModel()
            Video_HighEcpm.setIdAds(activity.resources.getString(R.string.admob_id_video_ecpm_high))
            Video_HighEcpm.setTypeECPM("HIGH_ECPM");
            admobID.listIdVideo.add(Video_HighEcpm)
            val Video_MediumEcpm = IdAdsModel()
            Video_MediumEcpm.setIdAds(activity.resources.getString(R.string.admob_id_video_ecpm_medium))
            Video_MediumEcpm.setTypeECPM("MEDIUM_ECPM");
            admobID.listIdVideo.add(Video_MediumEcpm)
            val Video_AllPricesEcpm = IdAdsModel()
            Video_AllPricesEcpm.setIdAds(activity.resources.getString(R.string.admob_id_video_ecpm_all_prices))
            Video_AllPricesEcpm.setTypeECPM("ALL_PRICES_ECPM");
            admobID.listIdVideo.add(Video_AllPricesEcpm)
            val Banner = IdAdsModel()
            Banner.setIdAds(activity.resources.getString(R.string.admob_id_banner))
            Banner.setTypeECPM("ALL_PRICES_ECPM");
            admobID.listIdBanner.add(Banner)
            val Interstitial_HighEcpm = IdAdsModel()
            Interstitial_HighEcpm.setIdAds(activity.resources.getString(R.string.admob_id_interstitial_ecpm_high))
            Interstitial_HighEcpm.setTypeECPM("HIGH_ECPM");
            admobID.listIdInterstitial.add(Interstitial_HighEcpm)
            val Interstitial_MediumEcpm = IdAdsModel()
            Interstitial_MediumEcpm.setIdAds(activity.resources.getString(R.string.admob_id_interstitial_ecpm_medium))
            Interstitial_MediumEcpm.setTypeECPM("MEDIUM_ECPM");
            admobID.listIdInterstitial.add(Interstitial_MediumEcpm)
            val Interstitial_AllPricesEcpm = IdAdsModel()
            Interstitial_AllPricesEcpm.setIdAds(activity.resources.getString(R.string.admob_id_interstitial_ecpm_all_prices))
            Interstitial_AllPricesEcpm.setTypeECPM("ALL_PRICES_ECPM");
            admobID.listIdInterstitial.add(Interstitial_AllPricesEcpm)
            val AppOpen_HighEcpm = IdAdsModel()
            AppOpen_HighEcpm.setIdAds(activity.resources.getString(R.string.admob_id_open_ads_ecpm_high))
            AppOpen_HighEcpm.setTypeECPM("HIGH_ECPM");
            admobID.listIdOpenAds.add(AppOpen_HighEcpm)
            val AppOpen_MediumEcpm = IdAdsModel()
            AppOpen_MediumEcpm.setIdAds(activity.resources.getString(R.string.admob_id_open_ads_ecpm_medium))
            AppOpen_MediumEcpm.setTypeECPM("MEDIUM_ECPM");
            admobID.listIdOpenAds.add(AppOpen_MediumEcpm)
            val AppOpen_AllPricesEcpm = IdAdsModel()
            AppOpen_AllPricesEcpm.setIdAds(activity.resources.getString(R.string.admob_id_open_ads_ecpm_all_prices))
            AppOpen_AllPricesEcpm.setTypeECPM("ALL_PRICES_ECPM");
            admobID.listIdOpenAds.add(AppOpen_AllPricesEcpm)

            /////////////////////////////ADD ID for Facebook
            val facebookID = FacebookID()
            // Facebook gets one interstitial ID and one native ID, stored as plain strings rather
            // than IdAdsModel.
            facebookID.listIdInterstitial.add(activity.resources.getString(R.string.facebook_interstitial))
            facebookID.listIdNative.add(activity.resources.getString(R.string.facebook_native))
            AdsManager.getInstance().init(activity, admobID, facebookID, true)
        }

        /**
         * Parsed anew on each access, with a new Gson, from the ads control's remoteConfigApp
         * JSON. Null JSON or a parse exception yields a default RemoteConfigApp, so callers always
         * receive an object.
         */
        val remoteConfigApp: RemoteConfigApp
            get() {
                val json =
                    AdsManager.getInstance().adsControl?.remoteConfigApp
                if (json != null) {
                    try {
                        MyLog.d("getRemoteConfigApp", "getRemoteConfigApp = " + json)
                        return Gson().fromJson(json, RemoteConfigApp::class.java)
                    } catch (e: java.lang.Exception) {
                        return RemoteConfigApp()
                    }
                } else {
                    return RemoteConfigApp()
                }
            }
    }
}
