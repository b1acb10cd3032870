// Stand-in for the AdMob wrapper's IdAdsModel: one ad unit id with its eCPM tier and load delay.
package lib.admob;

public class IdAdsModel {
    private String idAds = "";
    private String typeECPM = "";
    private int timeDelayForLoad;

    public String getIdAds() {
        return idAds;
    }

    public void setIdAds(String idAds) {
        this.idAds = idAds;
    }

    public void setTypeECPM(String typeECPM) {
        this.typeECPM = typeECPM;
    }

    public void setTimeDelayForLoad(int timeDelayForLoad) {
        this.timeDelayForLoad = timeDelayForLoad;
    }
}
