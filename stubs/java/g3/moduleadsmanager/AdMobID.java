// Stand-in for the ads library's AdMobID: the app id and the ad unit ids per ad type.
package g3.moduleadsmanager;

import java.util.ArrayList;

import lib.admob.IdAdsModel;

public class AdMobID {
    private String appID = "";
    private final ArrayList<IdAdsModel> listIdNative = new ArrayList<>();
    private final ArrayList<IdAdsModel> listIdVideo = new ArrayList<>();
    private final ArrayList<IdAdsModel> listIdBanner = new ArrayList<>();
    private final ArrayList<IdAdsModel> listIdInterstitial = new ArrayList<>();
    private final ArrayList<IdAdsModel> listIdOpenAds = new ArrayList<>();

    public void reset() {
        appID = "";
        listIdNative.clear();
        listIdVideo.clear();
        listIdBanner.clear();
        listIdInterstitial.clear();
        listIdOpenAds.clear();
    }

    public void setAppID(String appID) {
        this.appID = appID;
    }

    public ArrayList<IdAdsModel> getListIdNative() {
        return listIdNative;
    }

    public ArrayList<IdAdsModel> getListIdVideo() {
        return listIdVideo;
    }

    public ArrayList<IdAdsModel> getListIdBanner() {
        return listIdBanner;
    }

    public ArrayList<IdAdsModel> getListIdInterstitial() {
        return listIdInterstitial;
    }

    public ArrayList<IdAdsModel> getListIdOpenAds() {
        return listIdOpenAds;
    }
}
