// Stand-in for the ads library's AdsManager: holds the ads control and the ids it is given, but
// has no ad to show, so every show call goes straight on to its continue/close callback.
package g3.moduleadsmanager;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.orhanobut.hawk.Hawk;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import lib.admob.IdAdsModel;
import lib.admob.OnAdValueListener;
import lib.admob.OnContinueListener;

public class AdsManager {
    private static AdsManager instance = new AdsManager();
    private static long timeStart = System.currentTimeMillis();

    private AdsControl adsControl;
    private AdMobID adMobID;
    private String countryCode = "";
    private boolean isPremium;
    private int timeWaitForShowInterstitial30S = 30000;
    private int timeWaitForShowInterstitial60S = 60000;
    private int timeWaitForShowInterstitial90S = 90000;
    private Function0<Unit> callLoadInterstitialWithHouseAds;

    public static AdsManager getInstance() {
        return instance;
    }

    /** Drops everything held: the next getInstance() is a fresh manager. */
    public static void reset() {
        instance = new AdsManager();
    }

    /** Restarts the wait between interstitials. */
    public static void resetStartTimer() {
        timeStart = System.currentTimeMillis();
    }

    public static void startTimer() {
        timeStart = System.currentTimeMillis();
    }

    public void init(Activity activity, AdMobID adMobID, FacebookID facebookID, boolean isInit) {
        this.adMobID = adMobID;
    }

    /** Applies the ads-control JSON and caches it in Hawk; bad JSON leaves the control as it was. */
    public void setAdsControl(String json, Activity activity) {
        try {
            AdsControl control = new Gson().fromJson(json, AdsControl.class);
            if (control != null) {
                adsControl = control;
                Hawk.put("KEY_SAVE_DATA_CONTROL_ADS_VIA_API_V103", json);
            }
        } catch (JsonParseException e) {
        }
    }

    public AdsControl getAdsControl() {
        return adsControl;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setPremium(boolean isPremium) {
        this.isPremium = isPremium;
    }

    public boolean isPremium() {
        return isPremium;
    }

    public boolean isRequireSubmitRequestAdMob(Activity activity) {
        return adsControl != null && adsControl.isRequireSubmitRequestAdMob();
    }

    public int getTimeWaitForShowInterstitial30S() {
        return timeWaitForShowInterstitial30S;
    }

    public int getTimeWaitForShowInterstitial60S() {
        return timeWaitForShowInterstitial60S;
    }

    public int getTimeWaitForShowInterstitial90S() {
        return timeWaitForShowInterstitial90S;
    }

    public void setCallLoadInterstitialWithHouseAds(Function0<Unit> callLoad) {
        this.callLoadInterstitialWithHouseAds = callLoad;
    }

    /** Nothing is loaded. */
    public void initInterstitial(Activity activity) {
    }

    public boolean isInterstitialLoaded() {
        return false;
    }

    public boolean isShowLoadingVideo() {
        return false;
    }

    /** No interstitial: goes straight on. */
    public void showInterstitial(Activity activity, Function0<Unit> onContinue, Function0<Unit> onShow) {
        onContinue.invoke();
    }

    /** No interstitial: goes straight on. */
    public void showInterstitialWithTime(Activity activity, Function0<Unit> onContinue, int time,
                                         Function0<Unit> onShow) {
        onContinue.invoke();
    }

    public ArrayList<IdAdsModel> getListIdVideoAdMob() {
        return adMobID != null ? adMobID.getListIdVideo() : new ArrayList<>();
    }

    /** No video to show: toasts the message, then closes without reward. */
    public void loadAndShowVideo(Activity activity, FrameLayout layout, List<IdAdsModel> ids, String message,
                                 OnContinueListener onClose, OnContinueListener onCloseAndReward,
                                 Function0<Unit> onShowReward, OnAdValueListener onAdValueListener) {
        Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        onClose.onContinue();
    }
}
