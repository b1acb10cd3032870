// Stand-in for the ads library's AdsControl: the ads-control JSON as a Gson bean.
package g3.moduleadsmanager;

public class AdsControl {
    public static int timeWaitEcpmMedium = 0;

    private boolean isAds;
    private boolean isRequireSubmitRequestAdMob;
    private String remoteConfigApp;
    private AdMobID adMobID;
    private int timeWaitForShowOpenAppAdMob;

    public boolean isAds() {
        return isAds;
    }

    public boolean isRequireSubmitRequestAdMob() {
        return isRequireSubmitRequestAdMob;
    }

    public String getRemoteConfigApp() {
        return remoteConfigApp;
    }

    public AdMobID getAdMobID() {
        return adMobID;
    }

    public void setTimeWaitForShowOpenAppAdMob(int time) {
        this.timeWaitForShowOpenAppAdMob = time;
    }
}
